/*
 * Binds each share record to a list row that shows its title, the days left before it expires, its
 * view count and its share buttons. Expired records (status 2) get a gray background and gray
 * icons, and their share buttons do nothing. Active records get colored icons, a tagged click per
 * share target and an optional password-copy button. Share clicks and delete clicks go to an
 * OnItemClickListener that the caller registers, and the list itself is supplied through
 * setShareInfoList.
 */
package com.belvivia.earth.android.main.share;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.moudle.ShareInfo;

import java.util.List;

public class ShareMainPopupWindowAdapter extends RecyclerView.Adapter<ShareMainPopupWindowAdapter.ShareMainPopupWindowViewHolder> {

    private List<ShareInfo> shareInfoList;
    private OnItemClickListener itemClickListener;

    public void setShareInfoList(List<ShareInfo> shareInfoList) {
        this.shareInfoList = shareInfoList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ShareMainPopupWindowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_popup_window_share_main_item, parent, false);
        return new ShareMainPopupWindowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareMainPopupWindowViewHolder holder, int position) {
        data2Ui(holder, position);
    }

    @Override
    public int getItemCount() {
        // With no list set yet, the adapter reports zero rows instead of failing.
        return shareInfoList == null ? 0 : shareInfoList.size();
    }

    public ShareInfo getItem(final int position) {
        // Returns null only when no list has been set; otherwise the position must be inside the
        // list.
        return shareInfoList == null ? null : shareInfoList.get(position);
    }

    private void data2Ui(ShareMainPopupWindowViewHolder holder, final int position) {

        final ShareInfo shareInfo = getItem(position);
        if (shareInfo == null) return;

        // An empty headline falls back to the share's name.
        holder.titleTv.setText(shareInfo.getHeadline().isEmpty() ? shareInfo.getName() : shareInfo.getHeadline());
        long currentTime = System.currentTimeMillis();
        long expire = shareInfo.getExpireTime();
        // The expire time is treated as epoch milliseconds. The difference is turned into days and
        // then cut toward zero, e.g. 302,400,000 ms left is 3.5 days, shown as "3天后过期"; half a day
        // past expiry gives −0.5, which shows 0.
        double diff = (double) expire - currentTime;
        diff = diff / 1000 / 24 / 60 / 60;
        holder.validTv.setText((int) diff + "天后过期");
        holder.lookCountTv.setText("浏览次数" + shareInfo.getViewTimes());
        FrameLayout frameLayout = holder.itemView.findViewById(R.id.share_container);
        // mutate() gives this row its own copy of the background, so recoloring one row does not
        // recolor other rows that share the same drawable; the cast requires the layout background
        // to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) frameLayout.getBackground().mutate();
        if (shareInfo.getStatus() == 2) {//过期
            drawable.setColor(Color.parseColor("#f6f6f6"));
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.validTv.setVisibility(View.GONE);
            holder.copyBt.setVisibility(View.GONE);


            holder.wechatIv.setImageResource(R.drawable.v134_share_wechat_gray);
            holder.timelineIv.setImageResource(R.drawable.v134_share_timeline_gray);
            holder.linkIv.setImageResource(R.drawable.v134_share_link_gray);
            holder.pictureIv.setImageResource(R.drawable.v134_share_picture_gray);
            holder.videoIv.setImageResource(R.drawable.v134_share_video_gray);
            // Rows are recycled, so listeners left from a previously bound active share must be
            // cleared, or an expired row would still respond to taps.
            holder.wechatContainer.setOnClickListener(null);
            holder.timeLineContainer.setOnClickListener(null);
            holder.linkContainer.setOnClickListener(null);
            holder.pictureContainer.setOnClickListener(null);
            holder.videoContainer.setOnClickListener(null);
        } else {
            drawable.setColor(Color.WHITE);
            holder.statusTv.setVisibility(View.GONE);
            holder.validTv.setVisibility(View.VISIBLE);
            holder.wechatIv.setImageResource(R.drawable.v134_share_wechat);
            holder.timelineIv.setImageResource(R.drawable.v134_share_timeline);
            holder.linkIv.setImageResource(R.drawable.v134_share_link);
            holder.pictureIv.setImageResource(R.drawable.v134_share_picture);
            holder.videoIv.setImageResource(R.drawable.v134_share_video);
            // The copy button appears only when the share has a non-empty password.
            if (shareInfo.getPassword().length() > 0) {
                holder.copyBt.setVisibility(View.VISIBLE);
            } else {
                holder.copyBt.setVisibility(View.GONE);
            }
            // Each of the five share targets reports the same share with its own fixed tag, 5000
            // through 5004 in the order wechat, timeline, link, picture, video.
            holder.wechatContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, shareInfo, 5000);
                }
            });
            holder.timeLineContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, shareInfo, 5001);
                }
            });
            holder.linkContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, shareInfo, 5002);
                }
            });
            holder.pictureContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, shareInfo, 5003);
                }
            });
            holder.videoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, shareInfo, 5004);
                }
            });
            holder.copyBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast appears only when Utils.copyText reports success.
                    if (Utils.copyText(v.getContext(), shareInfo.getPassword())) {
                        ToastUtils.show(v.getContext(), "密码已复制到剪切板");
                    }
                }
            });
        }
        // Delete is wired for both expired and active rows, and it passes the adapter position
        // captured when the row was bound.
        holder.deleteBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onDeleteClick(v, shareInfo, position);
            }
        });
    }

    /**
     * Looks up all of the row's child views once, so that binding does not repeat the findViewById
     * calls for each row.
     */
    public class ShareMainPopupWindowViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView validTv;
        TextView lookCountTv;
        TextView statusTv;
        ImageButton deleteBt;
        View wechatContainer;
        View timeLineContainer;
        View linkContainer;
        View pictureContainer;
        View videoContainer;
        ImageView wechatIv;
        ImageView timelineIv;
        ImageView linkIv;
        ImageView pictureIv;
        ImageView videoIv;
        FrameLayout bgContainer;

        ImageButton copyBt;

        public ShareMainPopupWindowViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.share_title);
            validTv = itemView.findViewById(R.id.share_valid);

            lookCountTv = itemView.findViewById(R.id.share_look_count);
            statusTv = itemView.findViewById(R.id.share_status);
            deleteBt = itemView.findViewById(R.id.share_delete);


            wechatContainer = itemView.findViewById(R.id.share_list_wechat);
            timeLineContainer = itemView.findViewById(R.id.share_list_timeline);
            linkContainer = itemView.findViewById(R.id.share_list_link);
            pictureContainer = itemView.findViewById(R.id.share_list_picture);
            videoContainer = itemView.findViewById(R.id.share_list_video);


            bgContainer = itemView.findViewById(R.id.share_container);


            wechatIv = itemView.findViewById(R.id.share_icon_wechat);
            timelineIv = itemView.findViewById(R.id.share_icon_timeline);
            linkIv = itemView.findViewById(R.id.share_icon_link);
            pictureIv = itemView.findViewById(R.id.share_icon_picture);
            videoIv = itemView.findViewById(R.id.share_icon_video);

            copyBt = itemView.findViewById(R.id.share_copy);
        }
    }
    /**
     * onItemClick carries one of the share-target tags; onDeleteClick carries the row position.
     */
    public interface OnItemClickListener {


        void onItemClick(View v, ShareInfo shareInfo, int tag);

        void onDeleteClick(View v, ShareInfo shareInfo, int tag);
    }

}
