/*
 * Gives typed access to the eleven named child views of the model_build_task_layout resource and
 * to its LinearLayout root. Both inflate overloads inflate the tree and pass it to bind. bind
 * resolves each id in turn, stops at the first one it cannot find, and throws a
 * NullPointerException naming that id. The fields are final and set once in the private
 * constructor, so each instance stays tied to the single tree it was built from.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ModelBuildTaskLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind assigns this lookup to an ImageView, so a view of any other class under the cancel id
     * fails with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ImageView cancel;

    @NonNull
    public final TextView modelName;

    @NonNull
    public final LinearLayout modelNameLayout;

    @NonNull
    public final TextView modelNameMsg;

    @NonNull
    public final TextView modelPhoto;

    @NonNull
    public final LinearLayout modelPhotoLayout;

    @NonNull
    public final TextView modelPhotoMsg;

    @NonNull
    public final TextView modelTime;

    @NonNull
    public final LinearLayout modelTimeLayout;

    @NonNull
    public final TextView modelTimeMsg;

    @NonNull
    public final TextView title;

    private ModelBuildTaskLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
            @NonNull TextView modelName, @NonNull LinearLayout modelNameLayout,
            @NonNull TextView modelNameMsg, @NonNull TextView modelPhoto,
            @NonNull LinearLayout modelPhotoLayout, @NonNull TextView modelPhotoMsg,
            @NonNull TextView modelTime, @NonNull LinearLayout modelTimeLayout,
            @NonNull TextView modelTimeMsg, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.modelName = modelName;
        this.modelNameLayout = modelNameLayout;
        this.modelNameMsg = modelNameMsg;
        this.modelPhoto = modelPhoto;
        this.modelPhotoLayout = modelPhotoLayout;
        this.modelPhotoMsg = modelPhotoMsg;
        this.modelTime = modelTime;
        this.modelTimeLayout = modelTimeLayout;
        this.modelTimeMsg = modelTimeMsg;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelBuildTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root element's layout_ attributes have no parent to
        // build layout parameters from, so they are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelBuildTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false, so the inflater never attaches the tree itself.
        // Attaching is done once, below, and only on request.
        View root = inflater.inflate(R.layout.model_build_task_layout, parent, false);
        // If attachToParent is true, parent must be non-null. The root is added as the parent's
        // last child before bind runs, so a bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelBuildTaskLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            // The lookups run in alphabetical order of id name, so the id reported is the first
            // missing one in that order, not the first in the layout file.
            id = R.id.cancel;
            ImageView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.model_name;
            TextView modelName = rootView.findViewById(id);
            if (modelName == null) {
                break missingId;
            }

            id = R.id.model_name_layout;
            LinearLayout modelNameLayout = rootView.findViewById(id);
            if (modelNameLayout == null) {
                break missingId;
            }

            id = R.id.model_name_msg;
            TextView modelNameMsg = rootView.findViewById(id);
            if (modelNameMsg == null) {
                break missingId;
            }

            id = R.id.model_photo;
            TextView modelPhoto = rootView.findViewById(id);
            if (modelPhoto == null) {
                break missingId;
            }

            id = R.id.model_photo_layout;
            LinearLayout modelPhotoLayout = rootView.findViewById(id);
            if (modelPhotoLayout == null) {
                break missingId;
            }

            id = R.id.model_photo_msg;
            TextView modelPhotoMsg = rootView.findViewById(id);
            if (modelPhotoMsg == null) {
                break missingId;
            }

            id = R.id.model_time;
            TextView modelTime = rootView.findViewById(id);
            if (modelTime == null) {
                break missingId;
            }

            id = R.id.model_time_layout;
            LinearLayout modelTimeLayout = rootView.findViewById(id);
            if (modelTimeLayout == null) {
                break missingId;
            }

            id = R.id.model_time_msg;
            TextView modelTimeMsg = rootView.findViewById(id);
            if (modelTimeMsg == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. Any failure jumps past this return
            // to the name lookup below.
            return new ModelBuildTaskLayoutBinding((LinearLayout) rootView, cancel, modelName,
                    modelNameLayout, modelNameMsg, modelPhoto, modelPhotoLayout, modelPhotoMsg,
                    modelTime, modelTimeLayout, modelTimeMsg, title);
        }
        // Example: if cancel and model_name are found but model_name_layout is not, id still holds
        // model_name_layout. The two views already found are dropped, and the message ends in
        // id/model_name_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
