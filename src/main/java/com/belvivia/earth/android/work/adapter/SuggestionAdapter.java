/*
 * Lists place suggestions from a Tencent location search result in a RecyclerView. Each row is
 * built in code as a vertical LinearLayout holding a title TextView and a region TextView, and the
 * holder keeps both. onBindViewHolder fills them from the list, and a row click passes that row's
 * SuggestionData to the callback. setData swaps in a new list and redraws every row.
 */
package com.belvivia.earth.android.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.lbssearch.object.result.SuggestionResultObject;

import java.util.List;

/**
 * Place suggestions for the address being typed: the place's name, then its province, city and
 * district. A click hands the place to the callback.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionHolder> {

    /**
     * Held by reference rather than copied; a null list gives zero rows.
     */
    private List<SuggestionResultObject.SuggestionData> data;
    /**
     * Optional, and read at click time, so setting it after the rows are bound still takes effect;
     * while it is null, clicks do nothing.
     */
    private OnLocationItemCallback callback;

    public SuggestionAdapter(List<SuggestionResultObject.SuggestionData> data) {
        this.data = data;
    }

    public void setData(List<SuggestionResultObject.SuggestionData> data) {
        this.data = data;
        // Redraws every row, because the new list need not match the old one item for item.
        notifyDataSetChanged();
    }

    public void setCallback(OnLocationItemCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public SuggestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 12dp converted to pixels for this display, e.g. 36px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // RecyclerView item views need RecyclerView.LayoutParams; rows fill the width and wrap
        // their two lines of text.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(Color.parseColor("#333333"));
        TextView region = new TextView(context);
        region.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        region.setTextColor(Color.parseColor("#999999"));
        layout.addView(title);
        layout.addView(region);
        return new SuggestionHolder(layout, title, region);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionHolder holder, int position) {
        final SuggestionResultObject.SuggestionData item = data.get(position);
        holder.title.setText(item.title);
        StringBuilder region = new StringBuilder();
        // Joins only the non-empty parts, with single spaces between them, so a missing part
        // leaves no double space: province "A", an empty city and district "C" give "A C".
        for (String part : new String[]{item.province, item.city, item.district}) {
            if (!TextUtils.isEmpty(part)) {
                if (region.length() > 0) {
                    region.append(' ');
                }
                region.append(part);
            }
        }
        holder.region.setText(region);
        // The listener is set again on every bind and captures this position's item, so a recycled
        // view reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the two text views, so binding needs no view lookups.
     */
    static class SuggestionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView region;

        SuggestionHolder(View itemView, TextView title, TextView region) {
            super(itemView);
            this.title = title;
            this.region = region;
        }
    }

    /**
     * Receives the suggestion whose row was clicked.
     */
    public interface OnLocationItemCallback {
        void onClick(SuggestionResultObject.SuggestionData data);
    }
}
