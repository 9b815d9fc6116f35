/*
 * Binds a list of Model entries to model cards in a RecyclerView, reading everything from each
 * model's DataSetDTO: cover image, name, uploader avatar and nickname, membership badge, print
 * tag, and abbreviated view and like counts. Clicking a card marks its DTO completed and asks the
 * hosting ModelBaseActivity to preview it with the adapter's modelFrom. Subclasses that return
 * true from isShowApplyStatus also show an apply-status badge and hide the print tag. setData and
 * add redraw the whole list with notifyDataSetChanged; setModelFrom only affects clicks made after
 * it.
 */
package com.belvivia.earth.android.ads.adapter;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.adapter.NumberUtils;
import com.belvivia.earth.android.work.moudle.Model;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;

import java.util.List;

public class ModelListAdapter extends RecyclerView.Adapter<ModelListAdapter.WorkSpaceViewHolder> {

    /**
     * The adapter keeps the caller's list reference; add appends to that same list, so the
     * caller's list grows too.
     */
    List<Model> data;
    /**
     * Passed to the preview when an item is clicked; it stays MODEL_SQUARE until setModelFrom is
     * called.
     */
    ModelFrom modelFrom = ModelFrom.MODEL_SQUARE;

    public ModelListAdapter(List<Model> data) {
        this.data = data;
    }

