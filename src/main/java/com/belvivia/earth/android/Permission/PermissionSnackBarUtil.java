/*
 * Builds a long-duration Snackbar on the given view, strips its own background and padding, pins
 * it to the top under the status bar, and fills it with the permission_snack_bar layout showing a
 * title and a tip. The snackbar is shown only when the device manufacturer, lowercased, equals
 * "huawei"; elsewhere it is built and dropped. Any exception during the build is caught and
 * ignored, so the caller gets neither an error nor a snackbar.
 */
package com.belvivia.earth.android.Permission;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.notchtools.helper.NotchStatusBarUtils;
import com.google.android.material.snackbar.Snackbar;

public class PermissionSnackBarUtil {

    public static void show(Activity context , View v,String titleStr,String tipStr){
        try {
            Snackbar snackbar = Snackbar.make(v, "",Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                snackbar.getView().setElevation(0);
            }
            // A zero color is fully transparent, so together with elevation 0 only the added
            // layout is visible.
            snackbar.getView().setBackgroundColor(0);
            snackbar.getView().setPadding(0,0,0,0);
            // If the snackbar view is not a SnackbarLayout, the cast throws and the catch below
            // swallows it.
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            newParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            int height = NotchStatusBarUtils.getStatusBarHeight(context);
            // Gravity TOP plus a top margin of the status bar height places the bar just below the
            // status bar, not at the screen bottom.
            newParams.topMargin = height;
            snackbarLayout.setLayoutParams(newParams);
            LayoutInflater inflater = LayoutInflater.from(context);
            View snackView = inflater.inflate(R.layout.permission_snack_bar, null);
            TextView snaclBarTitle = snackView.findViewById(R.id.snacl_bar_title);
            snaclBarTitle.setText(titleStr);
            TextView snaclBarTip = snackView.findViewById(R.id.snacl_bar_tip);
            snaclBarTip.setText(tipStr);
            snackbarLayout.addView(snackView);
            if ("huawei".equals(Build.MANUFACTURER.toLowerCase())){
                snackbar.show();
            }
        }catch (Exception e){


        }

    }




}
