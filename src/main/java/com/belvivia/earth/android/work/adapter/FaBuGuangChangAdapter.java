/*
 * Binds ModelDetail items to listing cards. Each card hides its name field, shows the print tag
 * when isAllowPrint is true, loads the thumbnail cover with top-rounded corners, and shows the
 * view count. It also puts the model's name in the user-name field and loads the avatar. A card
 * click sets the item's status to the COMPLETED name and asks the hosting ModelBaseActivity to
 * preview it with origin MODEL_SQUARE. Items come from a list held by reference and grown in place
 * by add.
 */
package com.belvivia.earth.android.work.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.GlideRoundTransformTop;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;

import java.util.List;

public class FaBuGuangChangAdapter extends RecyclerView.Adapter<FaBuGuangChangAdapter.WorkSpaceViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 rows and nothing is bound.
     */
    List<ModelDetail> data;

    public FaBuGuangChangAdapter(List<ModelDetail> data) {
        this.data = data;
    }

    public void setData(List<ModelDetail> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A null batch is ignored; otherwise it is appended to the held list, or adopted as that list
     * when none exists, and every row is redrawn.
     */
    public void add(List<ModelDetail> newData) {
        if (newData == null) {
            return;
        }

        if (data == null) {
            data = newData;
        } else {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }


    @Override
    public WorkSpaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_fabu_guangchang_item, viewGroup, false);
        return new WorkSpaceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WorkSpaceViewHolder viewHolder, int position) {
        data2Ui(getItenObject(position), viewHolder);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    class WorkSpaceViewHolder extends RecyclerView.ViewHolder {
        ImageView faceIv;
        TextView nameTv;
        TextView timeTv;
        TextView userNameTv;
        TextView viewNOTv;
        ImageView moreIv;
        ImageView userIconIv;

        ImageView printTagIv;

        public WorkSpaceViewHolder(View itemView) {
            super(itemView);
            faceIv = itemView.findViewById(R.id.work_space_face);
            nameTv = itemView.findViewById(R.id.work_space_name);
            timeTv = itemView.findViewById(R.id.work_space_time);
            userNameTv = itemView.findViewById(R.id.work_space_build_user_name);
            viewNOTv = itemView.findViewById(R.id.work_space_view_no);
            moreIv = itemView.findViewById(R.id.work_space_more);
            userIconIv = itemView.findViewById(R.id.work_space_user_icon);
            printTagIv = itemView.findViewById(R.id.print_tag_image_view);
        }
    }

    /**
     * 把传过过来的对象数据展示在UI上
     *
     * @param data
     * @param holder
     */
    private void data2Ui(
            ModelDetail data,
            WorkSpaceViewHolder holder) {
        if (data == null) {
            return;
        }

        //         名称
        holder.nameTv.setVisibility(View.GONE);

//         3d打印标识
        if (data.isAllowPrint()) {
            holder.printTagIv.setVisibility(View.VISIBLE);
        } else {
            holder.printTagIv.setVisibility(View.GONE);
        }

//         封面
        String cover = data.getCoverThumb();
        // An empty or null thumbnail loads the default face image, so a recycled card does not
        // keep an earlier item's cover.
        if (TextUtils.isEmpty(cover)) {
            Glide.with(holder.faceIv.getContext())
                    .load(R.drawable.ic_face_default).placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransformTop()))
                    .into(holder.faceIv);
        } else {
            Glide.with(holder.faceIv.getContext())
                    .load(cover)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransformTop()))
                    .into(holder.faceIv);
        }

        // Appending an empty string makes the count text, so setText does not take a numeric count
        // as a string resource id.
        holder.viewNOTv.setText(data.getViewTimes() + "");

        // The model's name goes into the user-name field, since nameTv is hidden above.
        holder.userNameTv.setText(data.getName());


//        头像
        Glide.with(holder.userIconIv.getContext())
                .load(data.getAvatar())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(holder.userIconIv);

//        Item 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The status is written on the shared item before the preview, so the item
                    // keeps that status in the list afterwards; a context that is not a
                    // ModelBaseActivity throws on the cast, and the error is only printed.
                    data.setStatus(ModelStatus.COMPLETED.getName());
                    // 预览
                    ((ModelBaseActivity) v.getContext()).getPreViewModle(data, ModelFrom.MODEL_SQUARE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取 item 对象
     *
     * @param position
     * @return
     */
    private ModelDetail getItenObject(int position) {

        // Returns null for a null list or an index the list rejects; data2Ui then leaves the
        // recycled card unchanged.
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

}
