/*
 * Shows a non-cancelable two-button confirmation dialog that is set up through chained setters,
 * which only store values in fields. The layout is inflated in onCreateView and its views are
 * looked up in onViewCreated. The stored title, message, gravity, button texts and right-button
 * background are then copied onto those views in onActivityCreated, so setters take effect only if
 * called before the dialog is shown. A tap on either button runs the optional two-method
 * OnClickListener, then the matching View.OnClickListener, then dismisses the dialog.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvivia.earth.android.R;

public class CommonDialog extends DialogFragment implements View.OnClickListener {
    private String titleText;
    private TextView titleTv;
    private String msg;
    private TextView msgTv;
    private String leftBtnText;
    private TextView leftBtnTv;
    private String rightBtnText;
    private TextView rightBtnTv;
    /**
     * -1 marks that no custom background was chosen; onActivityCreated applies the value only when
     * it is greater than zero, which valid resource ids are.
     */
    private int rightBgResource = -1;

    View.OnClickListener leftOnClickListener;
    View.OnClickListener rightOnClickListener;

    /**
     * Receives taps on both buttons through one object and is called before the per-button View
     * listeners.
     */
    OnClickListener dialogOnClickListener = null;

    /**
     * 0 keeps the layout's gravity; only positive values are passed to setGravity.
     */
    private int msgGravity = 0;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog msgGravity(int gravity) {
        msgGravity = gravity;

        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_common_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are cached here and filled later in onActivityCreated, which runs after this
        // callback.
        msgTv = view.findViewById(R.id.dialog_msg);
        leftBtnTv = view.findViewById(R.id.btn_left);
        rightBtnTv = view.findViewById(R.id.btn_right);
        titleTv = view.findViewById(R.id.dialog_title);
        leftBtnTv.setOnClickListener(this);
        rightBtnTv.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty or null title hides the title view rather than leaving blank space.
        if (TextUtils.isEmpty(this.titleText)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(this.titleText);
            titleTv.setVisibility(View.VISIBLE);
        }

        if (msgGravity > 0) {
            msgTv.setGravity(msgGravity);
        }

        // Empty message and button texts leave the text that the layout already defines.
        if (!TextUtils.isEmpty(this.msg)) {
            msgTv.setText(this.msg);
        }

        if (!TextUtils.isEmpty(this.leftBtnText)) {
            leftBtnTv.setText(this.leftBtnText);
        }

        if (!TextUtils.isEmpty(this.rightBtnText)) {
            rightBtnTv.setText(this.rightBtnText);
        }

        if (rightBgResource > 0) {
            rightBtnTv.setBackgroundResource(rightBgResource);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog, so the two buttons are the only
        // way out. setStyle is called here, before the dialog is created, so that the style is
        // used.
        setCancelable(false);
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Order for each tap: combined listener, then single listener, then dismiss. Both
            // listeners may be set, and both run.
            case R.id.btn_left:
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.onLeftClick(v);
                }
                if (leftOnClickListener != null) {
                    leftOnClickListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.btn_right:
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.onRightClick(v);
                }
                if (rightOnClickListener != null) {
                    rightOnClickListener.onClick(v);
                }
                dismiss();
                break;
            default:
        }
    }

    public CommonDialog title(String text) {
        titleText = text;
        return this;
    }

    /**
     * msg and setMsg write the same field, so whichever is called last decides the text; the same
     * holds for the button-text pairs.
     */
    public CommonDialog msg(String text) {
        msg = text;
        return this;
    }

    public CommonDialog setMsg(String text) {
        msg = text;
        return this;
    }

    public CommonDialog leftBtnText(String text) {
        leftBtnText = text;
        return this;
    }

    public CommonDialog leftOnClick(View.OnClickListener listener) {
        leftOnClickListener = listener;
        return this;
    }

    public CommonDialog setLeftBtnText(String text) {
        leftBtnText = text;
        return this;
    }

    public CommonDialog rightBtnText(String text) {
        rightBtnText = text;
        return this;
    }

    public CommonDialog rightBtnBg(@DrawableRes int resId) {
        rightBgResource = resId;
        return this;
    }

    public CommonDialog rightOnClick(View.OnClickListener listener) {
        rightOnClickListener = listener;
        return this;
    }

    public CommonDialog onClickListener(OnClickListener listener) {
        dialogOnClickListener = listener;
        return this;
    }

    public CommonDialog setRightBtnText(String text) {
        rightBtnText = text;
        return this;
    }

    public interface OnClickListener {
        void onLeftClick(View v);

        void onRightClick(View v);
    }
}
