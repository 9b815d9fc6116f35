/*
 * Shows a non-cancelable privacy-consent dialog over an Activity. The dialog renders a fixed HTML
 * text whose agreement links open in-app screens instead of a browser. showDialog inflates the
 * layout and converts textContent through getClickableHtml, which hands each link to
 * setLinkClickable to be swapped for a ClickableSpan. It then shows the dialog and resizes its
 * window. Declining dismisses the dialog and finishes the host activity. Agreeing records consent,
 * launches StartUpV2Activity, initialises UMConfigure and PlatformConfig and sets the Tencent
 * location and map privacy flags, then dismisses and finishes.
 */
package com.belvivia.earth.android.setting;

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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 隐私协议
 */
public class YFYAgreementDialog {

    /**
     * Activity the dialog is built on; showDialog uses it for the builder, layout inflation and
     * screen width, so it must be set through the one-argument constructor before showDialog runs.
     */
    protected Activity mContext;

    /**
     * Assigned in showDialog; it stays null until then.
     */
    private TextView agreementContentTv;
    
    /**
     * HTML source for the dialog body. Each agreement link appears twice, and every href must
     * equal one of the exact strings compared in setLinkClickable, or the link is drawn but a tap
     * does nothing.
     */
    private String textContent = "<p><strong>亲爱的用户，欢迎来到云端地球!</strong></p>" +
            "<br/>" +
            "<p>我们是一款简单实用并且能够快速实现物件与场景三维化的实景三维重建产品。</p>" +
            "<br/>" +
            "<p>为了让您更好地使用我们的产品，我们将通过<a href='http://user_report.html'  target='_self'  title='《用户协议》' style='color: rgb(0, 176, 240); text-decoration: none;'><span style='color: #00B0F0; text-decoration: none;'>《用户协议》</span><span style='color: #00B0F0;'></span></a>和<a href='http://yinsizhengce.html' target='_blank' title='《隐私协议》' style='color: rgb(0, 176, 240); text-decoration: none;'><span style='color: #00B0F0; text-decoration: none;'>《隐私协议》</span><span style='color: #00B0F0;'></span></a>，帮助您了解我们为您提供的服务、我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全指施来保护您的个人信息。您可以点击帮助您了解我们为您提供的服务、我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全指施来保护您的个人信息。您可以点击<a href='http://user_report.html'  target='_self'  title='《用户协议》' style='color: rgb(0, 176, 240); text-decoration: none;'><span style='color: #00B0F0; text-decoration: none;'>《用户协议》</span><span style='color: #00B0F0;'></span></a>和<a href='http://yinsizhengce.html' target='_blank' title='《隐私协议》' style='color: rgb(0, 176, 240); text-decoration: none;'><span style='color: #00B0F0; text-decoration: none;'>《隐私协议》</span><span style='color: #00B0F0;'></span></a>查看具体详情。</p><br/><p>点击“同意”按钮，表示您已知情并同意以上协议和以下约定。</p><br/>";

    /**
     * Leaves mContext null, so showDialog must not be called on an instance built this way.
     */
    public YFYAgreementDialog() {
    }


    public YFYAgreementDialog(Activity context) {
        this.mContext = context;
    }

    /**
     * Builds the view and shows the dialog, then sizes its window and attaches both button
     * listeners before returning it to the caller.
     */
    public AlertDialog showDialog() {

        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        View view = View.inflate(mContext, R.layout.dialog_agreement_yfy, null);
        TextView privacyNoTv = view.findViewById(R.id.privacy_no_tv);
        TextView privacyYesTv = view.findViewById(R.id.privacy_yes_tv);
        agreementContentTv = view.findViewById(R.id.agreement_content);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would render
        // but never respond.
        agreementContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementContentTv.setText(getClickableHtml(textContent));
        // Marks the agree button selected so any state-based drawable or colour in the layout
        // shows its selected look.
        privacyYesTv.setSelected(true);
        // Back presses and outside touches cannot close it, so the user must pick one of the two
        // buttons.
        mAlertDialog.setCancelable(false);
        AlertDialog dialog = mAlertDialog.create();
        // Zero spacing lets the custom view fill the dialog window.
        dialog.setView(view, 0, 0, 0, 0);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        // Width is the screen width minus 20 dp, and height copies it to make a square. Example: a
        // 1080 px screen at density 3 gives 1080 - 60 = 1020 px for both.
        attributes.width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(20f);
        attributes.height = attributes.width;
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        attributes.dimAmount = 0f;
        attributes.gravity = Gravity.CENTER;
        attributes.windowAnimations = R.style.CommonDialogAnimationStyle;
        mWindow.setAttributes(attributes);

        // Decline: closes the dialog and finishes the activity the button's context belongs to; a
        // failed cast is caught and only printed.
        privacyNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    ((Activity) v.getContext()).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        privacyYesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps run in order inside one try. If any of them throws, the rest are skipped,
                // including dismiss and finish, and the dialog stays open.
                try {
                    SharePreferenceManager.getInstance(v.getContext()).agreeUserReport(true);
                    StartUpV2Activity.launch(v.getContext());
                    UMConfigure.init(v.getContext(), "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
                    PlatformConfig.setWXFileProvider("com.belvivia.earth.android");
                    TencentLocationManager.setUserAgreePrivacy(true);
                    TencentMapInitializer.setAgreePrivacy(true);
                    dialog.dismiss();
                    ((Activity) v.getContext()).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return dialog;
    }


    /**
     * Parses the HTML and replaces every URLSpan with an in-app ClickableSpan. When the text has
     * no links, the parsed Spanned is returned unchanged.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml;
        // On API 24 and later the separator flags make block elements such as paragraphs, lists
        // and headings end with a single newline instead of the legacy double one. Older releases
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedHtml = Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        } else {
            spannedHtml = Html.fromHtml(html);
        }
        // Copies into a mutable builder so spans can be removed and added.
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(),
                URLSpan.class);
        if (urls.length == 0) {
            return spannedHtml;
        }
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }


    /**
     * Swaps one URLSpan for a ClickableSpan over the same start, end and flags, so the link text
     * and its position are kept.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                // Dispatches on the exact href string; any other URL makes the tap a no-op.
                String type = urlSpan.getURL();
                if ("http://user_report.html".equals(type)) {
                    AboutUserReportActivity.launch(view.getContext());
                } else if ("http://yinsizhengce.html".equals(type)) {
                    AboutServicesReportActivity.launch(view.getContext());
                }
            }

            // Overrides the default link look with the same colour the HTML's inline style uses
            // and no underline.
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#00B0F0"));
                ds.setUnderlineText(false);
            }
        };
        // The URLSpan is removed first because it is itself clickable; left in place, a tap would
        // also fire its own view-the-URL action.
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

}
