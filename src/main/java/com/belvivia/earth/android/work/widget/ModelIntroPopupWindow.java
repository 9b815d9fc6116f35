/*
 * Shows a full-screen popup with a model's description text and a close icon. On API levels above
 * 21 the constructor turns off clipping, so the window may extend past the screen bounds. It then
 * fills the text from ModelDetail.getDescription() and configures a focusable, outside-touchable
 * window.
 */
package com.belvivia.earth.android.work.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.moudle.ModelDetail;

public class ModelIntroPopupWindow extends PopupWindow {
    View contentView;
    TextView introTv;
    ImageView closeIv;

    public ModelIntroPopupWindow(Context context, ModelDetail modelDetail) {
        super(context);
        if (Build.VERSION.SDK_INT > 21) {
            setClippingEnabled(false);
        }
        init(context, modelDetail);
        setPopupWindow();
    }

    private void init(Context context, ModelDetail modelDetail) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_model_intro, null);
        introTv = (TextView) contentView.findViewById(R.id.model_intro);
        // modelDetail must not be null. The description is shown as it is, and a null description
        // leaves the text view empty.
        String intor=modelDetail.getDescription();
        introTv.setText(intor);
        closeIv=contentView.findViewById(R.id.close_iv);
        // One listener serves both the close icon and the root view, so a tap on either closes the
        // popup. The isShowing check skips dismissing a window that is already closed.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()){
                    dismiss();
                }
            }
        };
        closeIv.setOnClickListener(onClickListener);
        contentView.setOnClickListener(onClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * 设置popupWindow
     */
    private void setPopupWindow() {
        this.setContentView(this.contentView);
        getContentView().measure(0, 0);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x0000000));
        this.setOutsideTouchable(true);
    }
}
