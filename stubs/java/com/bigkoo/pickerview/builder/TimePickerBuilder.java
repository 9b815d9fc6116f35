// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder.TimePickerBuilder): collects the
// options of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    /** The options, read by TimePickerView. */
    public static class Options {
        public Context context;
        public OnTimeSelectListener selectListener;
        public OnTimeSelectChangeListener changeListener;
        public View.OnClickListener cancelListener;
        /** Which of year, month, day, hour, minute, second are shown. */
        public boolean[] type = {true, true, true, false, false, false};
        public String cancelText = "取消";
        public String submitText = "确定";
        public String titleText = "";
        public int buttonTextSize = 17;
        public int contentTextSize = 18;
        public int titleSize = 18;
        public int submitColor = Color.parseColor("#057dff");
        public int cancelColor = Color.parseColor("#057dff");
        public int titleColor = Color.BLACK;
        public int textColorCenter = Color.parseColor("#2a2a2a");
        public boolean outSideCancelable = true;
        public boolean cyclic;
        public boolean dialog;
        public int itemVisibleCount = 7;
        public float lineSpacingMultiplier = 1.6f;
        public boolean alphaGradient;
    }

    private final Options options = new Options();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.selectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        options.changeListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        // In this stub a null array or one not six long leaves the previous type, and a valid
        // array is stored as a copy; Android-PickerView stores the given array as it is.
        if (type != null && type.length == 6) {
            options.type = type.clone();
        }
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        options.cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        options.submitText = text;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int sp) {
        options.buttonTextSize = sp;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int sp) {
        options.contentTextSize = sp;
        return this;
    }

    public TimePickerBuilder setTitleSize(int sp) {
        options.titleSize = sp;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        options.dialog = dialog;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        options.cancelListener = listener;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        options.itemVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        options.alphaGradient = alphaGradient;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
