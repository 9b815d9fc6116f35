/*
 * Drives a text-only title bar. It keeps the activity and looks up the left, right and title text
 * views by fixed ids once, in the constructor, so the activity's content view must already be set.
 * Each setter shows its view before changing the text.
 */
package com.belvivia.earth.android.work.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvivia.earth.android.R;

public class HeadViewTextHelper {
    private Activity activity;
    private TextView leftTv;
    private TextView rightTv;
    private TextView titleTv;

    public HeadViewTextHelper(Activity activity) {
        this.activity = activity;
        leftTv = activity.findViewById(R.id.head_left_tv);
        rightTv = activity.findViewById(R.id.head_right_tv);
        titleTv = activity.findViewById(R.id.head_title);
    }

    /**
     * 方法描述:  设置标题
     *
     */
    public void setTitle(String title) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
    }

    /**
     * 设置左边按钮
     *
     */
    public void setLeftTv(String name) {
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setText(name);
        // The left text always acts as back: any tap finishes the stored activity.
        leftTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 设置右边按钮
     *
     */
    public void setRightTv(String name) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(name);
    }


    /**
     * 设置右边按钮文字和点击事件
     *
     */
    public void setRightTv(String name, View.OnClickListener onClickListener) {
        setRightTv(name);
        // A null listener leaves any earlier handler on the right text in place.
        if (onClickListener != null) {
            rightTv.setOnClickListener(onClickListener);
        }
    }

}
