/*
 * Shows a non-cancelable dialog that asks for a short text, such as a name, and passes the trimmed
 * result to a callback. Chained setters store the title, hint, prefilled text, button labels and
 * length limits. DialogFragmentBase then calls initView, bindEvent and bindViewModel in that order
 * from onActivityCreated, so the views are filled before the TextWatcher and click listeners are
 * attached. The watcher keeps a typed/limit counter and the clear icon in step with the field, and
 * the right button validates the text before calling back and dismissing.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.DasInputDialogLayoutBinding;
import com.belvivia.earth.android.utils.ToastUtils;

public class DasInputDialog extends DialogFragmentBase implements View.OnClickListener {
    private String title;

    private String hint = null;
    private String msg;
    private String leftBtnText;
    private String rightBtnText;
    private int minLength = 0;
    /**
     * Used by the character counter and by the LengthFilter, and the right button rejects trimmed
     * text outside the range minLength to maxLength.
     */
    private int maxLength = 20;

    /**
     * Set in onCreateView. Every view access goes through it, so no method that touches views may
     * run before the view is created.
     */
    DasInputDialogLayoutBinding binding;

    OnClickListener dialogOnClickListener = null;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example with maxLength 20: typing "abc" shows "3/20" and the clear icon, and
            // deleting everything shows "0/20" and hides the icon.
            if (s == null || TextUtils.isEmpty(s)) {
                String tipText = String.format("0/%d", maxLength);
                binding.inputCountTip.setText(tipText);
                binding.clearText.setVisibility(View.GONE);
                // The watcher detaches itself around setText so that this call cannot re-enter
                // afterTextChanged.
                binding.etMsg.removeTextChangedListener(this);
                binding.etMsg.setText("");
                binding.etMsg.addTextChangedListener(this);

            } else {
                binding.clearText.setVisibility(View.VISIBLE);
                String tipText = String.format("%d/%d", s.length(), maxLength);
                binding.inputCountTip.setText(tipText);
            }
        }
    };

    public static DasInputDialog newInstance() {
        return new DasInputDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DasInputDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(this.title)) {
            binding.title.setText(this.title);
        }

        if (!TextUtils.isEmpty(this.leftBtnText)) {
            binding.btnLeft.setText(this.leftBtnText);
        }

        if (!TextUtils.isEmpty(this.rightBtnText)) {
            binding.btnRight.setText(this.rightBtnText);
        }

        if (!TextUtils.isEmpty(this.hint)) {
            binding.etMsg.setHint(this.hint);
        }

        // The filter is installed before the prefilled text is set, so setText already cuts a
        // longer message down to maxLength characters.
        binding.etMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        if (!TextUtils.isEmpty(this.msg)) {
            binding.etMsg.setText(this.msg);
            if (!TextUtils.isEmpty(this.msg)) {
                // Places the cursor at the end of the prefilled text.
                binding.etMsg.setSelection(binding.etMsg.length());
            }
        }

        binding.etMsg.setSelection(binding.etMsg.length());

        // The first counter shows the length of the text the field currently holds; e.g. with
        // defaults and no prefilled message "0/20".
        String tipText = String.format("%d/%d", binding.etMsg.length(), maxLength);
        binding.inputCountTip.setText(tipText);
        binding.inputCountTip.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        binding.btnLeft.setOnClickListener(this);
        binding.btnRight.setOnClickListener(this);
        binding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the watcher, which resets the counter and hides this icon.
                binding.etMsg.setText("");
            }
        });
        // Added last, so the text set in initView raised no watcher events; that is why initView
        // writes the first counter itself.
        binding.etMsg.addTextChangedListener(textWatcher);
    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // Cancel closes the dialog without calling the callback.
                dismissAllowingStateLoss();

                break;
            case R.id.btn_right:
                // Leading and trailing spaces are removed before validation, and the callback
                // receives the trimmed text.
                String msg = binding.etMsg.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(getContext(), "名称不能为空");
                    return;
                }
                // Example: with setLengthRestriction(2, 20), the input "a" fails here and a toast
                // gives the 2~20 range. The early return keeps the dialog open.
                if (msg.length() < minLength || msg.length() > maxLength) {
                    String tip = String.format("请输入%d~%d个字符", minLength, maxLength);
                    ToastUtils.show(getContext(), tip);
                    return;
                }
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.onRightClick(v, msg);
                }
                dismissAllowingStateLoss();
                break;
            default:
        }
    }

    public DasInputDialog msg(String text) {
        msg = text;
        return this;
    }

    public DasInputDialog setMsg(String text) {
        msg = text;
        return this;
    }

    public DasInputDialog title(String text) {
        title = text;
        return this;
    }

    public DasInputDialog setTitle(String text) {
        title = text;
        return this;
    }

    public DasInputDialog setHint(String hint) {
        this.hint = hint;

        return this;
    }

    public DasInputDialog leftBtnText(String text) {
        leftBtnText = text;
        return this;
    }

    public DasInputDialog setLeftBtnText(String text) {
        leftBtnText = text;
        return this;
    }

    public DasInputDialog rightBtnText(String text) {
        rightBtnText = text;
        return this;
    }

    public DasInputDialog setCallback(OnClickListener listener) {
        dialogOnClickListener = listener;
        return this;
    }

    /**
     * The filter and the first counter read maxLength once in initView, so changes made after the
     * view exists reach only validation and later counter updates.
     */
    public DasInputDialog setLengthRestriction(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;

        return this;
    }

    public DasInputDialog setRightBtnText(String text) {
        rightBtnText = text;
        return this;
    }

    public interface OnClickListener {
        void onRightClick(View v, String modifyName);
    }
}
