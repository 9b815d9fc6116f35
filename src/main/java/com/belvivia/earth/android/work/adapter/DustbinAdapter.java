/*
 * Backs a RecyclerView list of DustbinModelData entries. Each row shows a name, a removal time,
 * the days left out of fourteen, a cover or folder image and a check mark. When the list is null
 * or empty, the adapter reports a single row of the empty type and shows emptyTips in it.
 * Selection is stored in each item's select flag: a row click flips it, and getAllSelected
 * collects the flagged items. Their count is passed to DustbinActivity.updateUI, both after clicks
 * and in removeData, so the context given to removeData and the rows' context must be that
 * activity.
 */
package com.belvivia.earth.android.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.work.DustbinModelData;
import com.belvivia.earth.android.work.ui.DustbinActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DustbinAdapter extends RecyclerView.Adapter {

    public interface onItemCallback {
        void onClick();
    }

    protected ModelItemBaseAdapter.ItemClickListener itemClickListener;
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_EMPTY = 1;
    private int itemType = ITEM_TYPE_NORMAL;
    private int selectSize = 0;
    /**
     * Default text for the empty row; setEmptyTips replaces it and refreshes, so an empty row
     * already on screen picks up the new text.
     */
    protected String emptyTips = "未搜做到相关模型，换个关键词试试吧";
    protected boolean isShowPopupButton = true;

    public String getEmptyTips() {
        return emptyTips;
    }

    public void setEmptyTips(String emptyTips) {
        this.emptyTips = emptyTips;
        notifyDataSetChanged();
    }

    /**
     * Held by reference, not copied, so setData, add and both remove methods change the caller's
     * list too.
     */
    protected List<DustbinModelData> data;

    public DustbinAdapter(
            List<DustbinModelData> data) {
        this.data = data;
    }

    public void setData(List<DustbinModelData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, or adopts newData itself when there is none yet, then redraws
     * every row because the empty row may become real rows.
     */
    public void add(List<DustbinModelData> newData) {
        if (data == null) {
            data = newData;
        } else {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void removeData(Context context, DustbinModelData dustbinModelData) {

        // A null context returns early because the activity is needed below to report the selected
        // count.
        if (data == null || context == null) {
            return;
        }

        // indexOf and remove both match by equals on the first occurrence, so the notified index
        // is the item actually removed.
        int index = data.indexOf(dustbinModelData);
        if (index < 0) {
            return;
        }


        /*更新新自己的选中数量*/
        this.data.remove(dustbinModelData);

        // Counted after the removal so a removed selected item no longer counts; getAllSelected
        // returns null for an empty list, hence reporting 0 in that case.
        ArrayList<DustbinModelData> modelData = getAllSelected();
        ((DustbinActivity) context).updateUI(modelData == null ? 0 : modelData.size());

        // When the last item goes, getItemCount still reports 1 but that row switches to the empty
        // type, so a single removal notice would not match and a full refresh is used; otherwise
        // notifyItemRemoved lets just that row animate out.
        if (data.size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(index);
        }

    }

    /**
     * Removes every item equal to any in the given list and redraws all rows; unlike removeData it
     * does not report the selected count to the activity.
     */
    public void removeAllData(Context context, ArrayList<DustbinModelData> dustbinModelDatas) {
        if (dustbinModelDatas == null || context == null || data == null || data.size() == 0) {
            return;
        }

        data.removeAll(dustbinModelDatas);
        notifyDataSetChanged();
    }


    private void selectAll(boolean isSelect) {

        if (data == null) {
            return;
        }

        for (DustbinModelData dustbinModelData : data) {
            dustbinModelData.setSelect(isSelect);
        }

    }

    /**
     * Sets the flag on every item without notifying, so rows show the new state only after the
     * caller refreshes the adapter.
     */
    public void setAllSelected(boolean isSelect) {
        if (data == null || data.size() == 0) {
            return;
        }

        for (DustbinModelData dustbinModelData : data) {
            dustbinModelData.setSelect(isSelect);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_NORMAL) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_dustbin_item, viewGroup, false);
            return new WorkSpaceViewHolder(v);
        } else if (viewType == ITEM_TYPE_EMPTY) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_model_result_layout, viewGroup, false);
            return new EmptyModelViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder, final int position) {

        // Binding errors, including any thrown inside data2Ui, are caught and printed here, so one
        // bad item leaves its row partly bound instead of stopping the list.
        if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
            try {
                WorkSpaceViewHolder holder = (WorkSpaceViewHolder) viewHolder;
                data2Ui(getItenObject(position), holder, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == ITEM_TYPE_EMPTY) {
            EmptyModelViewHolder holder = (EmptyModelViewHolder) viewHolder;
            holder.textView.setText(emptyTips);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not the position: with no items, the single row from
        // getItemCount is the empty row.
        if (data == null || data.size() == 0) {
            return ITEM_TYPE_EMPTY;
        } else {
            return ITEM_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // One row for a null or empty list so the placeholder can show; 0 items give 1 row, 3
        // items give 3.
        if (data == null || data.size() == 0) {
            return 1;
        }
        return data.size();
    }


    /*空白占位界面*/
    final static class EmptyModelViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public EmptyModelViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.msg_empty);
        }
    }

    class WorkSpaceViewHolder extends RecyclerView.ViewHolder {
        ImageView faceIv;
        TextView nameTv;
        TextView timeTv;
        TextView dayTv;
        ImageView checkBox;

        public WorkSpaceViewHolder(View itemView) {
            super(itemView);
            faceIv = itemView.findViewById(R.id.dustbin_face);
            nameTv = itemView.findViewById(R.id.dustbin_item_name);
            timeTv = itemView.findViewById(R.id.dustbin_item_time);
            dayTv = itemView.findViewById(R.id.dustbin_item_day);
            checkBox = itemView.findViewById(R.id.dustbin_check_box);

        }
    }

    /**
     * Formats the removal time in milliseconds as 今天 HH:mm when TimeUtils.isToday accepts it, 昨天
     * HH:mm when isYesterday does, otherwise MM-dd HH:mm with no year.
     */
    private String getDeleteTime(DustbinModelData dustbinModelData) {
        if (TimeUtils.isToday(dustbinModelData.getRemoveTime())) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return "今天 " + TimeUtils.millis2String(dustbinModelData.getRemoveTime(), sdf);
        } else if (TimeUtils.isYesterday(dustbinModelData.getRemoveTime())) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return "昨天 " + TimeUtils.millis2String(dustbinModelData.getRemoveTime(), sdf);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return TimeUtils.millis2String(dustbinModelData.getRemoveTime(), sdf);
    }

    private String getRemainDays(DustbinModelData dustbinModelData) {
        // Elapsed seconds since removal; the limit below, 1209600, is 14 × 86400.
        long diff = (System.currentTimeMillis() - dustbinModelData.getRemoveTime()) / 1000;
        // 超过14天（秒）
        if (diff > 1209600L) {
            return "0天";
        } else {
            // Counts down from 14 days and truncates: removed 3.5 days ago gives diff 302400,
            // 302400 / 86400.0 = 3.5, 14 − 3.5 = 10.5, shown as 10天.
            return String.format("%d天", (int) (14.0 - diff / 86400.0));
        }
    }


    /**
     * Fills one row and installs a click listener that captures this item and holder; a null item,
     * which getItenObject returns for a bad position, leaves the row as it was.
     */
    private void data2Ui(
            DustbinModelData data,
            WorkSpaceViewHolder holder,
            int position) {
        if (data == null) {
            return;
        }

//         名称
        holder.nameTv.setText(data.getName());

//         删除时间
        try {
            // Time and days are guarded separately, so a formatting failure leaves that one text
            // view unchanged and the cover and check mark still bind.
            holder.timeTv.setText(getDeleteTime(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

//         剩余时间
        try {
            holder.dayTv.setText(getRemainDays(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

//         封面
        String cover = data.getCover();

        // Type 1 loads the cover URL, or the default face when it is empty; type 2 loads the
        // folder icon; other values load no image here. A null type throws and is caught in
        // onBindViewHolder.
        if (data.getDashboardDataType().intValue() == 1) {
            if (TextUtils.isEmpty(cover)) {

                Glide.with(holder.faceIv.getContext())
                        .load(R.drawable.ic_face_default)
                        .placeholder(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                        .into(holder.faceIv);
            } else {
                Glide.with(holder.faceIv.getContext())
                        .load(cover)
                        .placeholder(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                        .into(holder.faceIv);
            }
        } else if (data.getDashboardDataType().intValue() == 2) {
            // 文件夹样式
            Glide.with(holder.faceIv.getContext())
                    .load(R.drawable.v128_model_folder_full)
                    .placeholder(R.drawable.v128_model_folder_full)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                    .into(holder.faceIv);
        }

        //        是否选中
        if (data.isSelect()) {
            holder.checkBox.setImageResource(R.drawable.qmui_icon_checkbox_checked);
        } else {
            holder.checkBox.setImageResource(R.drawable.qmui_icon_checkbox_normal);
        }

        // The context is cast to DustbinActivity. A click toggles the flag, reports the new
        // selected total, then redraws only the row at its current adapter position.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setSelect(!data.isSelect());

                /*更新新自己的选中数量*/
                ArrayList<DustbinModelData> modelData = getAllSelected();

                ((DustbinActivity) holder.checkBox.getContext()).updateUI(modelData == null ? 0 : modelData.size());
                // Remaining rows are not rebound after notifyItemRemoved, so their bound position
                // can be stale; the holder's position is read at click time instead, and
                // NO_POSITION means the row is leaving the list.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(currentPosition);
                }
            }
        };

        holder.itemView.setOnClickListener(onClickListener);

    }

    /**
     * Returns null for a null list or an index the list rejects, printing the error.
     */
    private DustbinModelData getItenObject(int position) {
        if (data == null) {
            return null;
        } else {
            try {
                return data.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

    }

    /**
     * Returns null, not an empty list, when there are no items at all; otherwise a new list,
     * possibly empty, of the flagged items in list order.
     */
    public ArrayList<DustbinModelData> getAllSelected() {
        ArrayList<DustbinModelData> selectList = new ArrayList<>();

        if (data == null || data.size() == 0) {
            return null;
        }

        for (DustbinModelData dustbinModelData : data) {
            if (dustbinModelData.isSelect()) {
                selectList.add(dustbinModelData);
            }
        }

        return selectList;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DustbinModelData> getAllData() {
        return data;
    }
}
