/*
 * Backs a RecyclerView list of ModelDetail rows, and shows a single placeholder row with emptyTips
 * whenever the list is null or empty. Subclasses choose a model source in setModelSource, which
 * the constructor calls, and they fill each normal row in data2Ui after the base bind hides the
 * print and permission icons. Callers replace or extend the list with setData and add, and change
 * rows with update and delete. They push upload progress through updateProgress, which sends an
 * Integer payload that the payload bind turns into upload state and status text without a full
 * rebind. Row click handling goes to the listener stored in itemClickListener.
 */
package com.belvivia.earth.android.work.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.BuildTaskStatus;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import java.util.List;

/**
 * 用来显示工作台/模型广场项目的适配器,注意data数组长度为0的话会显示一个空的item
 */
public abstract class ModelItemBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int itemType = ITEM_TYPE_NORMAL;
    /**
     * View-type codes that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_EMPTY = 1;

    /**
     * Holds the caller's list object itself, so add appends into that same list and the caller
     * sees the change.
     */
    protected List<ModelDetail> data;
    protected String emptyTips = "未搜做到相关模型，换个关键词试试吧";
    /**
     * The subclass sets this in setModelSource; the base class only stores it.
     */
    protected int modelSource = MODEL_FROM_MODEL_SQUARE;
    public final static int MODEL_FROM_MODEL_SQUARE = 0;//模型来源于模型广场
    public final static int MODEL_FROM_MODEL_WORK_WORKBENCH = 1;//模型来源于模型工坊工作台
    /**
     * Read on every payload bind of a normal row to show or hide that row's more-menu icon.
     */
    protected boolean isShowPopupButton = true;

    public String getEmptyTips() {
        return emptyTips;
    }

    public void setEmptyTips(String emptyTips) {
        this.emptyTips = emptyTips;
        // When the list is empty, position 0 is the placeholder row, so this refreshes the tip
        // text in place.
        notifyItemChanged(0);
    }

    /**
     * Does the same as setEmptyTips but sends no notification, so the new text only appears the
     * next time the placeholder is bound.
     */
    public void setEmptyTips2(String emptyTips) {
        this.emptyTips = emptyTips;
    }

    public boolean isShowPopupButton() {
        return isShowPopupButton;
    }

    public void setShowPopupButton(boolean showPopupButton) {
        isShowPopupButton = showPopupButton;
    }

    /**
     * 要实例化该类，你必须实现一个重要的方法，说明模型来源！！
     */
    public ModelItemBaseAdapter() {
        // This runs before any subclass field initializers or subclass constructor body, so the
        // override must not depend on subclass fields.
        setModelSource();
    }

    /**
     * 实例化的时候，该方法会被调用，用来设置模型的来源，
     * 取值范围为：MODEL_FROM_MODEL_SQUARE 或者 MODEL_FROM_MODEL_WORK_WORKBENCH；
     * 用来区分data信息的解析模式。
     */
    protected abstract void setModelSource();

    /**
     * 将数据转到UI界面的方法，必须实现
     * 主要步骤：从数据中获取所要显示的值，如果值有限，那么可以预先提取放到一个list或者数组中
     *
     * @param data 项目对象
     * @param holder 持有UI控制
     * @param position 项目的索引
     */
    protected abstract void data2Ui(ModelDetail data, WorkSpaceViewHolder holder, final int position) ;

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<ModelDetail> data) {
        // Stores the given list, not a copy; a null or empty list shows the placeholder row.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void add(List<ModelDetail> data) {
        // With no list yet, the given list is adopted as it is; otherwise its items are appended,
        // so the stored list must be mutable.
        if (this.data == null) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
        try {
            // Every row is rebound, which also replaces the empty placeholder. Any exception falls
            // back to a full refresh.
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            notifyDataSetChanged();
        }
    }

    /**
     * 更新模型信息
     */
    public void update(ModelDetail changJingDetail){
        if(changJingDetail == null){
            return;
        }
        try {
            // indexOf relies on ModelDetail equality; a null list or any other failure is caught,
            // and the call then changes nothing.
            int index = data.indexOf(changJingDetail);
            if(index>=0){
                data.set(index,changJingDetail);
                notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新删除
     */
    public void delete(int position) {
        if (data == null) {
            return;
        }
        // Only an index past the end is rejected here; any failure from remove itself is caught
        // below.
        if (position >= data.size()) {
            return;
        }
        try {
            data.remove(position);
            // A full refresh rebinds every row, so click listeners capture their new positions,
            // and an emptied list turns into the placeholder.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新某个正在上传模型的上传进度
     * @param dataSetId 模型ID
     * @param progress 上传进度
     */
    public void updateProgress(String dataSetId, int progress) {
        if (TextUtils.isEmpty(dataSetId)) {
            return;
        }
        if (data == null) {
            return;
        }
        int pos = -1;
        // The scan runs over the whole list without stopping, so if several rows share the id the
        // last one wins; null rows are skipped.
        for (int i = 0; i < data.size(); ++i) {
            if (data.get(i) == null) {
                continue;
            }
            if (dataSetId.equals(data.get(i).getDataSetId())) {
                pos = i;
            }
        }
        if (pos == -1) {
            return;
        }
        // The progress travels as a payload, which routes the bind to the payload branch of
        // onBindViewHolder instead of a full rebind.
        notifyItemChanged(pos, progress);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType only returns these two types, so the null return below is not reached
        // for them.
        if (viewType == ITEM_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_model_item_layout, parent, false);
            return new WorkSpaceViewHolder(view);
        } else if (viewType == ITEM_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_model_result_layout, parent, false);
            return new EmptyModelViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
            final WorkSpaceViewHolder workSpaceHolder = (WorkSpaceViewHolder) holder;
            // Holders are reused, so these icons are hidden before every full bind, and data2Ui
            // must show them again where needed.
            workSpaceHolder.print_model_Iv.setVisibility(View.GONE);
            workSpaceHolder.model_view_permission.setVisibility(View.GONE);
            try {
                workSpaceHolder.model_dir_cover.setVisibility(View.GONE);

                // Exceptions from the subclass binding are caught and printed, which can leave the
                // row only partly filled.
                data2Ui(getItenObject(position),workSpaceHolder,position);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == ITEM_TYPE_EMPTY) {
            ((EmptyModelViewHolder) holder).textView.setText(emptyTips);
        }
    }

    /**
     * With no payloads this does a full bind. Otherwise only the last payload is used, and it
     * must be an Integer progress, because it is cast to int.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
            final WorkSpaceViewHolder workSpaceHolder = (WorkSpaceViewHolder) holder;
            // Menu visibility is applied on every bind, including progress-only updates, so a
            // change from setShowPopupButton shows on the next bind of each row.
            if (!isShowPopupButton) {
                workSpaceHolder.model_workbench_menu_more_Iv.setVisibility(View.GONE);
            } else {
                workSpaceHolder.model_workbench_menu_more_Iv.setVisibility(View.VISIBLE);
            }
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                // Only the newest progress value counts when payloads were merged. It is written
                // into the ModelDetail itself, so the model keeps it after the view is recycled.
                ModelDetail modelDetail = data.get(position);
                modelDetail.setUploadProgress((int) payloads.get(payloads.size() - 1));
                //如果是中断，继续显示上传中
                if (modelDetail.getUploadState() == BuildTaskStatus.StatusCode.INTERRUPT.ordinal()){
                    modelDetail.setUploadState(BuildTaskStatus.StatusCode.UPLOADING.ordinal());
                }
                if (modelDetail.getUploadState() == BuildTaskStatus.StatusCode.UPLOADING.ordinal()) {
                    // Example: progress 42 while uploading shows 未建模(上传中42%); progress 100
                    // switches the state to COMPLETE and shows 未建模.
                    String contentStr = String.format("未建模(上传中%d%%)", modelDetail.getUploadProgress());
                    //上传完成，不管是否建模中断，都显示未建模
                    if (modelDetail.getUploadProgress() == 100){
                        modelDetail.setUploadState(BuildTaskStatus.StatusCode.COMPLETE.ordinal());
                        contentStr = "未建模";
                    }
                    workSpaceHolder.model_workbench_model_state_Tv.setText(contentStr);
                }
            }
        } else if (getItemViewType(position) == ITEM_TYPE_EMPTY) {
            ((EmptyModelViewHolder) holder).textView.setText(emptyTips);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof WorkSpaceViewHolder) {
            WorkSpaceViewHolder workSpaceHolder = (WorkSpaceViewHolder) holder;
            // Clears both background images so a recycled holder does not keep the previous row's
            // images while the next bind loads.
            workSpaceHolder.model_dir_cover.setBackgroundResource(0);
            workSpaceHolder.model_cover.setBackgroundResource(0);
        }
    }

    /**
     * Returns null instead of throwing when the list is missing or the index is out of range;
     * data2Ui then receives that null.
     */
    private ModelDetail getItenObject(int position) {
        if (data == null) {
            return null;
        }
        try {
            return data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list makes every position the placeholder type, and in practice that
        // means only position 0.
        if (data == null || data.size() == 0) {
            return ITEM_TYPE_EMPTY;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (data == null || data.size() == 0) {
            // Reports one row so the placeholder and its message stay visible.
            return 1;
        }
        return data.size();
    }


    /**
     * Non-static inner class holding the views of one model row; the square and workbench sections
     * share this one layout.
     */
    class WorkSpaceViewHolder extends RecyclerView.ViewHolder {
        ImageView model_cover;
        ImageView model_dir_cover;//文件夹的背景图片
        ImageView print_model_Iv;//打印模型的icon
        ImageView model_view_permission;//可见性展示

        LinearLayout model_square_layout;
        LinearLayout model_workbench_layout;

        ImageView model_square_user_icon_Iv;
        TextView model_square_user_name_Tv;
        TextView model_square_model_name_Tv;
        ImageView model_square_user_member_Iv;

        RelativeLayout model_square_user_info_layout;

        TextView model_square_model_comment_Tv;//模型的浏览数
        TextView model_square_model_like_Tv;//模型的点赞数

        TextView model_workbench_model_name_Tv;
        ImageView model_workbench_menu_more_Iv;
        TextView model_workbench_model_date_Tv;
        TextView model_workbench_model_state_Tv;//模型的状态文本
        ImageView model_workbench_model_state_Iv1;
        ImageView model_workbench_model_state_Iv2;
        TextView model_workbench_model_comment_Tv;//模型的浏览数
        TextView model_workbench_model_like_Tv;//模型的点赞数

        RelativeLayout model_comment_likes_layout;
        LinearLayout model_state_layout;


        public WorkSpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            model_cover = itemView.findViewById(R.id.model_cover);

            //添加一个图标，主要是用来区分是否是文件夹
            model_dir_cover = itemView.findViewById(R.id.model_dir_cover);

            //添加一个图标，主要是用来标识模型是否上传了打印模型
            print_model_Iv = itemView.findViewById(R.id.print_model_image_view);

            //添加一个图标，主要是标识是否是私有项目
            model_view_permission = itemView.findViewById(R.id.model_view_permission_img);

            //模型广场
            model_square_layout = itemView.findViewById(R.id.model_square_layout);

            //模型工坊工作台
            model_workbench_layout = itemView.findViewById(R.id.model_workbench_layout);

            model_square_user_icon_Iv = itemView.findViewById(R.id.model_square_user_icon);
            model_square_user_name_Tv = itemView.findViewById(R.id.model_square_user_name);
            model_square_model_name_Tv = itemView.findViewById(R.id.model_square_model_name);
            model_square_user_member_Iv = itemView.findViewById(R.id.model_square_user_member);

            model_square_user_info_layout = itemView.findViewById(R.id.model_square_user_info_layout);

            model_square_model_comment_Tv = itemView.findViewById(R.id.model_square_model_comment_num);
            model_square_model_like_Tv = itemView.findViewById(R.id.model_square_model_likes_num);

            model_workbench_model_name_Tv = itemView.findViewById(R.id.work_space_model_name);
            model_workbench_menu_more_Iv = itemView.findViewById(R.id.work_space_menu_image);
            model_workbench_model_date_Tv = itemView.findViewById(R.id.work_space_model_date);
            model_workbench_model_state_Tv = itemView.findViewById(R.id.model_state_tv);
            model_workbench_model_state_Iv1 = itemView.findViewById(R.id.model_state_iv_1);
            model_workbench_model_state_Iv2 = itemView.findViewById(R.id.model_state_iv_2);
            model_workbench_model_comment_Tv = itemView.findViewById(R.id.work_space_model_comment_num);
            model_workbench_model_like_Tv = itemView.findViewById(R.id.work_space_model_likes_num);

            model_comment_likes_layout = itemView.findViewById(R.id.model_comment_likes_layout);
            model_state_layout = itemView.findViewById(R.id.model_state_layout);
        }


    }

    /**
     * Holds only the message view of the empty placeholder row.
     */
    static final class EmptyModelViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public EmptyModelViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.msg_empty);
        }
    }

    /**
     * Subclass click handlers read this when the click happens, so a listener set after binding
     * still takes effect.
     */
    protected ItemClickListener itemClickListener;

    public interface ItemClickListener {

        void onItemClick(View v, ModelDetail data, int pos);

        void onItemLongClick(View v, ModelDetail data, int pos);

        void onMoreClick(View v, ModelDetail data, int pos);

    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
