/*
 * Builds an input from an inflated layout holding an edit text, a clear button, a count tip and an
 * error tip, and keeps them in sync as the user types. The constructor inflates, reads styled
 * attributes, attaches the clear click and the text watcher, then applies the attributes, each
 * step using the one before. On every edit afterTextChanged updates the count tip and the clear
 * button and reports the text. It shows the error tip when non-empty text is shorter than the
 * minimum count. The binding is dropped on detach and bound again on attach.
 */
package com.belvivia.earth.android.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.EditTextWithOnlyButtomLineLayoutBinding;

/**
 * 自定义 仅显示底线并带字数提示的Edittext
 *
 */
public class EditTextWithOnlyBottomLineAndCountTip extends LinearLayout implements TextWatcher {

    private EditTextWithOnlyButtomLineLayoutBinding binding;
    private int width;
    private int height;
    private int textSize;
    /**
     * Used only for the count tip shown when the initial text is empty, while typed counts use
     * maxLength.
     */
    private int maxCount = 20;
    /**
     * Non-empty text shorter than this shows the error tip, and the default 0 never does.
     */
    private int minCount = 0;
    private String errorMsg;

    private String text;
    private String textHint;
    private int background;
    private int maxLength;
    private int maxEms;
    private boolean enable = true;
    private boolean editable = true;
    private int textColor;
    private int textHintColor;
    private int clearResId;

    private DisplayMetrics metrics;

    public EditTextWithOnlyBottomLineAndCountTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the children here, so bind can find them in the
        // returned view.
        View view = inflater.inflate(R.layout.edit_text_with_only_buttom_line_layout, this);
        binding = EditTextWithOnlyButtomLineLayoutBinding.bind(view);
        // Attributes must be read before initView applies them, and the watcher is attached before
        // initView's setText, so that call also runs afterTextChanged.
        initAttrs(context, attrs, defStyleAttr);
        bindEvent();
        initView();
    }

    private OnErrorCallback onErrorCallback;

    public void setOnErrorCallback(OnErrorCallback onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
    }

    /**
     * Pushing the text into the edit text runs afterTextChanged, which updates the tips and calls
     * the callbacks.
     */
    public void setText(String text) {
        this.text = text;
        if (null != binding && null != binding.editText) {
            binding.editText.setText(text);
        }
    }

    public EditTextWithOnlyBottomLineAndCountTip(Context context) {
        this(context, null);
    }

    public EditTextWithOnlyBottomLineAndCountTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has nulled it, the binding is rebuilt from the children still held by
        // this layout.
        if (null == binding) {
            binding = EditTextWithOnlyButtomLineLayoutBinding.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        binding = null;
    }

    private void initView() {
        // Zero means the attribute was absent, and the edit text keeps its layout size.
        if (width > 0)
            binding.editText.setWidth(width);
        if (height > 0)
            binding.editText.setHeight(height);
        if (background > 0)
            binding.editText.setBackgroundResource(background);
        // textSize is already in pixels, hence the PX unit.
        if (textSize > 0)
            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (textColor != 0)
            binding.editText.setTextColor(textColor);
        if (textHintColor != 0)
            binding.editText.setHintTextColor(textHintColor);
        binding.editText.setEnabled(enable);
        if (!TextUtils.isEmpty(textHint))
            binding.editText.setHint(textHint);
        // Input is capped at maxLength characters, which defaults to 20.
        binding.editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        binding.editText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            binding.editText.setText(text);
            binding.editText.setSelection(binding.editText.length());
            binding.editText.setSelection(binding.editText.length());
            // The count tip reads as current length over the limit, e.g. "5/20".
            String format = String.format("%d/%d", binding.editText.length(), maxLength);
            binding.inputCountTip.setText(format);
            binding.inputCountTip.setVisibility(VISIBLE);
        } else {
            binding.errorTip.setVisibility(GONE);
            String format = String.format("%d/%d", 0, maxCount);
            binding.inputCountTip.setText(format);
            binding.inputCountTip.setVisibility(VISIBLE);
            if (null != onErrorCallback) {
                onErrorCallback.onError(false);
            }
        }
        if (clearResId > 0)
            binding.clearText.setBackgroundResource(clearResId);
        binding.errorTip.setText(errorMsg);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        metrics = getContext().getResources().getDisplayMetrics();
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.EditTextWithOnlyBottomLineAndCountTip, defStyleAttr, 0);
        // Dimension defaults are 0dp for width and height and 12dp for the text size, converted to
        // pixels with the screen metrics.
        width = typedArray.getDimensionPixelSize(24,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, metrics));
        height = typedArray.getDimensionPixelSize(24,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, metrics));
        textSize = typedArray.getDimensionPixelSize(24,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics));
        text = typedArray.getString(20);
        errorMsg = typedArray.getString(4);
        textHint = typedArray.getString(22);
        maxCount = typedArray.getInt(11, 20);
        minCount = typedArray.getInt(14, 0);
        maxLength = typedArray.getInt(13, 20);
        maxEms = typedArray.getInt(12, 20);
        background = typedArray.getResourceId(0,
                0);
        textColor = typedArray.getColor(21,
                Color.parseColor("#ff333333"));
        textHintColor = typedArray.getColor(23,
                Color.parseColor("#ff333333"));
        // Applied to the edit text in initView through setEnabled.
        enable = typedArray.getBoolean(2, true);
        editable = typedArray.getBoolean(3, true);
        typedArray.recycle();
    }


    private void bindEvent() {
        binding.clearText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs the empty branch of afterTextChanged, which hides this
                // button.
                binding.editText.setText("");
            }
        });
        binding.editText.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {


        // An empty field resets the count tip to zero, hides the clear and error tips, and reports
        // "" and onError(false).
        if (null == s || TextUtils.isEmpty(s)) {
            String format = String.format("0/%d", maxLength);
            binding.inputCountTip.setText(format);
            binding.clearText.setVisibility(GONE);
            // The watcher is detached around setText("") because setText would call this method
            // again.
            binding.editText.removeTextChangedListener(this);
            binding.editText.setText("");
            binding.editText.addTextChangedListener(this);
            binding.errorTip.setVisibility(View.GONE);
            // 统一输入终了和清空的callback
            if (null != onErrorCallback) {
                onErrorCallback.onEditMsg("");
            }
            if (null != onErrorCallback) {
                onErrorCallback.onError(false);
            }
        } else {
            binding.clearText.setVisibility(VISIBLE);

            if (null != onErrorCallback) {
                onErrorCallback.onEditMsg(s.toString());
            }

            String length = String.format("%d/%d", s.length(), maxLength);
            binding.inputCountTip.setText(length);
            // Both sides are evaluated, with the same result as &&. With minCount 4, "ab" gives
            // 2>0 and 2<4, so the error shows, while "abcd" clears it.
            if ((s.length() > 0) & (s.length() < minCount)) {
                binding.errorTip.setVisibility(View.VISIBLE);
                if (null != onErrorCallback) {
                    onErrorCallback.onError(true);
                }
            } else {
                binding.errorTip.setVisibility(View.GONE);
                if (null != onErrorCallback) {
                    onErrorCallback.onError(false);
                }
            }
        }
    }

    // 异常处理回调
    public interface OnErrorCallback {
        /**
         * Receives true while the text is non-empty and shorter than minCount, and false
         * otherwise, including when it is empty.
         */
        public void onError(boolean error);

        /**
         * Receives the current text after every edit, or "" once the field is empty.
         */
        public void onEditMsg(String msg);
    }
}
