/*
 * Backs a grid of PhotoDetail items, loading each item's thumbnail URL into the cell's image view
 * with rounded corners through Glide. The list given to the constructor is read directly, with no
 * copy and no method to replace it. Cells are inflated only when the grid supplies no recycled
 * view.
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
import com.belvivia.earth.android.me.login.wucwork.model.PhotoDetail;

import java.util.List;

/**
 * 照片网格适配器
 */
public class PhotoGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<PhotoDetail> photoDetails;


    public PhotoGridAdapter(Context context, List<PhotoDetail> photoDetails) {
        this.mContext = context;
        this.photoDetails = photoDetails;
    }

    @Override
    public int getCount() {
        // The constructor's list must be non-null, since its size is read here without a check.
        return photoDetails.size();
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

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_detail, parent, false);
        }
        PhotoDetail photoDetail = (PhotoDetail) getItem(position);
        Log.d("wuc", "缩略图地址:" + photoDetail.getThumbUrl());
        // With no view holder, both views are looked up on every bind, recycled cells included.
        ImageView photoView = (ImageView) convertView.findViewById(R.id.image);
        ImageView checkView = (ImageView) convertView.findViewById(R.id.check);


        Glide.with(mContext)
                .load(photoDetail.getThumbUrl())
                .transform(new RoundedCorners(8))
                .into(photoView);

        return convertView;
    }
}