    public void setData(List<Model> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setModelFrom(ModelFrom modelFrom) {
        this.modelFrom = modelFrom;
    }

    /**
     * A null batch is ignored. With no current list, the batch itself becomes the list; otherwise
     * it is appended with addAll, which throws if the current list is unmodifiable.
     */
    public void add(List<Model> datas) {
        if (datas == null) return;
        if (data == null) {
            data = datas;
        } else {
            data.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WorkSpaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_ad_activity_model_list_item,parent,false);

        return new WorkSpaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSpaceViewHolder holder, int position) {
        // The result is null for a null list or an out-of-range position, and data2Ui then leaves
        // the holder as it was.
        Model data = getItenObject(position);
        data2Ui(data, holder);

    }

    private void data2Ui(Model data, WorkSpaceViewHolder holder) {
        if (data == null) {
            return;
        }

        // Any exception, such as a null DTO, stops filling the remaining fields. Apply
        // status and the click handler are still set after the catch.
        try {
            holder.modelNameTv.setText(data.getDataSetDTO().getName());

            if (data.getDataSetDTO().isAllowPrint()){
                holder.printTagIv.setVisibility(View.VISIBLE);
            }else {
                holder.printTagIv.setVisibility(View.GONE);
            }

            // An empty or null cover URL loads the default face drawable instead, with the same
            // GlideRoundTransform(4).
            String coverThumb = data.getDataSetDTO().getCoverThumb();
            if (TextUtils.isEmpty(coverThumb))
                Glide.with(holder.faceIv.getContext()).
                        load(R.drawable.ic_face_default).
                        placeholder(R.drawable.ic_face_default).
                        apply(bitmapTransform(new GlideRoundTransform(4))).
                        into(holder.faceIv);
            else Glide.with(holder.faceIv.getContext()).
                    load(coverThumb).
                    placeholder(R.drawable.ic_face_default).
                    apply(bitmapTransform(new GlideRoundTransform(4))).
                    into(holder.faceIv);

            // Avatars whose URL contains "default" use GlideRoundTransform(2) and others use
            // Glide's RoundedCorners(2). Both show the default user icon while loading and on
            // error.
            if (data.getDataSetDTO().getAvatar() != null && data.getDataSetDTO().getAvatar().contains("default")) {
                Glide.with(holder.userIconIv.getContext()).load(data.getDataSetDTO().getAvatar())
                        .placeholder(R.drawable.v126_user_icon_default)
                        .error(R.drawable.v126_user_icon_default)
                        .apply(bitmapTransform(new GlideRoundTransform(2)))
                        .into(holder.userIconIv);
            }else {
                Glide.with(holder.userIconIv.getContext()).load(data.getDataSetDTO().getAvatar())
                        .placeholder(R.drawable.v126_user_icon_default)
                        .error(R.drawable.v126_user_icon_default)
                        .apply(bitmapTransform(new RoundedCorners(2)))
                        .into(holder.userIconIv);
            }
            /**
             * 会员标识 0无 1普通 2专业 3教育 4尊享
             */
            int memberType = data.getDataSetDTO().getMemberLevel();
            // Levels 0 to 4 each set the badge; any other value leaves the badge as the recycled
            // holder last had it.
            if (memberType == 0) {
                holder.userMemberIv.setVisibility(View.GONE);
            } else if (memberType == 1) {
                holder.userMemberIv.setVisibility(View.VISIBLE);
                holder.userMemberIv.setImageResource(R.drawable.v126_general_member);
            } else if (memberType == 2) {
                holder.userMemberIv.setVisibility(View.VISIBLE);
                holder.userMemberIv.setImageResource(R.drawable.v126_professional_member);
            } else if (memberType == 3) {
                holder.userMemberIv.setVisibility(View.VISIBLE);
                holder.userMemberIv.setImageResource(R.drawable.v126_education_member);
            } else if (memberType == 4) {
                holder.userMemberIv.setVisibility(View.VISIBLE);
                holder.userMemberIv.setImageResource(R.drawable.v126_luxury_member);
            }

            // View counts are abbreviated by tier. Under 1000 the count is shown as is; under
            // 10,000 it is divided by 1000 with "k"; under 10,000,000 it is divided by 10,000 with
            // "w"; above that it is divided by 10,000,000 with "kw". Each quotient goes through
            // NumberUtils.setDoublePrecision with 1 before printing; for example, 56,789 becomes
            // 5.6789 and is then printed with one decimal and "w".
            if(data.getDataSetDTO().getViewTimes() < 1000) {
                holder.modelCommentTv.setText(data.getDataSetDTO().getViewTimes() + "");
            }else if(data.getDataSetDTO().getViewTimes() < 10000) {
                Double counts = (Double.valueOf((data.getDataSetDTO().getViewTimes())) / 1000);
                counts = NumberUtils.setDoublePrecision(counts, 1);
                holder.modelCommentTv.setText(counts +"k");
            }else if(data.getDataSetDTO().getViewTimes() < 10000000) {
                Double counts = (Double.valueOf((data.getDataSetDTO().getViewTimes())) / 10000);
                counts = NumberUtils.setDoublePrecision(counts, 1);
                holder.modelCommentTv.setText(counts + "w");
            }else {
                Double counts = (Double.valueOf((data.getDataSetDTO().getViewTimes())) / 10000000);
                counts = NumberUtils.setDoublePrecision(counts, 1);
                holder.modelCommentTv.setText(counts + "kw");
            }


            /**
             * 点赞数量
             */
            if(data.getDataSetDTO().getLikeNum() < 1000) {
                // Uses the same tiers as the view count; for example, 12,000,000 likes gives 1.2
                // before precision is applied and is shown with "kw".
                holder.modeLikeTv.setText(data.getDataSetDTO().getLikeNum() + "");
            }else if(data.getDataSetDTO().getLikeNum() < 10000) {
                Double counts = (Double.valueOf((data.getDataSetDTO().getLikeNum())) / 1000);
                counts = NumberUtils.setDoublePrecision(counts, 1);
                holder.modeLikeTv.setText(counts +"k");
            }else if(data.getDataSetDTO().getLikeNum() < 10000000) {
                Double counts = (Double.valueOf((data.getDataSetDTO().getLikeNum())) / 10000);
                counts = NumberUtils.setDoublePrecision(counts, 1);
                holder.modeLikeTv.setText(counts + "w");
            }else {
                Double counts = (Double.valueOf((data.getDataSetDTO().getLikeNum())) / 10000000);
                counts = NumberUtils.setDoublePrecision(counts, 1);
                holder.modeLikeTv.setText(counts + "kw");
            }


            // Set last, so an exception earlier in the block leaves the recycled holder's old
            // nickname in place.
            holder.userNameTv.setText(data.getDataSetDTO().getNickname());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only subclasses that return true from isShowApplyStatus, such as MyModelListAdapter,
        // reach this block. It reads status and remark from the Model itself, not from its DTO.
        if (isShowApplyStatus()) {
            /**
             * status 0：审核中,1 通过,-1 不通过
             */
            int status = data.getApplyStatus();
            // The print tag is hidden here even when the DTO allows printing, overriding the
            // setting made above.
            holder.printTagIv.setVisibility(View.GONE);
            if (status == 0) {
                holder.applyAdStatusTv.setText("审核中");
                holder.applyAdStatusTv.setBackgroundResource(R.drawable.ad_join_activity_apply_bg);
                holder.applyAdStatusTv.setVisibility(View.VISIBLE);
                // Compound drawables are cleared for statuses 0 and 1 because a recycled holder
                // may still carry the warning icon from a status -1 item.
                holder.applyAdStatusTv.setCompoundDrawables(null,null,null,null);
            } else if (status == 1) {
                holder.applyAdStatusTv.setText("参赛成功");
                holder.applyAdStatusTv.setBackgroundResource(R.drawable.ad_join_activity_success_bg);
                holder.applyAdStatusTv.setVisibility(View.VISIBLE);
                holder.applyAdStatusTv.setCompoundDrawables(null,null,null,null);
            } else if (status == -1) {
                holder.applyAdStatusTv.setText("参赛失败");
                holder.applyAdStatusTv.setBackgroundResource(R.drawable.ad_join_activity_failed_bg);

                // The warning icon goes on the right. Its bounds are shifted 3 dp to the right
                // while keeping its minimum width and height.
                Drawable drawable = holder.applyAdStatusTv.getContext().getResources().getDrawable(R.drawable.ic_waring_white);
                int margins = ScreenUtil.dp2px(3);
                drawable.setBounds(margins, 0, drawable.getMinimumWidth() + margins, drawable.getMinimumHeight());
                holder.applyAdStatusTv.setCompoundDrawables(null,null,drawable,null);
                holder.applyAdStatusTv.setVisibility(View.VISIBLE);
            } else {
                holder.applyAdStatusTv.setVisibility(View.GONE);
            }

            // The listener is set for every status but acts only for status -1 with a non-empty
            // remark, passing the remark to ToastUtils.showPopUpStyleMiddle.
            holder.applyAdStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status != -1) return;
                    if (!TextUtils.isEmpty(data.getRemark())) {
                        ToastUtils.showPopUpStyleMiddle(v.getContext(), data.getRemark());
                    }
                }
            });

        }

        // data and modelFrom are read when the click happens. The status change is made on the
        // Model's DTO held in the list, so it remains after the preview.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null DTO, or a context that is not a ModelBaseActivity, throws here; the
                // exception is only printed and no preview opens.
                try {
                    data.getDataSetDTO().setStatus(ModelStatus.COMPLETED.getName()); // 转成成功模型，点击预览
                    ((ModelBaseActivity) view.getContext()).getPreViewModle(data.getDataSetDTO(),modelFrom);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Exceptions from List.get, such as for an out-of-range position, are printed and turned into
     * a null result.
     */
    private Model getItenObject(int position) {
        if (data == null) return null;
        Model wsData = null;
        try {
            wsData = data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wsData;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up each child view once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class WorkSpaceViewHolder extends RecyclerView.ViewHolder {
        TextView modelNameTv;
        TextView userNameTv;
        ImageView faceIv;
        ImageView userIconIv;
        ImageView userMemberIv;
        TextView modelCommentTv;
        TextView modeLikeTv;
        ImageView printTagIv;
        TextView applyAdStatusTv;

        public WorkSpaceViewHolder(View view) {
            super(view);
            printTagIv = view.findViewById(R.id.print_tag_image_view);
            applyAdStatusTv = view.findViewById(R.id.ad_activity_status);
            faceIv = view.findViewById(R.id.work_space_face);
            modelNameTv = view.findViewById(R.id.model_square_model_name);
            userIconIv = view.findViewById(R.id.model_square_user_icon);
            userNameTv = view.findViewById(R.id.model_square_user_name);
            userMemberIv = view.findViewById(R.id.model_square_user_member);
            modelCommentTv = view.findViewById(R.id.model_square_model_comment_num);
            modeLikeTv = view.findViewById(R.id.model_square_model_likes_num);
        }
    }

    /**
     * Hook for subclasses; this class returns false, so its cards never touch the apply-status
     * view.
     */
    protected boolean isShowApplyStatus(){
        return false;
    }
}
