/*
 * Asks for a picture group name in a non-cancellable, frameless dialog with a title, an edit box
 * and two buttons. Callers set the texts and the OnClickListener through the chained or plain
 * setter methods before showing it. Those values are only copied into the views in
 * onActivityCreated, and any still empty keep whatever the layout defines. The right button trims
 * and checks the input and hands it to the listener before closing, while the left button just
 * closes.
 */
package com.belvivia.earth.android.camera.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.ToastUtils;

public class EditPictureGroupNameDialog extends DialogFragment implements View.OnClickListener {
    /**
     * An empty string means "not set": onActivityCreated skips each of these four fields that is
     * still empty.
     */
    private String title = "";
    private String leftBtnText = "";
    private String rightBtnText = "";
    private String msg = "";
    /**
     * May stay null; a confirmed name then just closes the dialog without being reported.
     */
    OnClickListener dialogOnClickListener = null;
    private TextView titleTv,leftBtnTv,rightBtnTv;
    private EditText editText;

    public static EditPictureGroupNameDialog newInstance(){
        return new EditPictureGroupNameDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_edit_picture_group_name,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTv = view.findViewById(R.id.dialog_title);
        leftBtnTv = view.findViewById(R.id.btn_left);
        rightBtnTv = view.findViewById(R.id.btn_right);
        editText = view.findViewById(R.id.picture_group_name_et);
        leftBtnTv.setOnClickListener(this);
        rightBtnTv.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }
        if(!TextUtils.isEmpty(leftBtnText)){
            leftBtnTv.setText(leftBtnText);
        }
        if(!TextUtils.isEmpty(rightBtnText)){
            rightBtnTv.setText(rightBtnText);
        }
        if(!TextUtils.isEmpty(msg)){
            editText.setText(msg);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // STYLE_NO_FRAME drops the platform dialog frame, so the given theme and the inflated
        // layout make up the whole window.
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.Theme_Dialog_Fragment);
        // A dialog rebuilt by the system has lost its texts and listener, so it closes instead of
        // dropping the confirmed name.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.dismiss();
                break;
            case R.id.btn_right:
                // Surrounding whitespace is trimmed before the checks, so "  ab  " is reported as
                // "ab" and a name made only of spaces counts as empty.
                String content = editText.getText().toString().trim();
                // On an empty or over-long name a toast is shown and the method returns before
                // dismiss, leaving the dialog open so the text can be corrected.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show(getContext(),"名称不能为空");
                    return;
                }
                // The limit counts UTF-16 chars after trimming: 20 characters pass, 21 fail.
                if(content.length() > 20){
                    ToastUtils.show(getContext(),"名称不能太长");
                    return;
                }
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.onRightClick(view, content);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Pre-fills the edit box with an existing name; like the other chained setters it returns this
     * so calls can be strung together before showing.
     */
    public EditPictureGroupNameDialog msg(String msg){
        this.msg = msg;
        return this;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public EditPictureGroupNameDialog title(String title){
        this.title = title;
        return this;
    }
    /**
     * Sets the title, despite the parameter name.
     */
    public void setTitle(String msg) {
        this.title = msg;
    }

    public EditPictureGroupNameDialog leftBtnText(String leftBtnText){
        this.leftBtnText = leftBtnText;
        return this;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public EditPictureGroupNameDialog rightBtnText(String rightBtnText){
        this.rightBtnText = rightBtnText;
        return this;
    }

    public EditPictureGroupNameDialog onClickListener(OnClickListener onClickListener){
        this.dialogOnClickListener = onClickListener;
        return this;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }


    /**
     * Receives the clicked right button and the trimmed name, only once that name is 1 to 20 chars
     * long.
     */
    public interface OnClickListener {
        void onRightClick(View v,String content);
    }
}
