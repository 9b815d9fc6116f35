/*
 * Turns the view_popup_window_menu_changjing layout into a typed holder: inflate builds the view
 * tree, bind finds a TextView and a RecyclerView beneath the RelativeLayout root, and the private
 * constructor keeps them in public final fields. Both inflate overloads end in bind, so a missing
 * child is reported the same way on every path.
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

public final class ViewPopupWindowMenuChangjingBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView popupWindowMenuChangjingName;

    public final RecyclerView popupWindowMenuChangjingRecylerView;

    private ViewPopupWindowMenuChangjingBinding(RelativeLayout rootView, TextView popupWindowMenuChangjingName, RecyclerView popupWindowMenuChangjingRecylerView) {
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
    public static ViewPopupWindowMenuChangjingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build LayoutParams from, so the root's
        // own layout attributes take effect only once the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopupWindowMenuChangjingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, so the call returns the layout root
        // itself rather than parent, and that root is what bind must receive; parent still shapes
        // the root's LayoutParams. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.view_popup_window_menu_changjing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopupWindowMenuChangjingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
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

            // The cast assumes the layout's top view is a RelativeLayout; any other root type
            // throws ClassCastException here.
            return new ViewPopupWindowMenuChangjingBinding((RelativeLayout) rootView, popupWindowMenuChangjingName,
                    popupWindowMenuChangjingRecylerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
