/*
 * Shows a list of AdActivityRule items in a RecyclerView, each bound through a view binding as a
 * title and a block of description lines. setRuleList only replaces the reference and does not
 * notify observers, so a caller that updates a list already on screen has to notify the adapter
 * itself. A null list counts as empty.
 */
package com.belvivia.earth.android.ads.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.ads.bean.AdActivityRule;
import com.belvivia.earth.android.databinding.AdActivityRuleItemViewBinding;

import java.util.List;

public class AdActivityRuleAdapter extends RecyclerView.Adapter{

    private List<AdActivityRule> ruleList;

    public void setRuleList(List<AdActivityRule> ruleList) {
        this.ruleList = ruleList;
    }


    class RuleViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;

        public RuleViewHolder(AdActivityRuleItemViewBinding binding) {
            super(binding.getRoot());
            titleTv = binding.ruleTitle;
            contentTv = binding.ruleContent;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToParent false because RecyclerView adds the item view
        // itself.
        AdActivityRuleItemViewBinding binding = AdActivityRuleItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RuleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RuleViewHolder instances.
        dataUi((RuleViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return ruleList == null?0:ruleList.size();
    }

    private void dataUi(RuleViewHolder ruleViewHolder,int position){
        // getItem returns null only for a null list; a position outside the list makes List.get
        // throw.
        AdActivityRule ruleData = getItem(position);
        if (ruleData == null){
            return;
        }

        // An empty title clears the text a recycled holder already had.
        if (!TextUtils.isEmpty(ruleData.getTitle())){
            ruleViewHolder.titleTv.setText(ruleData.getTitle());
        } else {
            ruleViewHolder.titleTv.setText("");
        }

        // A null description list throws here and the content is cleared. Each
        // non-empty line ends with "\n".
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // Empty and null entries are dropped, so "A", "", "B" gives A and B, each followed by
            // a newline.
            for (String desData : ruleData.getDesLists()) {
                if (!TextUtils.isEmpty(desData)) {
                    stringBuilder.append(desData).append("\n");
                }
            }
            ruleViewHolder.contentTv.setText(stringBuilder.toString());
        }catch (Exception e){
            ruleViewHolder.contentTv.setText("");
        }

    }

    public AdActivityRule getItem(int position){
        return ruleList == null?null:ruleList.get(position);
    }
}
