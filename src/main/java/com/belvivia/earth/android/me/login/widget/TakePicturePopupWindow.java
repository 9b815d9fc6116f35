/*
 * Presents a full-screen popup with an optional title and three choices: take a photo, pick one
 * from the album, or cancel. Each constructor first inflates and wires the views in init, then
 * configures the window in setPopupWindow, which relies on the content view that init created. The
 * two action buttons report to clickListener, which is read at click time, so it may be set after
 * construction. Every button dismisses the popup after acting.
 */
package com.belvivia.earth.android.me.login.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.earth.android.R;

/**
 * 拍照、从相册中选择图片的弹出窗口界面
 */

 public class TakePicturePopupWindow extends PopupWindow {
    TextView cancelTv;
    TextView takePhotoTv;
    TextView selectPictureTv;
    LinearLayout titleContainer;
    TextView titleTv;
    View contentView;
    OnTakePictureClickListener clickListener;

    public TakePicturePopupWindow(Context context) {
        super(context);
        init(context, null);
        setPopupWindow();
    }

    public TakePicturePopupWindow(Context context, String titleTxt) {
        super(context);
        init(context, titleTxt);
        setPopupWindow();
    }


    /**
     * init views
     *
     * @param context
     */
    private void init(Context context, String titleTxt) {
        contentView = LayoutInflater.from(context).inflate(
                R.layout.view_popup_window_take_photo, null);
        // The window is MATCH_PARENT, so the content view fills the screen and any tap on its
        // backdrop closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        titleTv = contentView.findViewById(R.id.title);
        titleContainer = contentView.findViewById(R.id.title_container);
        // A null or empty title hides the whole title row instead of showing an empty one.
        if (TextUtils.isEmpty(titleTxt)) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
            titleTv.setText(titleTxt);
        }
        takePhotoTv = (TextView)contentView.findViewById(R.id.take_photo);
        selectPictureTv =   contentView.findViewById(R.id.select_from_picture);
        cancelTv = contentView.findViewById(R.id.cancel_tv);

        takePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap only dismisses the popup.
                if (clickListener != null) {
                    clickListener.onTakePhotoClick(v);
                }
                dismiss();
            }
        });

        selectPictureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSelectPictureClick(v);
                }
                dismiss();
            }
        });


        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * set popup window
     */
    private void setPopupWindow() {
        this.setContentView(contentView);
        // Measures the content with no size limits, so its measured size is available before the
        // window is shown.
        this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup receive key events such as back. With outside touchable
        // set, it also closes on touches outside its bounds.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));    // 设置背景色透明
        this.setOutsideTouchable(true);        // 设置点击窗口外边窗口消失
    }

    public OnTakePictureClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnTakePictureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives only the two action taps; cancel and backdrop taps are not reported.
     */
    public interface OnTakePictureClickListener {
        void onTakePhotoClick(View view);

        void onSelectPictureClick(View view);
    }
}
