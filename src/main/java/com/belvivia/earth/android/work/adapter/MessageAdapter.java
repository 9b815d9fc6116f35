package com.belvivia.earth.android.work.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.DateUtils;
import com.belvivia.earth.android.work.moudle.MessageBean;

import java.util.List;

/**
 * Lists unread messages, then one divider row, then read messages. The row count comes from
 * notReadCount and readCount, not from the size of data.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private int ITEM_TYPE_NORMAL = 0;
    private int ITEM_TYPE_DIVIDER = 1;
    private int readCount = 0;//已经读过的消息
    private int notReadCount = 0;//未读的消息
    protected List<MessageBean> data;

    public MessageAdapter(List<MessageBean> messages) {
        this.data = messages;
    }


    /**
     * Replaces the list and both counts. The counts must describe this list, because getItemCount
     * and getItemViewType use only them to lay out rows.
     */
    public void setData(List<MessageBean> messages, int notReadCount, int readCount) {
        this.data = messages;
        this.readCount = readCount;
        this.notReadCount = notReadCount;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, which is the caller's own list from the constructor or
     * setData, so data must not be null here. The new counts are added to the running totals.
     */
    public void addData(List<MessageBean> messages, int notReadCount, int readCount) {
        this.data.addAll(messages);
        this.readCount += readCount;
        this.notReadCount += notReadCount;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_NORMAL) {
            View view = inflater.inflate(R.layout.msg_item_layout, parent, false);
            return new MessageViewHolder(view);
        } else if (viewType == ITEM_TYPE_DIVIDER) {
            View view = inflater.inflate(R.layout.msg_item_divider_layout, parent, false);
            return new DividerViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Divider rows bind nothing; only normal rows read from data.
      if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
            final MessageViewHolder messageHolder = (MessageViewHolder) holder;
            try {
                MessageBean messageBean = data.get(position);
                if (messageBean != null) {
                    messageHolder.msg_type.setText(messageBean.getTitle() + " " + messageBean.getName());
                    String updateTime = messageBean.getUpdateTime();
                    messageHolder.msg_date.setText(DateUtils.getDataFromString(updateTime));
                    messageHolder.msg_content.setText(Html.fromHtml(messageBean.getMessage()));
                    // itemClickListener is read when the click happens, so a listener set after
                    // binding still receives clicks.
                    messageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, messageBean);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == ITEM_TYPE_DIVIDER) {
      }
    }

    /**
     * Examples: 3 unread and 5 read gives 3 + 1 + 5 = 9 rows; 3 unread only gives 4; 5 read only
     * gives 5. Both counts zero gives 0 rows even when data is not empty.
     */
    @Override
    public int getItemCount() {
        if (data == null || data.size() == 0) {
            return 0;
        }

        if (notReadCount == 0 && readCount == 0) {//无消息
            return notReadCount;
        } else if (notReadCount != 0 && readCount == 0) {//只有未读消息  消息+分割线
            return notReadCount + 1;
        } else if ((notReadCount == 0 && readCount != 0)//只有已读消息  消息
                    ) {
            return readCount;
        }

        //都有 消息+分割线
        return notReadCount + 1 + readCount;
    }

    /**
     * The divider sits at position notReadCount. With 3 unread, rows 0 to 2 are normal and row 3
     * is the divider. With no unread messages there is no divider.
     */
    @Override
    public int getItemViewType(int position) {
        if (data == null || data.size() == 0
                ||//无消息
                notReadCount == 0//无未读消息
        ) {
            return ITEM_TYPE_NORMAL;
        }
        if (position == notReadCount) {
            return ITEM_TYPE_DIVIDER;
        }
        return ITEM_TYPE_NORMAL;
    }


    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView msg_type;
        TextView msg_date;
        TextView msg_content;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            msg_type = itemView.findViewById(R.id.msg_type);
            msg_date = itemView.findViewById(R.id.msg_date);
            msg_content = itemView.findViewById(R.id.msg_content);
        }
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }



    protected OnMessageCallback itemClickListener;

    public interface OnMessageCallback {
        void onItemClick(View v, MessageBean messageBean);
    }

    public OnMessageCallback getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnMessageCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
