/*
 * Shows a non-cancelable dialog with a title, a message and a single button, set up through
 * chained setters. Their values are applied in onActivityCreated to the views that onViewCreated
 * looked up. The message appears either as plain text in a TextView or, after htmlMsg(true), as
 * HTML in a WebView wrapped in a fixed paragraph template, with the two views swapping visibility.
 * onStart sizes and centres the window each time the dialog starts, and a button tap runs the
 * optional listener and then dismisses.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.ScreenUtil;

public class CommonSignBtnDialog extends DialogFragment implements View.OnClickListener {
    private String titleText;
    private TextView titleTv;
    private String msg;
    private TextView msgTv;
    private String btnText;
    private TextView btnTv;
    private WebView webView;
    /**
     * Holds one %s slot. The message is passed as a format argument, so percent signs inside the
     * message itself are not interpreted.
     */
    final String templateWebViewContent = "<html><head></head><body>" +
            "<p style=\"text-align:justify;font-size:12px;line-height:1.4rem;color:rgba(102,102,102,1);\">%s</p>" +
            "</body></html>";

    /**
     * -1 means no custom button background; only positive resource ids are applied.
     */
    private int btnBgResource = -1;
    private int msgColor = 0;
    private int titleTextSize = 0;
    private int titleTextColor = 0;
    private boolean html = false;

    OnClickListener dialogOnClickListener = null;

    private int msgGravity = 0;

    public static CommonSignBtnDialog newInstance() {
        return new CommonSignBtnDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_common_single_btn_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        msgTv = view.findViewById(R.id.dialog_msg);
        btnTv = view.findViewById(R.id.btn_middle);
        titleTv = view.findViewById(R.id.title);
        webView = view.findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);
        btnTv.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.btnBgResource > 0) {
            btnTv.setBackgroundResource(this.btnBgResource);
        }

        if (!TextUtils.isEmpty(this.msg)) {
            // Visibility is switched only when a message is set; with an empty message both views
            // keep the visibility the layout gives them.
            if (html) {
                webView.setVisibility(View.VISIBLE);
                msgTv.setVisibility(View.GONE);
                // The null base URL and null history URL load the formatted page as a standalone
                // UTF-8 document.
                webView.loadDataWithBaseURL(null, String.format(templateWebViewContent, this.msg), "text/html", "utf-8", null);
            } else {
                webView.setVisibility(View.GONE);
                msgTv.setVisibility(View.VISIBLE);
                msgTv.setText(this.msg);
            }
        }
        // Gravity and colour go to the TextView even in HTML mode, where it is hidden, so they are
        // visible only in plain-text mode.
        if (msgGravity > 0) {
            msgTv.setGravity(msgGravity);
        }
        if (msgColor != 0) {
            msgTv.setTextColor(msgColor);
        }

        if (TextUtils.isEmpty(this.titleText)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(this.titleText);
            titleTv.setVisibility(View.VISIBLE);
            // The single-argument setTextSize treats the value as scaled pixels (sp). Size and
            // colour are applied only when a title is shown.
            if (this.titleTextSize > 0) {
                titleTv.setTextSize(this.titleTextSize);
            }
            // 0 means no color was given; opaque ARGB colors are negative ints
            if (this.titleTextColor != 0) {
                titleTv.setTextColor(titleTextColor);
            }
        }

        if (!TextUtils.isEmpty(this.btnText)) {
            btnTv.setText(this.btnText);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window's attributes are changed in onStart and reapplied every time the fragment
        // starts.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is ScreenUtil's screen width minus ScreenUtil.dp2px(50), and the height
        // follows the content.
        params.width = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dp2px(50);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dims what lies behind the dialog at 0.3 on the 0-to-1 dim scale.
        params.dimAmount = 0.3f;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.CommonDialogAnimationStyle;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_middle:
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.onClick(v);
                }
                dismiss();
                break;
            default:
        }
    }

    /**
     * Takes a drawable resource id and stores it as the button background applied in
     * onActivityCreated.
     */
    public CommonSignBtnDialog btnBgColor(@DrawableRes int resid) {

        this.btnBgResource = resid;
        return this;
    }

    public CommonSignBtnDialog title(String text) {
        titleText = text;
        return this;
    }

    public CommonSignBtnDialog title(String text, int textSize, int textColor) {
        titleText = text;
        titleTextSize = textSize;
        titleTextColor = textColor;
        return this;
    }

    public CommonSignBtnDialog msg(String text) {
        msg = text;
        return this;
    }

    public CommonSignBtnDialog msg(String text, int color) {
        msg = text;
        msgColor = color;
        return this;
    }

    public CommonSignBtnDialog msgGravity(int gravity) {
        msgGravity = gravity;

        return this;
    }

    public CommonSignBtnDialog htmlMsg(boolean value) {
        html = value;
        return this;
    }

    /**
     * Unlike the other setters it returns nothing, so it cannot be chained.
     */
    public void setMsg(String text) {
        msg = text;
    }

    /**
     * Sets the single button's text, the same field that setBtnText writes.
     */
    public CommonSignBtnDialog leftBtnText(String text) {
        btnText = text;
        return this;
    }

    public CommonSignBtnDialog setBtnText(String text) {
        btnText = text;
        return this;
    }

    public CommonSignBtnDialog onClickListener(OnClickListener listener) {
        dialogOnClickListener = listener;
        return this;
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
