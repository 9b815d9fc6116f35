/*
 * Backs a grid of PictureModel items. Each cell shows the picture's file with rounded corners and
 * a check icon chosen by isSelected. The adapter never changes selection itself: image taps go to
 * OnLoadListener, and icon taps go to OnCheckListener with the opposite of the current state. The
 * owner must therefore update the model and call updateData to redraw. Data comes from the
 * constructor or updateData, and getView reuses recycled cells through NewPhotoViewHolder.
 */
package com.belvivia.earth.android.me.login.wucwork.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册的photogridadapter
 */
public class NewPhotoGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until a list is supplied, and getCount treats null as zero items. When the list comes
     * from the constructor it is the caller's own list object, which updateData later clears and
     * refills in place.
     */
    private List<PictureModel> photoDetails;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    private OnCheckListener onCheckListener;

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    private OnLoadListener onLoadListener;


    public NewPhotoGridAdapter(Context context) {
        this.mContext = context;
    }

    public NewPhotoGridAdapter(Context context, List<PictureModel> photoDetails) {
        this.mContext = context;
        this.photoDetails = photoDetails;
    }

    /**
     * With an existing list, the same object is emptied and refilled, so anyone sharing it sees
     * the change. With no list yet, a copy of newDataList becomes the list.
     */
    public void updateData(List<PictureModel> newDataList) {
        // 如果是第一次初始化，创建新的数据列表
        if (photoDetails != null) {
            photoDetails.clear();;
            photoDetails.addAll(newDataList);
            Log.e("wuc", "列表卸载重装:" + GsonUtil.getGson().toJson(photoDetails));
        } else {
            photoDetails = new ArrayList<>(newDataList);
        }
        notifyDataSetChanged(); // 通知适配器数据已更改
    }

    @Override
    public int getCount() {
        return photoDetails  == null ? 0 : photoDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return photoDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewPhotoViewHolder holder;
        // A fresh cell is inflated once and its two image views are cached in the tag. Recycled
        // cells read the tag instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_detail, parent, false);
            holder = new NewPhotoViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.image);
            holder.check = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (NewPhotoViewHolder) convertView.getTag();
        }

        PictureModel photoDetail = (PictureModel) getItem(position);

        holder.check.setVisibility(View.VISIBLE);
        if (photoDetail.isSelected()){
            Glide.with(mContext)
                    .load(R.mipmap.radio_greed)
                    .into(holder.check);
        }else {
            Glide.with(mContext)
                    .load(R.mipmap.radio_gray)
                    .into(holder.check);
        }

        // Both listeners are set again on every bind, so a recycled cell reports its current
        // position and item, not those of the row it showed before.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadListener!= null){
                    onLoadListener.onLoad(photoDetail,position);
                }
            }
        });

        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the inverse of the current state; for example, a selected item sends
                // onCheck(position, false). The icon flips only after the listener updates the
                // model and the adapter redraws.
                if (photoDetail.isSelected()){
                    if (onCheckListener!= null){
                        onCheckListener.onCheck(position,false);
                    }
                }else {
                    if (onCheckListener!= null){
                        onCheckListener.onCheck(position,true);
                    }
                }

            }
        });


        Glide.with(mContext)
                .load(photoDetail.getFile())
                .transform(new RoundedCorners(8))
                .centerCrop()
                .into(holder.photo);

        return convertView;
    }

    public class NewPhotoViewHolder {
        ImageView photo,check;
    }

    public interface  OnCheckListener{
        void onCheck(int position,boolean isCheck);
    }

    public interface OnLoadListener{
        void onLoad(PictureModel pictureModel,int position);
    }


}
