/*
 * A centered loading dialog whose style, layout, view ids and rotate animation are all looked up
 * by name at runtime through ResourceUtil. The constructor starts the icon spinning and dims what
 * lies behind; msg() only stores text, which show() writes into the message view before restarting
 * the spin. Set the text with msg() before show(), or it will not appear.
 */
package com.belvivia.earth.android.http.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvivia.earth.android.utils.ResourceUtil;

public class ProgressDialog extends Dialog {

    public static ProgressDialog newInstance(Context context) {
        return new ProgressDialog(context);
    }

    private Context context;

    private String msg;

    public ProgressDialog(@NonNull Context context) {
        super(context, ResourceUtil.getStyleId(context,"loading_dialog_style"));
        // The content view must be set before startAnimation, which finds the icon view inside it.
        this.setContentView(ResourceUtil.getLayoutId(context,"dialog_loading"));
        this.context = context;
        startAnimation();
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Darkens the content behind the dialog to 0.6 on a 0 to 1 scale.
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        setMsgTv();
        startAnimation();
    }

    public ProgressDialog msg(String msg) {
        this.msg = msg;
        return this;
    }

    private void setMsgTv(){
        // Null or empty text leaves the layout's own message text in place.
        if(TextUtils.isEmpty(msg)){
            return;
        }
        ((TextView)findViewById(ResourceUtil.getId(context,"tv_message"))).setText(msg);
    }

    private void startAnimation() {
        ImageView iv = findViewById(ResourceUtil.getId(context,"custom_iv_loading"));
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), ResourceUtil.getAnimId(context,"rotate"));
        iv.startAnimation(loadAnimation);
    }
}
