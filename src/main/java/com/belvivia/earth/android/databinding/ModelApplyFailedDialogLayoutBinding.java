/*
 * Gives typed, non-null access to the two named child views of the
 * model_apply_failed_dialog_layout resource and to its LinearLayout root. Both inflate overloads
 * end in bind, which looks up each required id and either builds the binding or throws, so no
 * half-filled instance can exist.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ModelApplyFailedDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView applyFailedMsg;

    @NonNull
    public final LinearLayout modelNameLayout;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views it has already
     * checked for null.
     */
    private ModelApplyFailedDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView applyFailedMsg, @NonNull LinearLayout modelNameLayout) {
        this.rootView = rootView;
        this.applyFailedMsg = applyFailedMsg;
        this.modelNameLayout = modelNameLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelApplyFailedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelApplyFailedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching is left to the
        // next step, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.model_apply_failed_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelApplyFailedDialogLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = R.id.apply_failed_msg;
            TextView applyFailedMsg = rootView.findViewById(id);
            if (applyFailedMsg == null) {
                break missingId;
            }

            id = R.id.model_name_layout;
            LinearLayout modelNameLayout = rootView.findViewById(id);
            if (modelNameLayout == null) {
                break missingId;
            }

            // The cast requires the root of the tree passed to bind to be a LinearLayout; any
            // other root type throws ClassCastException.
            return new ModelApplyFailedDialogLayoutBinding((LinearLayout) rootView, applyFailedMsg,
                    modelNameLayout);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view. For example, if apply_failed_msg is found but model_name_layout is not, the name
        // ends in id/model_name_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
