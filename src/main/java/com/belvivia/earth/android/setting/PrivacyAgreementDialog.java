/*
 * Shows the consent text in a centred dialog that only its two buttons can close. The HTML is
 * turned into spans, and each link span is replaced by one that opens the user agreement or
 * privacy page in the app. Agree stores consent before initializing the analytics, share and map
 * SDKs, then dismisses; No dismisses and finishes the host activity. The binding lives from
 * onCreateView to onDestroyView, and onStart sizes the window each time the dialog starts.
 */
package com.belvivia.earth.android.setting;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.PrivacyAgreementDialogLayoutBinding;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.widget.dialog.DialogFragmentBase;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * Privacy consent shown by StartUpV2Activity on a start before the user has agreed. "Agree" stores
 * the consent and initializes the SDKs that may only start after it; "No" closes the start screen
 * and so leaves the app. Back and outside taps do not dismiss it.
 */
public class PrivacyAgreementDialog extends DialogFragmentBase {

    PrivacyAgreementDialogLayoutBinding binding;

    /**
     * The hrefs are keys, not real pages: setLinkClickable matches them exactly.
     */
    private final String textContent = "<p><strong>亲爱的用户，欢迎来到云端地球!</strong></p>" +
            "<br/>" +
            "<p>我们是一款简单实用并且能够快速实现物件与场景三维化的实景三维重建产品。</p>" +
            "<br/>" +
            "<p>为了让您更好地使用我们的产品，我们将通过<a href='http://user_report.html'>《用户协议》</a>和<a href='http://yinsizhengce.html'>《隐私协议》</a>，帮助您了解我们为您提供的服务、我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全指施来保护您的个人信息。您可以点击<a href='http://user_report.html'>《用户协议》</a>和<a href='http://yinsizhengce.html'>《隐私协议》</a>查看具体详情。</p><br/><p>点击“同意”按钮，表示您已知情并同意以上协议和以下约定。</p><br/>";

    public static PrivacyAgreementDialog newInstance() {
        return new PrivacyAgreementDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // setStyle must run before the dialog is created, which happens after onCreate, so it
        // belongs here.
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content, which
        // DialogFragment sets only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not attached here; DialogFragment places the view in the dialog itself.
        binding = PrivacyAgreementDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Screen width less 20 dp: if dp2px(20f) gives 60 px, a 1080 px wide screen yields a 1020
        // px dialog.
        attributes.width = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(20f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dims the screen behind the dialog to 30 percent.
        attributes.dimAmount = 0.3f;
        attributes.gravity = Gravity.CENTER;
        attributes.windowAnimations = R.style.CommonDialogAnimationStyle;
        window.setAttributes(attributes);
    }

    @Override
    protected void initView() {
        // Without LinkMovementMethod the TextView never delivers taps to the ClickableSpans.
        binding.agreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementContent.setText(getClickableHtml(textContent));
        binding.privacyYesTv.setSelected(true);
    }

    @Override
    protected void bindEvent() {
        binding.privacyNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The allowing-state-loss form does not throw if the activity has already saved
                // its state.
                dismissAllowingStateLoss();
                // getActivity is null once the fragment is detached.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.privacyYesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is stored first; an SDK failure must not leave the dialog open.
                SharePreferenceManager.getInstance(v.getContext()).agreeUserReport(true);
                // Any exception here skips the remaining SDK calls; for example, a failing
                // UMConfigure.init leaves the map privacy flags unset, but the dialog still
                // closes.
                try {
                    UMConfigure.init(v.getContext(), "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
                    PlatformConfig.setWXFileProvider("com.belvivia.earth.android");
                    // These two privacy flags are set only after the user has agreed.
                    TencentLocationManager.setUserAgreePrivacy(true);
                    TencentMapInitializer.setAgreePrivacy(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the SDK block threw.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void bindViewModel() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the fragment does not hold the destroyed view hierarchy.
        binding = null;
    }

    /**
     * Converts the HTML and swaps every URLSpan for an in-app ClickableSpan.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml;
        // From N on, the flag separates paragraphs with one line break; older versions use the
        // legacy conversion and its default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedHtml = Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
        } else {
            spannedHtml = Html.fromHtml(html);
        }
        // A mutable copy, so spans can be removed and added.
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Each anchor becomes one URLSpan; this text has four, two per href.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Range and flags are read before removeSpan, after which the span no longer has a
        // position.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Compared exactly with the hrefs in textContent; any other URL does nothing.
                String type = urlSpan.getURL();
                if ("http://user_report.html".equals(type)) {
                    AboutUserReportActivity.launch(view.getContext());
                } else if ("http://yinsizhengce.html".equals(type)) {
                    AboutServicesReportActivity.launch(view.getContext());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets the link colour explicitly and removes the underline, replacing the default
                // link look.
                ds.setColor(Color.parseColor("#00B0F0"));
                ds.setUnderlineText(false);
            }
        };
        // Removing the URLSpan keeps its own click from opening the URL alongside the in-app page.
        clickableHtmlBuilder.removeSpan(urlSpan);
        // Same range and flags, so the new span covers exactly the old link text.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
