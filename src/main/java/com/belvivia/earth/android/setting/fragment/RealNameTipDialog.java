/*
 * Shows a non-cancellable tip dialog with a message, two buttons and a link to the user report
 * screen. Text, right-button background and click listeners are stored through chainable setters
 * before showing and applied when the activity is created. Either button notifies the optional
 * interface listener, then its own view listener, then dismisses; the report link opens a screen
 * and leaves the dialog open.
 */
package com.belvivia.earth.android.setting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.setting.AboutUserReportActivity;

public class RealNameTipDialog extends DialogFragment implements View.OnClickListener {

    private TextView msgTv;
    private TextView leftBtnTv;
    private TextView rightBtnTv;
    private TextView userReportTv;
    private String msg;
    private String leftBtnText;
    private String rightBtnText;
    /**
     * -1 means no custom background; only positive resource IDs are applied.
     */
    private int rightBgResource = -1;
    View.OnClickListener leftOnClickListener;
    View.OnClickListener rightOnClickListener;

    /**
     * Called before the per-button listeners, so both kinds can be set at once and fire in that
     * order.
     */
    OnClickListener dialogOnClickListener = null;

    public static RealNameTipDialog newInstance() {
        RealNameTipDialog rnd = new RealNameTipDialog();

        return rnd;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_real_name_tip_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up and listeners attached here, while their text is filled later in
        // onActivityCreated.
        msgTv = view.findViewById(R.id.dialog_msg);
        leftBtnTv = view.findViewById(R.id.btn_left);
        rightBtnTv = view.findViewById(R.id.btn_right);
        userReportTv = view.findViewById(R.id.user_report);

        leftBtnTv.setOnClickListener(this);
        rightBtnTv.setOnClickListener(this);
        userReportTv.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Values are applied only here, once, so setters called after this point do not change the
        // visible dialog; empty values keep the layout's own text.
        if (!TextUtils.isEmpty(msg)) {
            msgTv.setText(msg);
        }

        if (!TextUtils.isEmpty(leftBtnText)) {
            leftBtnTv.setText(leftBtnText);

        }

        if (!TextUtils.isEmpty(rightBtnText)) {
            rightBtnTv.setText(rightBtnText);
        }

        if (rightBgResource > 0) {
            rightBtnTv.setBackgroundResource(rightBgResource);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // dismiss it.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // dismiss() runs after both listeners, so a listener that finishes the activity still
            // runs before the dialog closes.
            case R.id.btn_left:
                if (null != dialogOnClickListener) {
                    dialogOnClickListener.onLeftClick(v);
                }
                if (null != leftOnClickListener) {
                    leftOnClickListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.btn_right:
                if (null != dialogOnClickListener) {
                    dialogOnClickListener.onRightClick(v);
                }
                if (null != rightOnClickListener) {
                    rightOnClickListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.user_report:
                // The report link does not dismiss, so the dialog is still shown when the user
                // returns.
                AboutUserReportActivity.launch(v.getContext());

                break;
        }
    }


    /**
     * The chainable setters and the plain set methods write the same fields; either kind must be
     * used before the dialog's activity-created step to take effect.
     */
    public RealNameTipDialog msg(final String msg) {
        this.msg = msg;
        return this;
    }

    public void setMsg(final String msg) {
        this.msg = msg;
    }

    public RealNameTipDialog leftBtnText(final String leftBtnText) {
        this.leftBtnText = leftBtnText;
        return this;
    }

    public RealNameTipDialog leftOnClick(View.OnClickListener leftOnClickListener) {
        this.leftOnClickListener = leftOnClickListener;
        return this;
    }

    public void setLeftBtnText(final String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public RealNameTipDialog rightBtnText(final String rightBtnText) {
        this.rightBtnText = rightBtnText;
        return this;
    }

    public RealNameTipDialog rightBtnBg(int id) {
        this.rightBgResource = id;
        return this;
    }

    public RealNameTipDialog rightOnClick(View.OnClickListener rightOnClickListener) {
        this.rightOnClickListener = rightOnClickListener;
        return this;
    }

    public RealNameTipDialog onClickListener(OnClickListener dialogOnClickListener) {
        this.dialogOnClickListener = dialogOnClickListener;
        return this;
    }

    public void setRightBtnText(final String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    /**
     * Receives both button clicks in one object, as an alternative to leftOnClick and
     * rightOnClick.
     */
    public interface OnClickListener {
        void onLeftClick(View v);

        void onRightClick(View v);
    }
}
