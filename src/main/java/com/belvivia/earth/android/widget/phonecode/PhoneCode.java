/*
 * Shows a six-digit code typed into one hidden EditText, using six TextViews with an underline
 * View under each. The EditText's watcher caps the input at CODE_LENGTH, redraws the boxes through
 * showCode and notifies the listener once the code is full. clean clears the EditText, which runs
 * the same watcher path. Tapping the row of boxes focuses the EditText.
 */
package com.belvivia.earth.android.widget.phonecode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.PhoneCodeBinding;

/**
 * Input of a 6-digit SMS code. One hidden EditText takes the digits; six boxes show them, and the
 * underline of the box to fill next is highlighted. The listener hears the code once all six
 * digits are in.
 */
public class PhoneCode extends RelativeLayout {

    /**
     * Matches the six views held in each array; showCode indexes both arrays up to this length.
     */
    private static final int CODE_LENGTH = 6;

    private final PhoneCodeBinding binding;
    private final TextView[] codeViews;
    private final View[] lineViews;
    /**
     * Optional and may be set at any time; while it is null, a complete code triggers no call.
     */
    private OnCodeInputListener codeInputListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PhoneCodeBinding.inflate(LayoutInflater.from(context), this, true);
        codeViews = new TextView[]{binding.tvCode1, binding.tvCode2, binding.tvCode3,
                binding.tvCode4, binding.tvCode5, binding.tvCode6};
        lineViews = new View[]{binding.v1, binding.v2, binding.v3, binding.v4, binding.v5, binding.v6};
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > CODE_LENGTH) {
                    // Truncating runs this watcher again with six characters, and that second run
                    // draws and notifies. Returning here keeps both from happening twice.
                    s.delete(CODE_LENGTH, s.length());
                    return;
                }
                showCode(s.toString());
                // Fires each time a change leaves exactly six characters, so deleting the last
                // digit and typing it again notifies again.
                if (s.length() == CODE_LENGTH && codeInputListener != null) {
                    codeInputListener.onInputComplete(s.toString());
                }
            }
        });
        binding.llCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends taps on the visible boxes to the hidden EditText, so typed digits go into
                // it.
                binding.etCode.requestFocus();
            }
        });
        // Draws the empty state: no digits, with the first underline highlighted.
        showCode("");
    }

    public void setCodeInputListener(OnCodeInputListener codeInputListener) {
        this.codeInputListener = codeInputListener;
    }

    /**
     * Clears the digits so a new code can be typed.
     */
    public void clean() {
        // Setting empty text runs the watcher, which redraws the empty boxes; the listener is not
        // called because the length is 0.
        binding.etCode.setText("");
    }

    private void showCode(String code) {
        int active = ContextCompat.getColor(getContext(), R.color.blue);
        int inactive = ContextCompat.getColor(getContext(), R.color.darkd3_color);
        for (int i = 0; i < CODE_LENGTH; i++) {
            codeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // Highlights the next box to fill. For example, "123" highlights index 3, the fourth
            // box. With all six digits in, the index is capped at 5, so the last underline stays
            // highlighted.
            lineViews[i].setBackgroundColor(i == Math.min(code.length(), CODE_LENGTH - 1) ? active : inactive);
        }
    }

    /**
     * Receives the complete code as the six characters were typed.
     */
    public interface OnCodeInputListener {
        void onInputComplete(String code);
    }
}
