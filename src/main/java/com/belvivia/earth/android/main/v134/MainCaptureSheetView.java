/*
 * A full-width popup sheet that offers four capture options and reports which one was tapped. The
 * constructor first inflates the layout and finds the four option views, then configures the popup
 * window, then wires the click handlers. This order is required because the later steps use the
 * views found in the first step. Every tap goes to the single registered listener with a fixed
 * index from 0 to 3.
 */
package com.belvivia.earth.android.main.v134;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.ScreenUtil;

/**
 * 拍摄方式选择弹窗
 */

public class MainCaptureSheetView extends PopupWindow {
    public MainCaptureSheetView(Context context) {
        super(context);
        initView(context);
        setMainCaptureSheetView(context);
        initEvent(context);
    }

    /**
     * Must be set through setItemClickListen before any option is tapped, because each click
     * handler calls it without a null check.
     */
    private OnItemClickListen itemClickListen;

    private void initEvent(Context context) {
        // Indexes follow the view ids: 0 for the capture view, 1 for video, 2 for picture and 3
        // for camera. Callers switch on these numbers.
        captureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListen.onItemClick(v, 0);
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListen.onItemClick(v, 1);
            }
        });
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListen.onItemClick(v, 2);
            }
        });
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListen.onItemClick(v, 3);
            }
        });
    }

    private View contentView;
    private View captureView;
    private View videoView;
    private View pictureView;
    private View cameraView;

    private void initView(Context context) {
        // Inflated without a parent, so the root's layout params are not applied; the popup sets
        // its size through setWidth and setHeight instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.main_capture_sheet_view, null);
        captureView = contentView.findViewById(R.id.main_capture_view);
        videoView = contentView.findViewById(R.id.main_video_view);
        pictureView = contentView.findViewById(R.id.main_picture_view);
        cameraView = contentView.findViewById(R.id.main_camera_view);
    }

    private void setMainCaptureSheetView(Context context) {
        setContentView(contentView);
        // Measures with spec 0 (unspecified), so the content has measured dimensions before the
        // window is shown.
        getContentView().measure(0, 0);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a fixed 480dp converted to pixels, whatever the content needs.
        setHeight(ScreenUtil.dp2px(480.0F));
        setFocusable(true);
        // The transparent background, together with focusable and outside-touchable, lets a tap
        // outside the sheet or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    public void setItemClickListen(OnItemClickListen itemClickListen) {
        this.itemClickListen = itemClickListen;
    }

    /**
     * 选项点击监听
     */
    public interface OnItemClickListen {
        void onItemClick(View view, int position);
    }
}
