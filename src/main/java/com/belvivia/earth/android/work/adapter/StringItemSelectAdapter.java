/*
 * Shows a list of strings in which the entry equal to `selectItem` is highlighted in blue with a
 * visible status icon. Taps are passed to the `OnItemSelectCallback` with the tapped string. The
 * adapter never changes `selectItem` itself, so the highlight stays on the entry given to the
 * constructor.
 */
package com.belvivia.earth.android.work.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;

import java.util.List;

public class StringItemSelectAdapter extends RecyclerView.Adapter<StringItemSelectAdapter.MyViewHolder> {
    private List<String> data;

    private OnItemSelectCallback callback;

    /**
     * Compared with equals against each row's string; null means no row is highlighted.
     */
    String selectItem;
    public StringItemSelectAdapter(List<String> data,String selectItem) {
        this.data = data;
        this.selectItem = selectItem;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public OnItemSelectCallback getItemClickListener() {
        return callback;
    }

    public void setItemSelectCallback(OnItemSelectCallback itemClickListener) {
        this.callback = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.string_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // Ignores payloads and always rebinds the whole row.
        onBindViewHolder(holder,position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String objects = getItemObject(position);
        data2Ui(objects,holder,position);
    }

    /**
     * Returns null when the list is missing or the position is out of range, so binding shows
     * empty text instead of crashing.
     */
    private String getItemObject(int position) {
        if (data == null) {
            return null;
        }
        try {
            return data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When `selectItem` is null only the icon is hidden and the text colour is left as is;
     * otherwise the matching row gets blue text and a visible icon, and every other row gets dark
     * grey text and a hidden icon.
     */
    protected void data2Ui(String item,MyViewHolder holder,int position) {
       holder.item_msg.setText(item);
       if (selectItem == null) {
           holder.item_state.setVisibility(View.INVISIBLE);
       }else if (selectItem.equals(item)){
           holder.item_msg.setTextColor(Color.parseColor("#ff1e6fff"));
           holder.item_state.setVisibility(View.VISIBLE);
       }else {
           holder.item_msg.setTextColor(Color.parseColor("#ff333333"));
           holder.item_state.setVisibility(View.INVISIBLE);
       }

        // Passes the bound string, which may be null, and the row view to the callback.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSelect(holder.rootView,item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        //名称
        TextView item_msg;
        ImageView item_state;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            item_msg = itemView.findViewById(R.id.item_msg);
            item_state = itemView.findViewById(R.id.item_select_status);
        }
    }

    public interface OnItemSelectCallback{
        void onSelect(View view, String item);
    }
}
