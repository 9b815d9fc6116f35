/*
 * Backs a RecyclerView list of FollowInfo rows, and shows a single placeholder row with a tip text
 * whenever the list is null or empty. The hosting screen passes the list in and sets the logged-in
 * user id and a click listener. It then changes the list through setData, add, addFollow,
 * updateFollow, removeFollow and delete, each of which sends a matching RecyclerView notification.
 * Binding fills the avatar, nickname, member badge and follow button from each FollowInfo, and
 * forwards row taps and button taps to ItemClickListener. The list is held by reference, so a
 * caller that keeps the list shares it with the adapter.
 */
package com.belvivia.earth.android.me.personalhomepage.adapter;

import android.graphics.Color;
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
import com.belvivia.earth.android.me.personalhomepage.bean.FollowInfo;
import com.belvivia.earth.android.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class FollowersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_EMPTY = 1;
    private int itemType = ITEM_TYPE_NORMAL;
    /**
     * Bound into the empty-state row each time that row is bound, so a new value from setEmptyTips
     * appears after the next refresh.
     */
    protected String emptyTips = "您还没有关注任何人";
    private List<FollowInfo> data;
    private ItemClickListener mCallback;
    /**
     * Compared with each row's user id; the row whose id equals this one hides its follow button.
     */
    private String loginUserId;

    public FollowersAdapter(List<FollowInfo> data) {
        this.data = data;
    }

    public void setEmptyTips(String emptyTips) {
        this.emptyTips = emptyTips;
    }
    public void setLoginUserId(String loginUserId){
        this.loginUserId = loginUserId;
    }
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mCallback = itemClickListener;
    }

    /**
     * Swaps the list reference and redraws everything; null or an empty list switches the adapter
     * to its single empty row.
     */
    public void setData(List<FollowInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list itself is adopted, so later appends also change the
     * caller's list. A full refresh is used because the first items replace the empty row.
     */
    public void add(List<FollowInfo> newData) {
        if (this.data == null) {
            this.data = newData;
        } else {
            this.data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds one follow, or replaces it in place through updateFollow when an equal FollowInfo (by
     * its equals) is already present; null input is ignored.
     */
    public void addFollow(FollowInfo followInfo){
        if(this.data == null){
            this.data = new ArrayList<>();
        }
        if(this.data != null && followInfo != null){
            int position = this.data.indexOf(followInfo);
            if (position >= 0) {
                updateFollow(followInfo);
            }else{
                this.data.add(followInfo);
                notifyDataSetChanged();
            }
        }
    }
    /**
     * Replaces the first element equal to followInfo and redraws only that row; nothing happens
     * when it is absent.
     */
    public void updateFollow(FollowInfo followInfo){
        if(data != null && followInfo != null){
            int position = data.indexOf(followInfo);
            if(position >= 0){
                this.data.set(position,followInfo);
                notifyItemChanged(position);
            }
        }
    }
    public void removeFollow(FollowInfo followInfo){
        if(data != null && followInfo != null){
            int position = data.indexOf(followInfo);
            if(position >= 0){
                data.remove(followInfo);
                // Once the last item is gone, getItemCount still reports 1 for the empty row, so
                // notifyItemRemoved would not match the count; a full refresh lets that row switch
                // to the empty type.
                if (data.size() == 0) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRemoved(position);
                }
            }
        }
    }
    /**
     * Removes by index and ignores indexes at or past the size; a negative index throws inside the
     * try, where it is only printed.
     */
    public void delete(int position){
        if(data == null) return;
        if(position >= data.size()) return;
        try {
            data.remove(position);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two types returned by getItemViewType arrive here, so the null return is not
        // reached by this adapter's own types.
        if (viewType == ITEM_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.v126_user_list_item_layout, parent, false);
            return new FansAdapterViewHolder(view);
        } else if (viewType == ITEM_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_model_result_layout, parent, false);
            return new EmptyFollowViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
            FansAdapterViewHolder fatherHolder = (FansAdapterViewHolder) holder;
            updateUserInfoToUi(fatherHolder,position);
        } else if (getItemViewType(position) == ITEM_TYPE_EMPTY) {
            EmptyFollowViewHolder emptyHolder = (EmptyFollowViewHolder) holder;
            emptyHolder.textView.setText(emptyTips);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private void updateUserInfoToUi(final FansAdapterViewHolder holder, final int position) {
        // position indexes data directly, because normal rows exist only while data is non-empty
        // and getItemCount then equals its size.
        final FollowInfo followInfo = data.get(position);
        if(holder == null || followInfo == null) return;
        // Any exception while filling the row is printed, and the views not yet set keep what the
        // recycled holder showed before.
        try {
            holder.nameTv.setText(followInfo.getNickname());
            if (followInfo.getAvatar() != null && followInfo.getAvatar().contains("default")) {
                Glide.with(holder.faceIv.getContext())
                        .load(followInfo.getAvatar())
                        .placeholder(R.drawable.v126_user_icon_default)
                        .error(R.drawable.v126_user_icon_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(2)))
                        .into(holder.faceIv);
            } else {
                Glide.with(holder.faceIv.getContext())
                        .load(followInfo.getAvatar())
                        .placeholder(R.drawable.v126_user_icon_default)
                        .error(R.drawable.v126_user_icon_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(2)))
                        .into(holder.faceIv);
            }
            // Level 0 hides the badge and levels 1 to 4 each pick a badge image; because
            // visibility is reset to VISIBLE first, any other level shows the badge with the image
            // the view already held.
            int memberLevel = followInfo.getMemberLevel();
            holder.memberStatusTv.setVisibility(View.VISIBLE);
            if (memberLevel == 0) {
                holder.memberStatusTv.setVisibility(View.GONE);
            } else if (memberLevel == 1) {
                holder.memberStatusTv.setImageResource(R.drawable.v126_general_member);
            } else if (memberLevel == 2) {
                holder.memberStatusTv.setImageResource(R.drawable.v126_professional_member);
            } else if (memberLevel == 3) {
                holder.memberStatusTv.setImageResource(R.drawable.v126_education_member);
            } else if (memberLevel == 4) {
                //高级会员
                holder.memberStatusTv.setImageResource(R.drawable.v126_luxury_member);
            }
            // The logged-in user's own row gets no follow button and no new click listeners; a
            // null user id throws here and lands in the catch.
            if(followInfo.getUserId().equals(loginUserId)){
                holder.subscribeTv.setVisibility(View.GONE);
            }else{
                holder.subscribeTv.setVisibility(View.VISIBLE);
                // A true flag shows the subscribed background, colour and label, and false shows
                // the unsubscribed ones.
                if(followInfo.getFlag()){
                    holder.subscribeTv.setBackgroundResource(R.drawable.subscribe_text_bg);
                    holder.subscribeTv.setTextColor(Color.parseColor("#ff1e6fff"));
                    holder.subscribeTv.setText("已关注");
                }else{
                    holder.subscribeTv.setBackgroundResource(R.drawable.unsubscribe_text_bg);
                    holder.subscribeTv.setTextColor(Color.parseColor("#ffffffff"));
                    holder.subscribeTv.setText("关注");
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mCallback != null){
                            mCallback.onItemClick(v,followInfo);
                        }
                    }
                });
                // The flag and the row's current position are read when the click happens.
                holder.subscribeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                            // row is being removed or right after a full refresh, so the receiver
                            // can get -1.
                            mCallback.onSubscribeStateChanged(v,followInfo, holder.getAdapterPosition(), followInfo.getFlag());
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Holder for the empty-state row; its text view is refilled from emptyTips on each bind.
     */
    static final class EmptyFollowViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public EmptyFollowViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.msg_empty);
        }
    }

    static class FansAdapterViewHolder extends RecyclerView.ViewHolder{
        ImageView faceIv;
        TextView nameTv;
        ImageView memberStatusTv;
        TextView subscribeTv;

        public FansAdapterViewHolder(View itemView) {
            super(itemView);
            faceIv = (ImageView) itemView.findViewById(R.id.user_icon);
            nameTv = (TextView) itemView.findViewById(R.id.user_name);
            memberStatusTv = (ImageView) itemView.findViewById(R.id.member_info_image);
            subscribeTv = itemView.findViewById(R.id.subscribeUser);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item, so the empty-state row is shown.
        if(data == null || data.size() == 0){
            return 1;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has items, not on position, so all rows share
        // one type at a time.
        if(data != null && data.size() != 0){
            return ITEM_TYPE_NORMAL;
        }
        return ITEM_TYPE_EMPTY;
    }

    /**
     * isSubscribed carries the flag as it was at tap time, before the receiver changes anything.
     */
    public interface ItemClickListener{
        void onItemClick(View v,FollowInfo followInfo);
        void onSubscribeStateChanged(View v,FollowInfo followInfo, int itemIndex, boolean isSubscribed);
    }
}
