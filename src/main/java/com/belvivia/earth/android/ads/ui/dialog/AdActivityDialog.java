/*
 * Shows a frameless, non-cancelable dialog with an activity's large mobile banner, and reports
 * taps to a listener. newInstance stores the AdActivity in the arguments bundle. onCreateView
 * inflates the binding, then onViewCreated wires the clicks and reads the argument back to load
 * the banner with Glide. The close icon notifies the listener and then dismisses. Tapping the
 * banner only notifies, so the dialog stays up unless the listener dismisses it.
 */
package com.belvivia.earth.android.ads.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.databinding.DialogAdActivityBinding;

public class AdActivityDialog extends DialogFragment implements View.OnClickListener {

    private AdActivity mAdActivity;
    private OnDialogListener onDialogListener;

    /**
     * The activity is serialized into the arguments under "key_ad_activity", the same key
     * onViewCreated reads back.
     */
    public static AdActivityDialog newInstance(AdActivity adActivity) {
        AdActivityDialog dialog = new AdActivityDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_ad_activity", adActivity);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    /**
     * Set in onCreateView. bindEvent and data2Ui both dereference it, so they rely on onCreateView
     * having run first.
     */
    DialogAdActivityBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DialogAdActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvent();
        // With cancel turned off, back presses and outside taps do nothing, so the close icon is
        // the only way this class dismisses itself.
        setCancelable(false);
        try {

            if (getArguments() != null) {
                mAdActivity = (AdActivity) getArguments().getSerializable("key_ad_activity");
                data2Ui(mAdActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void data2Ui(AdActivity adActivity) {
        if (adActivity == null) {
            return;
        }
        // A null or empty banner URL skips the Glide load and leaves the image view as the layout
        // defines it.
        if (!TextUtils.isEmpty(adActivity.getMobileBannerBig())) {
            Glide.with(binding.adActivityImage)
                    .load(mAdActivity.getMobileBannerBig())
                    .into(binding.adActivityImage);
        }
    }

    private void bindEvent() {
        binding.closeIv.setOnClickListener(this);
        binding.adActivityImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == binding.closeIv.getId()) {
            if (onDialogListener != null) {
                onDialogListener.onClose(v, this);
            }
            dismiss();
        } else if (v.getId() == binding.adActivityImage.getId()) {
            if (onDialogListener != null) {
                onDialogListener.onJoinActivity(v, this);
            }
        }
    }

    public interface OnDialogListener {
        void onClose(View view, AdActivityDialog dialog);

        void onJoinActivity(View view, AdActivityDialog dialog);
    }

    /**
     * Returns this so the call can be chained after newInstance. The listener lives only in this
     * field, not in the arguments bundle.
     */
    public AdActivityDialog dialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }
}
