/*
 * Fills a RecyclerView with EmojiBean cells. Each cell is an image loaded through Glide with a
 * rounded-corner transform, or a blank drawable for placeholder entries. setData takes the
 * caller's list by reference and refreshes everything, and update refreshes after the caller edits
 * that same list in place. Taps go through one listener per holder to the CallBack, which receives
 * the bound position and bean.
 */
package com.belvivia.earth.android.widget.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.MyViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before setData; if setData is given null, getItemCount
     * also treats the list as empty.
     */
    private List<EmojiBean> mListDesktopIcons = new ArrayList<>();
    private CallBack callBack;

    public void update() {
        notifyDataSetChanged();
    }

    public void setData(List<EmojiBean> listDesktopIcons) {
        this.mListDesktopIcons = listDesktopIcons;
        notifyDataSetChanged();
    }

    public void setIconCallback(CallBack callback) {
        this.callBack = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_layout, parent, false);
        final MyViewHolder viewHolder = new MyViewHolder(view);
        // The listener is installed once per holder and reads the holder's fields at tap time, so
        // after recycling it reports whichever item was bound last.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    EmojiBean emojBean = viewHolder.emojBean;
                    // placeholder cells are not clickable
                    if (emojBean.getName().equals(EmojiBean.EMOJI_NONE_NAME)) {
                        return;
                    }

                    callBack.onItemClick(viewHolder.position, emojBean);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        EmojiBean item = mListDesktopIcons.get(position);

        String name = item.getName();
        int resource = item.getResource();
        holder.position = position;
        holder.emojBean = item;
        holder.name = name;

        if (name.equals(EmojiBean.EMOJI_NONE_NAME)) {
            // Clearing cancels any Glide load still pending for this recycled view, so a late
            // result cannot overwrite the blank placeholder.
            Glide.with(holder.itemView).clear(holder.desktopIcon);
            holder.desktopIcon.setImageResource(R.drawable.bg_white_kong);
        } else {
            // skipMemoryCache(false) keeps the memory cache in use for these drawable resources.
            Glide.with(holder.itemView).load(resource)
                .skipMemoryCache(false)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(12)))
                .into(holder.desktopIcon);
        }
    }

    @Override
    public int getItemCount() {
        return mListDesktopIcons == null ? 0 : mListDesktopIcons.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView desktopIcon;
        /**
         * Set on every bind and read by the click listener.
         */
        public int position;
        public String name;
        public EmojiBean emojBean;

        public MyViewHolder(View itemView) {
            super(itemView);
            desktopIcon = (ImageView) itemView.findViewById(R.id.desktop_icon);
        }
    }

    public interface CallBack {
        void onItemClick(int position, EmojiBean item);
    }
}
