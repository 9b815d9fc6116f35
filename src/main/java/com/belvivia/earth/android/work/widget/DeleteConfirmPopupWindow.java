/*
 * Shows a full-screen delete confirmation popup on a transparent background. The constructor
 * inflates the layout and wires the clicks first, then configures the window. The caller supplies
 * the delete action through setDeleteOnClickListener. That field is read only when the delete text
 * is tapped, so it can be set at any time before that tap. Tapping the backdrop or the cancel text
 * closes the popup without running the action.
 */
package com.belvivia.earth.android.work.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.earth.android.R;

public class DeleteConfirmPopupWindow extends PopupWindow {
    View contentView;
    TextView deleteTv, cancelTv;
    /**
     * Action run on a delete tap; it stays null until the caller sets it.
     */
    View.OnClickListener deleteOnClickListener;

    public DeleteConfirmPopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_delete_confirm, null);
        // A tap on the inflated root that neither text view handles closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        deleteTv = contentView.findViewById(R.id.delete_tv);
        cancelTv = contentView.findViewById(R.id.cancel_tv);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a delete tap does nothing and the popup stays open.
                // Otherwise the action runs first and the popup is dismissed after it returns.
                if (deleteOnClickListener != null) {
                    deleteOnClickListener.onClick(v);
                    dismiss();
                }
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
     * 设置popupWindow
     */
    private void setPopupWindow() {
        this.setContentView(this.contentView);
        getContentView().measure(0, 0);
        this.setWidth(-1);
        this.setHeight(-1);//WindowManager.LayoutParams.MATCH_PARENT
        this.setFocusable(true);
        // A transparent background drawable, together with the focusable and outside-touchable
        // flags, lets a touch outside the content or the back key dismiss the window.
        this.setBackgroundDrawable(new ColorDrawable(0x0000000));
        this.setOutsideTouchable(true);
    }


    public View.OnClickListener getDeleteOnClickListener() {
        return deleteOnClickListener;
    }

    public void setDeleteOnClickListener(View.OnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }
}
