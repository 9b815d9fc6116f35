/*
 * Shows an agreement prompt that cannot be cancelled, with an HTML message holding two links, and
 * acts on the user's choice. showDialog inflates the layout, turns the HTML into styled text
 * through getClickableHtml and wires the two buttons. getClickableHtml passes each link to
 * setLinkClickable, which swaps the browser link for a span that opens an agreement screen inside
 * the app. Declining closes the host activity. Accepting stores consent, starts the startup screen
 * and closes the host activity.
 */
package com.belvivia.earth.android.me.login.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.setting.AboutServicesReportActivity;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.utils.SharePreferenceManager;

/**
 * 隐私政策对话框
 */

 public class LoginFailedDialog {
    private TextView agreementContentTv;
    private String textContent = "<p><strong>亲爱的用户：</strong><br/></p><p>&nbsp;&nbsp;&nbsp;&nbsp;您好，感谢您使用云端地球，在开始使用之前，需要你阅读并同意" +
            "<a href='http://user_report.html' target='_self' title='《用户协议》' style='color: rgb(0, 176, 240); text-decoration: none;'><span style='color: " +
            "#00B0F0; text-decoration: none;'>《用户协议》</span><span style='color: #00B0F0;'></span></a>及<a href='http://yinsizhengce.html' target='_blank' " +
            "title='《隐私协议》' style='color: rgb(0, 176, 240); text-decoration: none;'><span style='color: #00B0F0; text-decoration: none;'>《隐私协议》</span>" +
            "<span style='color: #00B0F0;'></span></a>，若您拒绝将无法继续使用云端地球。<br/>云端地球将会使用以下权限<br/>照相机(更改头像)<br/></p>";
    /**
     * Host activity used for the builder and for inflating the layout. Only the one-argument
     * constructor sets it, so showDialog needs that constructor.
     */
    protected Activity mContext;

    public LoginFailedDialog() {
    }

    public LoginFailedDialog(Activity activity) {
        mContext = activity;
    }


    public AlertDialog showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT);
        View dialogView = View.inflate(mContext, R.layout.dialog_agreement_yfy, null);
        TextView privacyNoTv = dialogView.findViewById(R.id.privacy_no_tv);
        TextView privacyYesTv = dialogView.findViewById(R.id.privacy_yes_tv);
        agreementContentTv = dialogView.findViewById(R.id.agreement_content);
        // Without LinkMovementMethod the TextView ignores taps on the clickable spans set by
        // getClickableHtml.
        agreementContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementContentTv.setText(getClickableHtml(textContent));
        privacyYesTv.setSelected(true);
        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setView(dialogView, 0, 0, 0, 0);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        privacyNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closes the activity behind the dialog. If the view's context is not an Activity,
                // the cast throws and the error is only printed.
                try {
                    ((Activity)(view.getContext())).finish();
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
        privacyYesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records consent in shared preferences, then opens the startup screen and closes
                // this one.
                SharePreferenceManager.getInstance(view.getContext()).agreeUserReport(true);
                StartUpV2Activity.launch(view.getContext());
                dialog.dismiss();
                try {
                    ((Activity)(view.getContext())).finish();
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = null;
        // From Android N on, parsing takes an explicit mode flag, and compact mode separates block
        // elements with single line breaks. Older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spannedHtml = Html.fromHtml(html);
        }
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        // With no links there is nothing to replace, so the parsed text is returned unchanged.
        if(urls.length == 0) {
            return spannedHtml;
        }
        for(final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                         final URLSpan urlSpan) {
        // Start, end and flags are read before removeSpan, because once the span is removed its
        // positions can no longer be queried.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String url = urlSpan.getURL();
                // Matches the exact URL strings written in textContent and opens the matching
                // agreement screen. Any other URL does nothing.
                if("http://user_report.html".equals(url)) {
                    AboutUserReportActivity.launch(view.getContext());
                }else if("http://yinsizhengce.html".equals(url)) {
                    AboutServicesReportActivity.launch(view.getContext());
                }
            }
            // Keeps the link colour used in the HTML and drops the default underline.
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#00B0F0"));
                ds.setUnderlineText(false);
            }
        };
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
