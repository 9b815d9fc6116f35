/*
 * Binds the nine named child views of the model_comment_dialog_layout resource, whose root is a
 * RelativeLayout, to typed final fields. Callers go through inflate, which inflates the tree and
 * optionally attaches it to a parent, or call bind on a tree they already have. bind checks each
 * id in a fixed order and either returns a complete binding or throws a NullPointerException
 * naming the first absent id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.emoji.view.EmotionEditText;

public final class ModelCommentDialogLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to RelativeLayout, so the tree handed to bind
     * must have a RelativeLayout at its top.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout faceContainer;

    @NonNull
    public final LinearLayout faceContainerLayout;

    @NonNull
    public final RecyclerView faceHistoryRecyclerView;

    /**
     * bind assigns this lookup to EmotionEditText, so the view under the mEtMsg id must be of that
     * class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final EmotionEditText mEtMsg;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final Button sendMsg;

    @NonNull
    public final CheckBox toolboxBtnFace;

    @NonNull
    public final LinearLayout topInputLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Private and reached only from bind, after every one of the nine views has been found
     * non-null.
     */
    private ModelCommentDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout faceContainer, @NonNull LinearLayout faceContainerLayout,
            @NonNull RecyclerView faceHistoryRecyclerView, @NonNull EmotionEditText mEtMsg,
            @NonNull RadioGroup radioGroup, @NonNull Button sendMsg,
            @NonNull CheckBox toolboxBtnFace, @NonNull LinearLayout topInputLayout,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.faceContainer = faceContainer;
        this.faceContainerLayout = faceContainerLayout;
        this.faceHistoryRecyclerView = faceHistoryRecyclerView;
        this.mEtMsg = mEtMsg;
        this.radioGroup = radioGroup;
        this.sendMsg = sendMsg;
        this.toolboxBtnFace = toolboxBtnFace;
        this.topInputLayout = topInputLayout;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelCommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes are not turned into layout
        // parameters at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelCommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so that adding the view happens exactly once, in the
        // step below.
        View root = inflater.inflate(R.layout.model_comment_dialog_layout, parent, false);
        // The caller must supply a non-null parent whenever attachToParent is true. The root is
        // added before bind runs, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelCommentDialogLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            // The checks run in alphabetical order of id name, and the first null ends the block.
            // The error therefore names the earliest missing id in that order.
            id = R.id.face_container;
            LinearLayout faceContainer = rootView.findViewById(id);
            if (faceContainer == null) {
                break missingId;
            }

            id = R.id.face_container_layout;
            LinearLayout faceContainerLayout = rootView.findViewById(id);
            if (faceContainerLayout == null) {
                break missingId;
            }

            id = R.id.face_history_recyclerView;
            // findViewById searches the whole subtree under rootView, so nested views are found at
            // any depth. If an id appears more than once, only one match is returned.
            RecyclerView faceHistoryRecyclerView = rootView.findViewById(id);
            if (faceHistoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.mEtMsg;
            EmotionEditText mEtMsg = rootView.findViewById(id);
            if (mEtMsg == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.sendMsg;
            Button sendMsg = rootView.findViewById(id);
            if (sendMsg == null) {
                break missingId;
            }

            id = R.id.toolbox_btn_face;
            CheckBox toolboxBtnFace = rootView.findViewById(id);
            if (toolboxBtnFace == null) {
                break missingId;
            }

            id = R.id.top_input_layout;
            LinearLayout topInputLayout = rootView.findViewById(id);
            if (topInputLayout == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Reached only if all nine lookups returned non-null. Otherwise control resumes after
            // the labeled block.
            return new ModelCommentDialogLayoutBinding((RelativeLayout) rootView, faceContainer,
                    faceContainerLayout, faceHistoryRecyclerView, mEtMsg, radioGroup, sendMsg,
                    toolboxBtnFace, topInputLayout, viewPager2);
        }
        // Example: if face_container and face_container_layout are present but
        // face_history_recyclerView is absent, id holds that third value when the block is left.
        // The resulting message ends in id/face_history_recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
