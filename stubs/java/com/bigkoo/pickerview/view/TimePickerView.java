// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a dialog with a wheel
// (NumberPicker) for each shown field of year, month, day, hour, minute and second, a cancel and a
// confirm button. Views are built in code.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder.Options options;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Dialog dialog;
    private final LinearLayout container;
    private View shownFor;

    public TimePickerView(TimePickerBuilder.Options options) {
        this.options = options;
        Context context = options.context;
        calendar.set(Calendar.MILLISECOND, 0);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        int pad = dp(context, 14);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView cancel = button(context, options.cancelText, options.cancelColor);
        TextView title = button(context, options.titleText, options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, options.submitText, options.submitColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonTextSize);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        container.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, pad / 2, 0, pad / 2);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker only has text colour and size setters from API 29, so on older versions
            // this stub shows the platform's default wheel text. The library draws its own wheel
            // view and applies the centre colour and content size on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(options.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
            final String unit = UNITS[i];
            final boolean month = i == 1;
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (month ? String.format("%02d", value + 1) : value >= 100 ? String.valueOf(value)
                            : String.format("%02d", value)) + unit;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    if (TimePickerView.this.options.changeListener != null) {
                        TimePickerView.this.options.changeListener.onTimeSelectChanged(calendar.getTime());
                    }
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(row);

        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.dialog ? Gravity.CENTER : Gravity.BOTTOM));

        // This stub always builds a separate Dialog window and uses the dialog option only to
        // place it in the centre or at the bottom. The library shows a non-dialog picker as a view
        // laid over the activity's decor view rather than in a Dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setGravity(options.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (TimePickerView.this.options.cancelListener != null) {
                    TimePickerView.this.options.cancelListener.onClick(v);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readWheels();
                dialog.dismiss();
                if (TimePickerView.this.options.selectListener != null) {
                    TimePickerView.this.options.selectListener.onTimeSelect(calendar.getTime(), shownFor);
                }
            }
        });
        setWheels();
    }

    public void setDate(Calendar date) {
        if (date != null) {
            calendar.setTimeInMillis(date.getTimeInMillis());
            calendar.set(Calendar.MILLISECOND, 0);
        }
        setWheels();
    }

    /** Shows the picker; v is handed back to OnTimeSelectListener. */
    public void show(View v) {
        shownFor = v;
        setWheels();
        dialog.show();
    }

    public void show() {
        show(null);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The box holding the bar and the wheels; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    /** Reads the wheels into the calendar, keeping the day within the chosen month. */
    private void readWheels() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = wheels[i] != null ? wheels[i].getValue() : calendar.get(FIELDS[i]);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, v[0]);
        calendar.set(Calendar.MONTH, v[1]);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(v[2], calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, v[3]);
        calendar.set(Calendar.MINUTE, v[4]);
        calendar.set(Calendar.SECOND, v[5]);
        setWheels();
    }

    private void setWheels() {
        int[][] ranges = {{MIN_YEAR, MAX_YEAR}, {0, 11}, {1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            // The displayed range must never be smaller than the current value while it changes.
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], calendar.get(FIELDS[i]))));
            wheel.setWrapSelectorWheel(options.cyclic);
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(context, 8);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private static int dp(Context context, float v) {
        return Math.round(v * context.getResources().getDisplayMetrics().density);
    }
}
