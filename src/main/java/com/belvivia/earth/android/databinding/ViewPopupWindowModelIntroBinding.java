/*
 * Binds the view_popup_window_model_intro layout, a RelativeLayout root holding an ImageView and a
 * TextView. The inflate overloads build the views and hand the root to bind, which resolves
 * closeIv and modelIntro by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewPopupWindowModelIntroBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView closeIv;

    public final TextView modelIntro;

    private ViewPopupWindowModelIntroBinding(RelativeLayout rootView, ImageView closeIv,
            TextView modelIntro) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.modelIntro = modelIntro;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopupWindowModelIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopupWindowModelIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root whether or not it is attached, because attachment is done
        // separately with addView; parent must not be null in that case.
        View root = inflater.inflate(R.layout.view_popup_window_model_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopupWindowModelIntroBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // closeIv is checked before modelIntro, so if both are missing the error names
            // close_iv.
            id = R.id.close_iv;
            ImageView closeIv = (ImageView) rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.model_intro;
            TextView modelIntro = (TextView) rootView.findViewById(id);
            if (modelIntro == null) {
                break missingId;
            }

            // The RelativeLayout cast is unchecked: a different root type raises
            // ClassCastException here rather than the NullPointerException below.
            return new ViewPopupWindowModelIntroBinding((RelativeLayout) rootView, closeIv,
                    modelIntro);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
