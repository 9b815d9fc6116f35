/*
 * Shows short messages in two ways: as a Toast with a custom layout centred on screen and an
 * optional icon, or as a centred PopupWindow over an Activity. The show overloads inflate
 * view_toast, set the text, show or hide the icon, and catch any exception, so a failed display
 * only prints a stack trace. showWithWaring forwards to them with a fixed warning icon.
 */
package com.belvivia.earth.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belvivia.earth.android.R;

public class ToastUtils {

    public static void show(Context context, String content) {
        // -1 means no icon, because only a positive resource id makes the icon visible.
        show(context, content, -1);
    }

    public static void showWithWaring(Context context, String msg) {
        show(context, msg, R.drawable.ic_waring_yellow);
    }

    public static void showWithWaring(Context context, String msg, int duration) {
        show(context, msg, R.drawable.ic_waring_yellow, duration);
    }

    public static void show(Context context, String content, int drawableResId) {
        try{
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = view.findViewById(R.id.toast_content);
            ImageView icon = view.findViewById(R.id.toast_icon);
            textView.setText(content);
            // Resource ids are positive. Zero or a negative value sets the icon to GONE, so it
            // also takes no layout space.
            if (drawableResId > 0) {
                icon.setImageResource(drawableResId);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            // The Toast is built on the application context rather than on the passed context.
            Toast popupWindow = new Toast(context.getApplicationContext());
            popupWindow.setView(view);
            popupWindow.setGravity(Gravity.CENTER, 0, 0);

            popupWindow.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same as the three-argument show, plus an explicit duration that is passed unchanged to
     * Toast.setDuration.
     */
    public static void show(Context context, String content, int drawableResId, int durationInMill) {
        try{
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = view.findViewById(R.id.toast_content);
            ImageView icon = view.findViewById(R.id.toast_icon);
            textView.setText(content);
            if (drawableResId > 0) {
                icon.setImageResource(drawableResId);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            Toast popupWindow = new Toast(context.getApplicationContext());
            popupWindow.setView(view);
            popupWindow.setGravity(Gravity.CENTER, 0, 0);
            popupWindow.setDuration(durationInMill);
            popupWindow.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void showPopUpStyleMiddle(Context context,String content){
        // Inflation and setup happen outside the try, so only the showing step is guarded.
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_tip_model, null);
        TextView textView  = view.findViewById(R.id.tip_content);
        textView.setText(content);
        // The popup is focusable and outside-touchable, so a touch outside it dismisses it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Converts 6dp to pixels for the shadow elevation.
        popupWindow.setElevation(ScreenUtil.dp2px(6.0F));
        try {
            // context must be an Activity, because the popup is anchored to its decor view. A
            // non-Activity context throws ClassCastException, which is caught and printed.
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
                    Gravity.CENTER,
                    0, 0);
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
