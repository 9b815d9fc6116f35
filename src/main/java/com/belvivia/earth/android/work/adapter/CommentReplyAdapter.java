/*
 * Flattens top-level comments and their loaded replies into a single RecyclerView list. setData
 * indexes each comment's reply list by the comment object and each comment by its id. preDealData
 * then walks the comments in order, giving every row position a view type (comment, reply or
 * show-more) and the comment it displays. aadReplyData merges newly fetched replies into one top
 * comment's list and rebuilds that index. Binding reads the index by position, and show-more rows
 * find their top comment through the previous row's root id. Taps, long presses and show-more taps
 * are passed to an optional OnCommentCallback.
 */
package com.belvivia.earth.android.work.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.main.model.CommentUserInfo;
import com.belvivia.earth.android.main.model.UserComment;
import com.belvivia.earth.android.utils.GlideRoundTransformTop;
import com.belvivia.earth.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int ITEM_TYPE_COMMENT = 0;

    private int ITEM_TYPE_REPLY = 1;

    private int ITEM_TYPE_SHOW_MORE = 2;

    private int ITEM_TYPE_EMPTY = 3;

    private List<UserComment> data = new ArrayList<>();

    /**
     * Keyed by the UserComment object itself, so lookups depend on its equals/hashCode; holds the
     * reply lists actually shown, which aadReplyData can grow.
     */
    private Map<UserComment, List<UserComment>> userCommentListMap = new LinkedHashMap<>();

    /**
     * Lets a reply row reach its top comment through getRootId.
     */
    private Map<String, UserComment> mapRootIdComment = new LinkedHashMap<>();

    /**
     * Row position to view type, filled by preDealData.
     */
    private Map<Integer, Integer> mapItemType = new LinkedHashMap<>();

    /**
     * Row position to displayed comment; show-more rows hold the placeholder from
     * getReplyMoreComment.
     */
    private Map<Integer, UserComment> mapPositionComment = new LinkedHashMap<>();

    /**
     * Row count computed by the last preDealData run.
     */
    private int totalItem  = 0;

    /**
     * Builds no index, so getItemCount stays 0 until setData is called.
     */
    public CommentReplyAdapter(List<UserComment> data) {
        this.data = data;
    }

    public void setData(List<UserComment> data) {
        this.data = data;
        // Every index is cleared and the reply lists are re-read from each comment's getReplyList,
        // which replaces replies added earlier through aadReplyData.
        totalItem = 0;
        mapItemType.clear();
        mapPositionComment.clear();
        userCommentListMap.clear();
        mapRootIdComment.clear();
        for (int i=0;i<data.size(); i++) {
            UserComment userComment = data.get(i);
            userCommentListMap.put(userComment,userComment.getReplyList());
            mapRootIdComment.put(userComment.getCommentId(), userComment);
        }
        preDealData();
        this.notifyDataSetChanged();
    }


    /**
     * Example: comment A with replyTotal 5 and 2 replies loaded, then B with replyTotal 0, gives
     * rows 0 A, 1–2 replies, 3 show-more, 4 B, so totalItem is 5. Positions are overwritten from 0
     * upward without clearing, and setData clears the maps beforehand.
     */
    private void preDealData() {
        int index = 0;
        for (int i=0;i<data.size();i++) {
            UserComment userComment = data.get(i);
            int total = userComment.getReplyTotal();
            mapItemType.put(index, ITEM_TYPE_COMMENT);
            mapPositionComment.put(index, userComment);
            index++;
            // Replies are listed only when the server total is positive, even if the loaded list
            // has entries.
            if (total>0) {
                //处理子评论
                List<UserComment> replyList = userCommentListMap.get(userComment);

                for (int i1 = 0; i1 <replyList.size(); i1++) {
                    UserComment replyComment = replyList.get(i1);
                    mapItemType.put(index, ITEM_TYPE_REPLY);
                    mapPositionComment.put(index, replyComment);
                    index ++;
                }
                // A show-more row is appended only while fewer replies are loaded than the total.
                if (replyList.size() < total) {
                    //还有回复没有加载
                    mapItemType.put(index, ITEM_TYPE_SHOW_MORE);
                    mapPositionComment.put(index, UserComment.getReplyMoreComment());
                    index++;
                }
            }
        }
        totalItem = index;
    }

    /**
     * Creates a list if the top comment has none; otherwise appends each reply not already present
     * (by equals) in arrival order. It then rebuilds every row position and refreshes the whole
     * list.
     */
    public void aadReplyData(UserComment userCommentTop, List<UserComment> data) {
        List<UserComment> replyList = userCommentListMap.get(userCommentTop);
        if(replyList == null) {
            List<UserComment> userComments = new ArrayList<>();
            userComments.addAll(0,data);
            userCommentListMap.put(userCommentTop, userComments);
        } else {
            for (UserComment userComment: data) {
                if (!replyList.contains(userComment)) {
                    replyList.add(userComment);
                }
            }
            userCommentListMap.put(userCommentTop, replyList);
        }
        preDealData();
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each type inflates its own layout; an unrecognised type returns null.
        if (viewType == ITEM_TYPE_COMMENT) {
            View commentItemView = inflater.inflate(R.layout.comment_item_layout, parent, false);
            return new CommentItemViewHolder(commentItemView);
        }
        if (viewType == ITEM_TYPE_REPLY) {
            View replyItemView = inflater.inflate(R.layout.reply_item_layout, parent, false);
            return new ReplyItemViewHolder(replyItemView);
        }
        if (viewType == ITEM_TYPE_SHOW_MORE) {
            View replyItemView = inflater.inflate(R.layout.show_more_repply_item_layout, parent, false);
            return new ShowMoreReplyItemViewHolder(replyItemView);
        }
        if (viewType == ITEM_TYPE_EMPTY) {
            View emptyView = inflater.inflate(R.layout.comment_empty_item_layout, parent, false);
            return new EmptyViewHolder(emptyView);
        }


        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_COMMENT) {

            CommentItemViewHolder holder1 = (CommentItemViewHolder) holder;
            try {
                UserComment userComment = mapPositionComment.get(position);
                if (userComment != null) {

                    CommentUserInfo userInfo = userComment.getFromUserInfo();
                    Glide.with(holder1.itemView)
                            .load(userInfo.getAvatar())
                            .placeholder(R.drawable.ic_face_default)
                            .apply(RequestOptions.bitmapTransform(new GlideRoundTransformTop()))
                            .into(holder1.userIcon);
                    holder1.userName.setText(userInfo.getNickname());
                    // Comment text is treated as HTML and rendered with Html.fromHtml.
                    holder1.userComment.setText(Html.fromHtml(userComment.getContent()));

                    // The age is passed in seconds, and the exact output "0分钟前" is shown as "刚刚"
                    // instead.
                    long during = System.currentTimeMillis() - userComment.getCreateTime();
                    String timeContent = TimeUtils.formatDuringSketchy(during / 1000);
                    if (timeContent.equals("0分钟前"))
                        timeContent = "刚刚";
                    holder1.commentTime.setText(timeContent);
                    // The listeners capture this row's comment and are set again on every bind;
                    // onViewRecycled clears them.
                    holder1.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onItemClick(v, userComment);
                            }
                        }
                    });
                    holder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (callback != null) {
                                callback.onItemLongClick(v, userComment);
                            }
                            return true;
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == ITEM_TYPE_REPLY) {
            ReplyItemViewHolder holder1 = (ReplyItemViewHolder) holder;
            try {
                UserComment userComment = mapPositionComment.get(position);
                UserComment userCommentTop = mapRootIdComment.get(userComment.getRootId());
                if (userComment != null) {
                    CommentUserInfo userInfo = userComment.getFromUserInfo();
                    Glide.with(holder1.itemView)
                            .load(userInfo.getAvatar())
                            .placeholder(R.drawable.ic_face_default)
                            .apply(RequestOptions.bitmapTransform(new GlideRoundTransformTop()))
                            .into(holder1.userIcon);
                    holder1.userName.setText(userInfo.getNickname());

                    long during = System.currentTimeMillis() - userComment.getCreateTime();
                    String timeContent = TimeUtils.formatDuringSketchy(during / 1000);
                    if (timeContent.equals("0分钟前"))
                        timeContent = "刚刚";
                    holder1.commentTime.setText(timeContent);
                    // A reply whose parent is the root shows only its text; a reply to another
                    // reply gets a prefix with the target user's nickname.
                    if (userComment.getParentId().equals(userComment.getRootId())) {
                        holder1.userComment.setText(Html.fromHtml(userComment.getContent().trim()));
                    } else {
                        CommentUserInfo toUser = userComment.getToUserInfo();
                        String replyContent = String.format("回复 %s:  %s", toUser.getNickname(), Html.fromHtml(userComment.getContent().trim()));

                        SpannableString spannableString = new SpannableString(replyContent);

                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#91333333"));
                        // The 3-character prefix "回复 " puts the nickname at index 3, and the end 4
                        // + length also covers the colon; e.g. nickname "Ann" tints indices 3–6,
                        // "Ann:". The colour string is ARGB with alpha 0x91 over 0x333333.
                        spannableString.setSpan(colorSpan, 3, 4+toUser.getNickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        holder1.userComment.setText(spannableString);
                    }
                    holder1.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onItemClick(v, userComment);
                            }
                        }
                    });
                    holder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (callback != null) {
                                callback.onItemLongClick(v, userComment);
                            }
                            return true;
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == ITEM_TYPE_SHOW_MORE) {
            ShowMoreReplyItemViewHolder holder1 = (ShowMoreReplyItemViewHolder) holder;
            holder1.position = position;
            // The row before a show-more row is the group's last loaded reply, or the top comment
            // itself when no reply is loaded; its root id locates the top comment.
            UserComment userComment = mapPositionComment.get(position -1);
            UserComment userCommentTop = mapRootIdComment.get(userComment.getRootId());

            List<UserComment> replyList = userCommentListMap.get(userCommentTop);
            holder1.userCommentTop = userCommentTop;
            String shoW = "";
            // With fewer than 8 replies loaded, the label shows the full reply total and the flag
            // is 0; otherwise a generic label with flag 1. The flag is passed on to
            // onItemShowMoreReplyClick.
            if (replyList.size() < 8) {
                shoW = String.format("展开 %d 条回复",userCommentTop.getReplyTotal());
                holder1.showMoreFlag = 0;
            } else {
                shoW = String.format("展开更多回复",userCommentTop.getReplyTotal());
                holder1.showMoreFlag = 1;

            }

            holder1.showMoreReplyMsg.setText(shoW);
            // The click reads the holder's fields when tapped, so it uses the values from this
            // holder's latest bind.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemShowMoreReplyClick(v, holder1.userCommentTop, holder1.showMoreFlag);
                    }
                }
            });

        } else if (getItemViewType(position) == ITEM_TYPE_EMPTY) {
            System.out.println("");
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data shows no rows, whatever totalItem holds.
        if (data ==null || data.size() == 0)
            return 0;
        return totalItem;
    }

    @Override
    public int getItemViewType(int position) {
        if (data ==null || data.size() == 0)
            return ITEM_TYPE_EMPTY;
        // Unboxes the stored type for a position that preDealData filled.
        return mapItemType.get(position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing on recycle stops a reused holder from keeping the previous row's comment in its
        // handlers.
        View.OnClickListener mOnClickListener = null;
        View.OnLongClickListener mOnLongClickListener = null;
        holder.itemView.setOnClickListener(mOnClickListener);
        holder.itemView.setOnLongClickListener(mOnLongClickListener);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public static class CommentItemViewHolder extends RecyclerView.ViewHolder {

        ImageView userIcon;

        TextView userName;

        TextView userComment;

        TextView commentTime;


        public CommentItemViewHolder(@NonNull View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.user_icon);
            userName = itemView.findViewById(R.id.user_name);
            userComment = itemView.findViewById(R.id.user_comment);
            commentTime = itemView.findViewById(R.id.comment_time);
        }
    }

    public static class ReplyItemViewHolder extends RecyclerView.ViewHolder {
        ImageView userIcon;

        TextView userName;

        TextView userComment;

        TextView commentTime;

        public ReplyItemViewHolder(@NonNull View itemView) {
            super(itemView);

            userIcon = itemView.findViewById(R.id.user_icon);
            userName = itemView.findViewById(R.id.user_name);
            userComment = itemView.findViewById(R.id.user_comment);
            commentTime = itemView.findViewById(R.id.comment_time);
        }
    }

    /**
     * Keeps the top comment and flag from binding for its click handler to read.
     */
    public static class ShowMoreReplyItemViewHolder extends RecyclerView.ViewHolder {

        TextView showMoreReplyMsg;

        UserComment userCommentTop;

        public int position;

        public int showMoreFlag;

        public ShowMoreReplyItemViewHolder(@NonNull View itemView) {
            super(itemView);
            showMoreReplyMsg = itemView.findViewById(R.id.show_more_reply);
        }
    }


    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * May be null; every handler checks before calling it.
     */
    protected OnCommentCallback callback;

    public void setItemClickListener(OnCommentCallback callback) {
        this.callback = callback;
    }


    public interface OnCommentCallback {

        //单击
        void onItemClick(View v, UserComment model);

        //长按
        void onItemLongClick(View v, UserComment model);

        /**
         * showMoreFlag is 0 when fewer than 8 replies were loaded and 1 otherwise.
         */
        void onItemShowMoreReplyClick(View v, UserComment userCommentTop, int showMoreFlag);
    }
}
