/*
 * Gives typed, non-null access to the twenty-seven named child views of the model_edit_fragment
 * resource and to its LinearLayout root. The inflate overloads inflate that layout, attach it to a
 * parent only when asked, and hand the result to bind. bind can also be called directly on any
 * tree that contains the required ids. bind looks the ids up one by one in alphabetical order of
 * name and builds the binding only if every one resolves. On the first missing id it throws a
 * NullPointerException carrying that id's resource name. Each field is final and assigned once, so
 * a binding never changes which views it points to.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ModelEditFragmentBinding implements ViewBinding {
    /**
     * The top of the bound tree, returned by getRoot. bind casts its argument to LinearLayout, so
     * the tree passed in must have that root type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addPhoto;

    /**
     * Typed as CheckBox because bind assigns its lookup to that class. A different widget under
     * the agree id throws ClassCastException inside bind.
     */
    @NonNull
    public final CheckBox agree;

    @NonNull
    public final LinearLayout btnContainer;

    @NonNull
    public final TextView btnPushTv;

    @NonNull
    public final ImageView faceIv;

    @NonNull
    public final LinearLayout modelBriefLayout;

    @NonNull
    public final TextView modelInfoLabel;

    @NonNull
    public final RelativeLayout modelInfoLayout;

    /**
     * Both modelInfoValue and modelNameValue are bound as EditText, so the views under their ids
     * must be EditText or a subclass for bind to succeed.
     */
    @NonNull
    public final EditText modelInfoValue;

    @NonNull
    public final TextView modelLocation;

    @NonNull
    public final CheckBox modelLocationCheckbox;

    @NonNull
    public final LinearLayout modelLocationLayout;

    @NonNull
    public final TextView modelLocationSwitchMsg;

    @NonNull
    public final TextView modelNameLabel;

    @NonNull
    public final EditText modelNameValue;

    @NonNull
    public final LinearLayout modelOriginLayout;

    @NonNull
    public final RadioGroup modelOriginalGroup;

    /**
     * modelOriginalNo and modelOriginalYes are found by their own ids and held next to
     * modelOriginalGroup. This binding does not link them to the group.
     */
    @NonNull
    public final RadioButton modelOriginalNo;

    @NonNull
    public final RadioButton modelOriginalYes;

    /**
     * The binding only holds the reference; nothing here sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView modelPhotoRecyclerView;

    @NonNull
    public final TextView modelTypeContent;

    @NonNull
    public final TextView modelTypeLabel;

    @NonNull
    public final ImageView modelTypeTips;

    @NonNull
    public final TextView readReport;

    /**
     * A ScrollView bound by its own id, separate from the LinearLayout root. bind requires only
     * that it lie somewhere under that root.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView userReport;

    @NonNull
    public final LinearLayout userReportLayout;

    /**
     * Private, so bind is the only caller. The parameter order matches the alphabetical order of
     * the lookups in bind.
     */
    private ModelEditFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView addPhoto,
            @NonNull CheckBox agree, @NonNull LinearLayout btnContainer,
            @NonNull TextView btnPushTv, @NonNull ImageView faceIv,
            @NonNull LinearLayout modelBriefLayout, @NonNull TextView modelInfoLabel,
            @NonNull RelativeLayout modelInfoLayout, @NonNull EditText modelInfoValue,
            @NonNull TextView modelLocation, @NonNull CheckBox modelLocationCheckbox,
            @NonNull LinearLayout modelLocationLayout, @NonNull TextView modelLocationSwitchMsg,
            @NonNull TextView modelNameLabel, @NonNull EditText modelNameValue,
            @NonNull LinearLayout modelOriginLayout, @NonNull RadioGroup modelOriginalGroup,
            @NonNull RadioButton modelOriginalNo, @NonNull RadioButton modelOriginalYes,
            @NonNull RecyclerView modelPhotoRecyclerView, @NonNull TextView modelTypeContent,
            @NonNull TextView modelTypeLabel, @NonNull ImageView modelTypeTips,
            @NonNull TextView readReport, @NonNull ScrollView scrollView,
            @NonNull TextView userReport, @NonNull LinearLayout userReportLayout) {
        // The assignments have no side effects and no checks, because bind has already ruled out
        // null for every argument.
        this.rootView = rootView;
        this.addPhoto = addPhoto;
        this.agree = agree;
        this.btnContainer = btnContainer;
        this.btnPushTv = btnPushTv;
        this.faceIv = faceIv;
        this.modelBriefLayout = modelBriefLayout;
        this.modelInfoLabel = modelInfoLabel;
        this.modelInfoLayout = modelInfoLayout;
        this.modelInfoValue = modelInfoValue;
        this.modelLocation = modelLocation;
        this.modelLocationCheckbox = modelLocationCheckbox;
        this.modelLocationLayout = modelLocationLayout;
        this.modelLocationSwitchMsg = modelLocationSwitchMsg;
        this.modelNameLabel = modelNameLabel;
        this.modelNameValue = modelNameValue;
        this.modelOriginLayout = modelOriginLayout;
        this.modelOriginalGroup = modelOriginalGroup;
        this.modelOriginalNo = modelOriginalNo;
        this.modelOriginalYes = modelOriginalYes;
        this.modelPhotoRecyclerView = modelPhotoRecyclerView;
        this.modelTypeContent = modelTypeContent;
        this.modelTypeLabel = modelTypeLabel;
        this.modelTypeTips = modelTypeTips;
        this.readReport = readReport;
        this.scrollView = scrollView;
        this.userReport = userReport;
        this.userReportLayout = userReportLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root object that bind received, with no further lookup.
        return rootView;
    }

    @NonNull
    public static ModelEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes are not turned into layout
        // parameters during inflation, and the tree is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is fixed at false, so the inflater never adds the tree itself. The
        // parent, if present, only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.model_edit_fragment, parent, false);
        // A true attachToParent requires a non-null parent. The root is added before bind runs, so
        // it stays in the parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelEditFragmentBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            // Each step stores the id before looking it up. That is what lets the code after the
            // block report exactly which id was missing.
            id = R.id.add_photo;
            TextView addPhoto = rootView.findViewById(id);
            if (addPhoto == null) {
                break missingId;
            }

            id = R.id.agree;
            CheckBox agree = rootView.findViewById(id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.btn_container;
            LinearLayout btnContainer = rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_push_tv;
            TextView btnPushTv = rootView.findViewById(id);
            if (btnPushTv == null) {
                break missingId;
            }

            id = R.id.face_iv;
            ImageView faceIv = rootView.findViewById(id);
            if (faceIv == null) {
                break missingId;
            }

            id = R.id.model_brief_layout;
            LinearLayout modelBriefLayout = rootView.findViewById(id);
            if (modelBriefLayout == null) {
                break missingId;
            }

            id = R.id.model_info_label;
            TextView modelInfoLabel = rootView.findViewById(id);
            if (modelInfoLabel == null) {
                break missingId;
            }

            id = R.id.model_info_layout;
            RelativeLayout modelInfoLayout = rootView.findViewById(id);
            if (modelInfoLayout == null) {
                break missingId;
            }

            id = R.id.model_info_value;
            EditText modelInfoValue = rootView.findViewById(id);
            if (modelInfoValue == null) {
                break missingId;
            }

            id = R.id.model_location;
            TextView modelLocation = rootView.findViewById(id);
            if (modelLocation == null) {
                break missingId;
            }

            id = R.id.model_location_checkbox;
            CheckBox modelLocationCheckbox = rootView.findViewById(id);
            if (modelLocationCheckbox == null) {
                break missingId;
            }

            id = R.id.model_location_layout;
            LinearLayout modelLocationLayout = rootView.findViewById(id);
            if (modelLocationLayout == null) {
                break missingId;
            }

            id = R.id.model_location_switch_msg;
            TextView modelLocationSwitchMsg = rootView.findViewById(id);
            if (modelLocationSwitchMsg == null) {
                break missingId;
            }

            id = R.id.model_name_label;
            TextView modelNameLabel = rootView.findViewById(id);
            if (modelNameLabel == null) {
                break missingId;
            }

            id = R.id.model_name_value;
            EditText modelNameValue = rootView.findViewById(id);
            if (modelNameValue == null) {
                break missingId;
            }

            id = R.id.model_origin_layout;
            LinearLayout modelOriginLayout = rootView.findViewById(id);
            if (modelOriginLayout == null) {
                break missingId;
            }

            // The group and both radio buttons are looked up as three separate ids. Any one of
            // them missing stops bind, even if the other two exist.
            id = R.id.model_original_group;
            RadioGroup modelOriginalGroup = rootView.findViewById(id);
            if (modelOriginalGroup == null) {
                break missingId;
            }

            id = R.id.model_original_no;
            RadioButton modelOriginalNo = rootView.findViewById(id);
            if (modelOriginalNo == null) {
                break missingId;
            }

            id = R.id.model_original_yes;
            RadioButton modelOriginalYes = rootView.findViewById(id);
            if (modelOriginalYes == null) {
                break missingId;
            }

            id = R.id.model_photo_recyclerView;
            RecyclerView modelPhotoRecyclerView = rootView.findViewById(id);
            if (modelPhotoRecyclerView == null) {
                break missingId;
            }

            id = R.id.model_type_content;
            TextView modelTypeContent = rootView.findViewById(id);
            if (modelTypeContent == null) {
                break missingId;
            }

            id = R.id.model_type_label;
            TextView modelTypeLabel = rootView.findViewById(id);
            if (modelTypeLabel == null) {
                break missingId;
            }

            id = R.id.model_type_tips;
            ImageView modelTypeTips = rootView.findViewById(id);
            if (modelTypeTips == null) {
                break missingId;
            }

            id = R.id.read_report;
            TextView readReport = rootView.findViewById(id);
            if (readReport == null) {
                break missingId;
            }

            // findViewById returns only one view per id, so if several views share the scrollView
            // id, just one of them is bound.
            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.user_report;
            TextView userReport = rootView.findViewById(id);
            if (userReport == null) {
                break missingId;
            }

            // This is the twenty-seventh and last check. Passing it means every field of the
            // binding has a non-null value.
            id = R.id.user_report_layout;
            LinearLayout userReportLayout = rootView.findViewById(id);
            if (userReportLayout == null) {
                break missingId;
            }

            // The cast on rootView comes after all lookups, so a tree with every id but a
            // non-LinearLayout root fails here with ClassCastException, not with the missing-view
            // message.
            return new ModelEditFragmentBinding((LinearLayout) rootView, addPhoto, agree,
                    btnContainer, btnPushTv, faceIv, modelBriefLayout, modelInfoLabel,
                    modelInfoLayout, modelInfoValue, modelLocation, modelLocationCheckbox,
                    modelLocationLayout, modelLocationSwitchMsg, modelNameLabel, modelNameValue,
                    modelOriginLayout, modelOriginalGroup, modelOriginalNo, modelOriginalYes,
                    modelPhotoRecyclerView, modelTypeContent, modelTypeLabel, modelTypeTips,
                    readReport, scrollView, userReport, userReportLayout);
        }
        // Example: if only user_report_layout is absent, the first twenty-six lookups succeed and
        // their results are dropped. id still holds user_report_layout, and the message ends in
        // id/user_report_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
