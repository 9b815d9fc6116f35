/*
 * Holds typed references into view_popup_window_menu_common_bottom, using the same two ids and
 * field names as ViewPopupWindowMenuChangjingBinding, a TextView and a RecyclerView under a
 * RelativeLayout root, but from a different layout resource. inflate creates the tree and defers
 * to bind, which checks both children before the private constructor stores them.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewPopupWindowMenuCommonBottomBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView popupWindowMenuChangjingName;

    public final RecyclerView popupWindowMenuChangjingRecylerView;

    private ViewPopupWindowMenuCommonBottomBinding(RelativeLayout rootView,
            TextView popupWindowMenuChangjingName, RecyclerView popupWindowMenuChangjingRecylerView) {
        this.rootView = rootView;
        this.popupWindowMenuChangjingName = popupWindowMenuChangjingName;
        this.popupWindowMenuChangjingRecylerView = popupWindowMenuChangjingRecylerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopupWindowMenuCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a detached view; the caller still has to add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopupWindowMenuCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below instead of through the inflater, so root is always the
        // layout's top view and never the parent.
        View root = inflater.inflate(R.layout.view_popup_window_menu_common_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopupWindowMenuCommonBottomBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in field order, and the first id that findViewById cannot find ends the
            // block, so later ids are never searched. A view that has the right id but the wrong
            // type fails with ClassCastException instead.
            id = R.id.popup_window_menu_changjing_name;
            TextView popupWindowMenuChangjingName = (TextView) rootView.findViewById(id);
            if (popupWindowMenuChangjingName == null) {
                break missingId;
            }

            id = R.id.popup_window_menu_changjing_recyler_view;
            RecyclerView popupWindowMenuChangjingRecylerView = (RecyclerView) rootView.findViewById(id);
            if (popupWindowMenuChangjingRecylerView == null) {
                break missingId;
            }

            return new ViewPopupWindowMenuCommonBottomBinding((RelativeLayout) rootView,
                    popupWindowMenuChangjingName, popupWindowMenuChangjingRecylerView);
        }
        // Only reached by a break, with id naming the failed lookup; for example, if the recycler
        // view is absent, id was set at the second lookup and the message ends in that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
