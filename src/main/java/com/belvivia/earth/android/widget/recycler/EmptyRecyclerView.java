/*
 * Shows a sibling empty view in place of this list whenever there is no adapter or the adapter has
 * no items. The empty view is found lazily in the parent by a fixed id, on the first check or
 * setter call, and then cached. setAdapter moves a data observer from the old adapter to the new
 * one. Only change, insert and remove notifications re-run the check. The text and image setters
 * fill the empty view's children and then re-check.
 */
package com.belvivia.earth.android.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;

public class EmptyRecyclerView extends RecyclerView {
    private static final String TAG = "EmptyRecyclerView";

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View emptyView;
    private String emptyText;
    private int emptyImageResourceId;

    /**
     * RecyclerView 检查是否为空
     */
    private void checkIfEmpty() {
        // Lookup is retried on every check until it succeeds, so a parent that is not there yet
        // just leaves emptyView null for now.
        if (emptyView == null) {
            emptyView = getDefaultEmptyView();
        }
        if (emptyView != null) {
            // True for a null adapter as well as for zero items.
            boolean emptyViewVisible =
                    getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            // The list and the empty view are always set to opposite states, so they never both
            // show.
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregister first so the old adapter stops driving this view's empty state after the
        // swap.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Re-check at once so the visibility matches the new adapter, for example a null adapter
        // shows the empty view.
        checkIfEmpty();
    }

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Log.i(TAG,"onItemRangeInserted"+itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    /**
     * 获取设置的空的内容
     */
    private View getDefaultEmptyView() {

        try {
            // Any failure, such as no parent yet, is caught and gives null, and callers treat null
            // as having no empty view.
            View parent = (View) getParent();
            return parent.findViewById(R.id.id_empty_view);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The text is stored even when no empty view can be found, and in that case the UI is left
     * untouched.
     */
    public void setEmptyText(String str) {
        this.emptyText = str;
        if (emptyView == null) {
            emptyView = getDefaultEmptyView();
        }
        if (emptyView == null) {
            return;
        }
        // The text goes into the child with id empty_text inside the empty view.
        TextView textView = emptyView.findViewById(R.id.empty_text);
        textView.setText(emptyText);
        checkIfEmpty();
    }

    public void setEmptyImageResourceId(int id) {
        this.emptyImageResourceId = id;
        if (emptyView == null) {
            emptyView = getDefaultEmptyView();
        }
        if (emptyView == null) {
            return;
        }
        // The image goes into the child with id empty_iv inside the empty view.
        ImageView imageView = emptyView.findViewById(R.id.empty_iv);
        imageView.setImageResource(emptyImageResourceId);
        checkIfEmpty();
    }

}
