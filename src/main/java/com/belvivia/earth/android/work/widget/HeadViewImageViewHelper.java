/*
 * Drives a shared title bar made of a left icon, a right icon, a title text and a right text.
 * These are looked up by fixed ids, either in an activity or inside a given view. Every setter
 * works directly on those four views, so the layout must contain them. A missing id leaves the
 * field null, and the matching setter then throws. Methods that set a title, right text or icon
 * also make that view visible. The hide methods use INVISIBLE, while setRightIv with a
 * non-positive id uses GONE.
 */
package com.belvivia.earth.android.work.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvivia.earth.android.R;

public class HeadViewImageViewHelper {
    private ImageView leftIv;
    private ImageView rightIv;
    private TextView titleTv,rightNameTv;

    /**
     * The activity's content view must already be set, or the lookups find nothing.
     */
    public HeadViewImageViewHelper(Activity activity) {
        leftIv = activity.findViewById(R.id.head_left_iv);
        rightIv = activity.findViewById(R.id.head_right_iv);
        titleTv = activity.findViewById(R.id.head_title);
        rightNameTv=activity.findViewById(R.id.head_right_tv);
    }

    /**
     * Looks up the same four ids inside the given view's subtree instead of an activity's content,
     * so the bar can live in any inflated layout.
     */
    public HeadViewImageViewHelper(View activity) {
        leftIv = activity.findViewById(R.id.head_left_iv);
        rightIv = activity.findViewById(R.id.head_right_iv);
        titleTv = activity.findViewById(R.id.head_title);
        rightNameTv=activity.findViewById(R.id.head_right_tv);
    }

    /**
     * 方法描述:  设置标题
     */
    public void setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
    }

    /**
     * 方法描述:  设置标题
     */
    public void setTitle(String title, int color) {
        titleTv.setText(title);
        titleTv.setTextColor(color);
        titleTv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左边的按钮显示
     */
    public void showLeftBtn() {
        leftIv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左边的按钮隐藏
     */
    public void hideLeftBtn() {
        // INVISIBLE, rather than GONE, keeps the icon's space in the layout.
        leftIv.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置右边的按钮显示
     */
    public void showRightBtn() {
        rightIv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边的按钮隐藏
     */
    public void hideRightBtn() {
        rightIv.setVisibility(View.INVISIBLE);
    }



    /**
     * 设置右边的按钮显示
     */
    public void showRightTextVie() {
        rightNameTv .setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边的按钮隐藏
     */
    public void hideRightTextVie() {
        rightNameTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Title颜色设置
     */
    public void setTitleTextColor(int color) {
        titleTv.setTextColor(color);
    }

    /**
     * 右边按钮颜色设置
     */
    public void setRightNameTvTextColor(int color) {
        rightNameTv.setTextColor(color);
    }

    /**
     * 自定义左边按钮图标 back
     */
    public void setLeftIv(int rsid) {

        leftIv.setImageResource(rsid);
        leftIv.setVisibility(View.VISIBLE);
        setLeftIv(rsid, new View.OnClickListener() {
            public void onClick(View v) {
                // Finishes the activity that the icon's view belongs to. If the view's context is
                // not an Activity, the cast throws, the exception is printed and the tap does
                // nothing.
                try {
                    ((Activity) v.getContext()).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置左边按钮图标和点击事件
     */
    public void setLeftIv(int rsid, View.OnClickListener onClickListener) {
        leftIv.setImageResource(rsid);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setOnClickListener(onClickListener);
    }

    /**
     * 自定义右边按钮图标
     */
    public void setRightIv(int rsid) {
        // A positive resource id shows that icon. Zero or a negative id clears the image and
        // removes the icon with GONE, so it takes no space, unlike hideRightBtn, which leaves it
        // INVISIBLE.
        if (rsid > 0) {
            rightIv.setImageResource(rsid);
            rightIv.setVisibility(View.VISIBLE);
        } else {
            rightIv.setImageResource(0);
            rightIv.setVisibility(View.GONE);
        }
    }

    //获取右边测是否个 图片tv字符串控件
    public TextView getRightNameIv(){
        return rightNameTv;
    }


    /**
     * 设置右边按钮图标和点击事件
     */
    public void setRightIv(int rsid, View.OnClickListener onClickListener) {
        setRightIv(rsid);
        // A null listener keeps whatever handler the icon already had instead of clearing it. For
        // example, passing 0 with null just hides the icon.
        if (onClickListener != null) {
            rightIv.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右边按钮文字和点击事件(文本<tv>)
     */
    public void setRightTv(String name, View.OnClickListener onClickListener) {
        rightNameTv.setText(name);
        // The listener is applied as given, so null removes any earlier handler, unlike
        // setRightIv.
        rightNameTv.setOnClickListener(onClickListener);
        rightNameTv.setVisibility(View.VISIBLE);
    }
    /**
     * 设置右边文本按钮文字和点击事件(文本<tv>)
     */
    public void setRightTv(String name, int color, View.OnClickListener onClickListener) {
        rightNameTv.setText(name);
        rightNameTv.setTextColor(color);
        rightNameTv.setOnClickListener(onClickListener);
        rightNameTv.setVisibility(View.VISIBLE);
    }
    public void setRightTv(String name) {
        rightNameTv.setText(name);
        rightNameTv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边文本按钮文字颜色(文本<tv>)，尽量不用，以后最好在要修改的Acity做修改
     * @param color
     */
    public void setRightTvTextColor(int color){
        rightNameTv.setTextColor(color);
    }

    /**
     * 设置右边文本按钮文字字体大小(文本<tv>)，尽量不用，以后最好在要修改的Acity做修改
     * @param size
     */
    public void setRightTvTextSize(int size){
       // The size goes to TextView.setTextSize(float), which reads it in scaled pixels (sp).
       rightNameTv.setTextSize(size);
    }
    /**
     * 右边文本控件，显示隐藏设置(文本<tv>)
     * @param visibility 控制显隐,是针对文本控件
     */
    public void setRightTv(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
        rightNameTv.setVisibility(visibility);
    }

    /**
     * 设置右边文本控件监听(文本<tv>)
     * @param onClickListener 监听处理
     */
    public void setRightTv(View.OnClickListener onClickListener){
        rightNameTv.setOnClickListener(onClickListener);
    }
}
