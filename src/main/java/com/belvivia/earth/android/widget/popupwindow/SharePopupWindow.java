/*
 * Shows a share sheet as wide as the screen and as tall as its content, with a cancel control and
 * five share targets. init inflates the share layout and makes the cancel text dismiss the window.
 * It gives all five targets one shared listener, which turns the tapped view's id into an index.
 * That listener passes the index to the OnItemClickListener set through setItemClickListener, if
 * there is one, and then dismisses the window.
 */
package com.belvivia.earth.android.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.popupwindow.adapter.CommonMenuMenuAdapter;
import com.belvivia.earth.android.widget.popupwindow.model.CommonMenu;

import java.util.List;

public class SharePopupWindow extends PopupWindow {

    View contentView;
    CommonMenuMenuAdapter menuAdapter;

    private TextView cancelTv;
    private ImageFilterView weixinContainer;
    private ImageFilterView weixinFriendContainer;
    private ImageFilterView copyUrlContainer;
    private ImageFilterView createPlaybillContainer;
    private TextView createVideoContainer;

    /**
     * The field is read when a tap happens, not during init, so a listener set after construction
     * still receives taps.
     */
    private OnItemClickListener itemClickListener;

    public SharePopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_share, null);
        cancelTv = contentView.findViewById(R.id.cancel);
        weixinContainer = (ImageFilterView) contentView.findViewById(R.id.wechat_image);
        weixinFriendContainer = (ImageFilterView) contentView.findViewById(R.id.friend_circle_image);
        copyUrlContainer = (ImageFilterView) contentView.findViewById(R.id.copy_url_image);
        createPlaybillContainer = (ImageFilterView) contentView.findViewById(R.id.playbill_image);
        createVideoContainer = (TextView) contentView.findViewById(R.id.video_create);
        View.OnClickListener cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePopupWindow.this.isShowing()) {
                    SharePopupWindow.this.dismiss();
                }
            }
        };
        cancelTv.setOnClickListener(cancelClickListener);
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The index starts at 0, so the view with id wechat_image, which has no case,
                // falls to default and reports 0. The other targets follow the switch; for
                // example, a tap on copy_url_image reports 2.
                int index = 0;
                switch (id) {
                    case R.id.friend_circle_image:
                        index = 1;
                        break;
                    case R.id.copy_url_image:
                        index = 2;
                        break;
                    case R.id.playbill_image:
                        index = 3;
                        break;
                    case R.id.video_create:
                        index = 4;
                        break;
                    default:
                        break;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, index);
                }
                // Every target tap dismisses the window, whether or not a listener is set, and the
                // listener runs while the window is still showing.
                SharePopupWindow.this.dismiss();
            }
        };
        weixinContainer.setOnClickListener(menuClickListener);
        weixinFriendContainer.setOnClickListener(menuClickListener);
        copyUrlContainer.setOnClickListener(menuClickListener);
        createPlaybillContainer.setOnClickListener(menuClickListener);
        createVideoContainer.setOnClickListener(menuClickListener);
    }

    private void init(Context context, List<CommonMenu> menuList) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_menu, null);
    }

    private void setPopupWindow() {
        setContentView(contentView);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The width spans the screen, while the height is the measured content height, so the
        // sheet is only as tall as its layout.
        setHeight(getContentView().getMeasuredHeight());
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置背景透明
        setOutsideTouchable(true);// 设置点击整个pop_view区域外 消除窗口

    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the tapped view and an index from 0 to 4, in the order of the switch in init.
     */
    public interface OnItemClickListener {
        /**
         * 子项点击
         *
         * @param v      view
         * @param index index [0,1,2,3,4]
         */
        void onItemClick(View v, int index);
    }

}
