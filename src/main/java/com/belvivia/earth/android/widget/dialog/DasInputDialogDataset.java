/*
 * A dialog fragment that collects one trimmed line of text and hands it to a caller's callback.
 * Callers create it with newInstance and chain the setters (title, message, hint, button texts,
 * shoot time, length limits, callback) before it is shown. initView copies those values into the
 * views, and bindEvent wires the buttons, the clear icon and a text watcher. The watcher keeps a
 * "current/max" counter and the clear icon in step with the text. The right button validates the
 * text against the length range before calling onRightClick and dismissing.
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

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.DasInputDialogDatasetLayoutBinding;
import com.belvivia.earth.android.utils.ToastUtils;

public class DasInputDialogDataset extends DialogFragmentBase implements View.OnClickListener {

  DasInputDialogDatasetLayoutBinding binding;
  private String title;
  private String msg;
  private String hint;
  private String strShootTime;
  private String leftBtnText;
  private String rightBtnText;
  /**
   * The lower bound is checked only on the right-button click. maxLength also caps typing through
   * a LengthFilter and is the counter's denominator.
   */
  private int minLength = 0;
  private int maxLength = 20;
  /**
   * Stays null unless setCallback is called. In that case a valid right click only dismisses the
   * dialog.
   */
  OnClickListener dialogOnClickListener = null;

  public static DasInputDialogDataset newInstance() {
    return new DasInputDialogDataset();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DasInputDialogDatasetLayoutBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  /**
   * Only non-empty values replace what the layout already shows, so an unset title or button text
   * keeps its layout default.
   */
  @Override
  protected void initView() {
    if (!TextUtils.isEmpty(title)) {
      binding.title.setText(title);
    }
    if (!TextUtils.isEmpty(leftBtnText)) {
      binding.btnLeft.setText(leftBtnText);
    }
    if (!TextUtils.isEmpty(rightBtnText)) {
      binding.btnRight.setText(rightBtnText);
    }
    if (!TextUtils.isEmpty(hint)) {
      binding.etMsg.setHint(hint);
    }
    if (!TextUtils.isEmpty(strShootTime)) {
      binding.tvShootTime.setText(strShootTime);
    }
    // The filter is installed before msg is inserted, so TextView applies it to the preset text
    // too. With the default max of 20, a 25-character preset keeps its first 20 characters.
    binding.etMsg.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    if (!TextUtils.isEmpty(msg)) {
      binding.etMsg.setText(msg);
      if (!TextUtils.isEmpty(msg)) {
        binding.etMsg.setSelection(binding.etMsg.length());
      }
    }
    binding.etMsg.setSelection(binding.etMsg.length());
    // The counter is filled here directly, so it is correct for preset text without relying on the
    // watcher. For example, a five-character preset with max 20 shows "5/20".
    String countText = String.format("%d/%d", binding.etMsg.length(), maxLength);
    binding.inputCountTip.setText(countText);
    binding.inputCountTip.setVisibility(View.VISIBLE);
  }

  @Override
  protected void bindViewModel() {}

  @Override
  protected void bindEvent() {
    binding.btnLeft.setOnClickListener(this);
    binding.btnRight.setOnClickListener(this);
    binding.clearText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.etMsg.setText("");
      }
    });

    binding.etMsg.addTextChangedListener(textWatcher);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Back presses and outside taps do not close the dialog; only the two buttons dismiss it.
    setCancelable(false);
    setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.btn_left) {
      dismissAllowingStateLoss();
    } else if (id == R.id.btn_right) {
      // The text is trimmed before the checks, so "   " counts as empty and gets the empty-name
      // toast. The length rule also uses the trimmed length: with a minimum of 2, " a " becomes
      // "a" (length 1) and is rejected.
      String text = binding.etMsg.getText().toString().trim();
      if (TextUtils.isEmpty(text)){
        ToastUtils.show(getContext(), "名称不能为空");
        return;
      }
      if (text.length() < minLength || text.length() > maxLength) {
        String tip = String.format("请输入%d~%d个字符", minLength, maxLength);
        ToastUtils.show(getContext(), tip);
        return;
      }
      if (dialogOnClickListener != null) {
        dialogOnClickListener.onRightClick(view, text);
      }
      // Dismissal comes after the callback, so the listener receives the text while the dialog
      // still exists. dismissAllowingStateLoss avoids the exception a plain dismiss throws once
      // state is saved.
      dismissAllowingStateLoss();
    }
  }

  public DasInputDialogDataset msg(String msg) {
    this.msg = msg;
    return this;
  }

  public DasInputDialogDataset setMsg(String msg) {
    this.msg = msg;
    return this;
  }

  public DasInputDialogDataset title(String title) {
    this.title = title;
    return this;
  }

  public DasInputDialogDataset setTitle(String msg) {
    this.title = msg;
    return this;
  }

  public DasInputDialogDataset strShootTime(String strShootTime) {
    this.strShootTime = strShootTime;
    return this;
  }

  /**
   * Unlike strShootTime, a null or empty value is ignored here and any earlier shoot time is kept.
   */
  public DasInputDialogDataset setStrShootTime(String msg) {
    if(TextUtils.isEmpty(msg)) {
      return this;
    } else {
      this.strShootTime = msg;
      return this;
    }
  }

  public DasInputDialogDataset setHint(String hint) {
    this.hint = hint;
    return this;
  }

  public DasInputDialogDataset leftBtnText(String leftBtnText) {
    this.leftBtnText = leftBtnText;
    return this;
  }

  public DasInputDialogDataset setLeftBtnText(String leftBtnText) {
    this.leftBtnText = leftBtnText;
    return this;
  }

  public DasInputDialogDataset rightBtnText(String rightBtnText) {
    this.rightBtnText = rightBtnText;
    return this;
  }

  public DasInputDialogDataset setCallback(OnClickListener onClickListener) {
    dialogOnClickListener = onClickListener;
    return this;
  }

  /**
   * Nothing enforces min <= max. Max also becomes the typing limit applied in initView.
   */
  public DasInputDialogDataset setLengthRestriction(int min, int max) {
    this.minLength = min;
    this.maxLength = max;
    return this;
  }

  public DasInputDialogDataset setRightBtnText(String rightBtnText) {
    this.rightBtnText = rightBtnText;
    return this;
  }

  public interface OnClickListener {
    void onRightClick(View v, String name);
  }

  TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      if (s != null && !TextUtils.isEmpty(s)) {
        binding.clearText.setVisibility(View.VISIBLE);
        String countText = String.format("%d/%d", s.length(), maxLength);
        binding.inputCountTip.setText(countText);
      } else {
        String countText = String.format("0/%d", maxLength);
        binding.inputCountTip.setText(countText);
        binding.clearText.setVisibility(View.GONE);
        binding.etMsg.removeTextChangedListener(this);
        binding.etMsg.setText("");
        binding.etMsg.addTextChangedListener(this);
      }
    }
  };
}
