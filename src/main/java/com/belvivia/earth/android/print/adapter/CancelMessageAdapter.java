/*
 * Shows cancellation reasons as a single-choice list of radio buttons and returns the chosen text
 * through getSelectMsg. The selection is one index, selectPosition, which starts at 0, so the
 * first reason is preselected. Checking a button moves the index and rebinds all rows, so only
 * that row stays checked.
 */
package com.belvivia.earth.android.print.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;

import java.util.List;

public class CancelMessageAdapter extends RecyclerView.Adapter<CancelMessageAdapter.CancelMessageViewHolder> {

    private List<String> messageList;

    /**
     * Not checked against the list size; getSelectMsg handles an out-of-range value.
     */
    private int selectPosition;

    public CancelMessageAdapter() {
    }

    public CancelMessageAdapter(List<String> messageList) {
        this.messageList = messageList;
    }

    public List<String> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<String> messageList) {
        this.messageList = messageList;
    }

    /**
     * Returns "" when the index is out of range or the list is empty, because List.get then throws
     * and the exception is caught; a null list also yields "".
     */
    public String getSelectMsg(){
        try {
            return getItem(selectPosition);
        } catch (Exception e) {
          return "";
        }
    }

    @NonNull
    @Override
    public CancelMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cancel_item, parent, false);
        return new CancelMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CancelMessageViewHolder holder, int position) {

        // Removing the listener before setChecked keeps binding, including the rebinding of
        // recycled rows, from being taken as a user selection.
        holder.radioButton.setOnCheckedChangeListener(null);
        if (selectPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        String item = getItem(position);
        // The two leading spaces separate the text from the radio circle.
        holder.radioButton.setText("  "+item);


        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking is ignored; the previously selected row is cleared by the rebind
                // triggered here.
                if (isChecked) {
                    selectPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageList == null ? 0 : messageList.size();
    }



    private String getItem(int position) {

        return messageList == null ? "" : messageList.get(position);
    }

    class CancelMessageViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public CancelMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.cancel_message);
        }
    }
}
