/*
 * Inflates a minus button, a number field and a plus button, and keeps the number between
 * MIN_VALUE and MAX_VALUE through clamp. A text watcher re-enables each button after every change,
 * whether typed or set by a button.
 */
package com.belvivia.earth.android.print.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvivia.earth.android.databinding.ViewCountBinding;

/**
 * Quantity stepper "- N +" of the print form. The number can also be typed; it stays between
 * MIN_VALUE and MAX_VALUE.
 */
public class CountView extends LinearLayout {

    private static final int MIN_VALUE = 1;
    private static final int MAX_VALUE = 99;

    private final ViewCountBinding binding;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCountBinding.inflate(LayoutInflater.from(context), this, true);
        // Fires on every change, including the setText in showValue, so the buttons follow the
        // value.
        binding.countValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamped read: a typed 150 counts as 99, which disables plus without rewriting
                // the text.
                int current = getValue();
                binding.countReduce.setEnabled(current > MIN_VALUE);
                binding.countAdd.setEnabled(current < MAX_VALUE);
            }
        });
        // Set after the watcher is added, so minus starts disabled at 1.
        showValue(MIN_VALUE);
        binding.countReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getValue clamps first, so from a typed 0 this reads 1, subtracts to 0 and shows
                // 1 again.
                showValue(getValue() - 1);
            }
        });
        binding.countAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showValue(getValue() + 1);
            }
        });
    }

    /**
     * The number shown, read as MIN_VALUE when the field is empty or not a number.
     */
    public int getValue() {
        String text = binding.countValue.getText() == null ? null : binding.countValue.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return MIN_VALUE;
        }
        try {
            return clamp(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            // Also reached for text beyond int range, such as 12345678901, which reads as 1.
            return MIN_VALUE;
        }
    }

    private void showValue(int value) {
        binding.countValue.setText(String.valueOf(clamp(value)));
        // Puts the cursor after the digits so further typing appends.
        binding.countValue.setSelection(binding.countValue.getText().length());
    }

    private static int clamp(int value) {
        return Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
    }
}
