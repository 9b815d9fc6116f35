/*
 * Shows a centered message box with one button that closes it. The message travels in the fragment
 * arguments. The optional title and button text are set by chained setters before the dialog is
 * shown, and they replace the layout's defaults only when they are non-empty. onCreate reads the
 * message and substitutes a fixed placeholder when it is empty.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ViewShowTipDialogLayoutBinding;

public class ShowTipMsgDialog extends DialogFragmentBase{
    ViewShowTipDialogLayoutBinding binding;
    String title;
    String msg;
    String buttonText;

    /**
     * The message is stored in the arguments Bundle. The title and button text are plain fields
     * and are not written to that bundle.
     */
    public static ShowTipMsgDialog newInstance(String msg){
        ShowTipMsgDialog dialog = new ShowTipMsgDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    public ShowTipMsgDialog setTitle(String title){
        this.title=title;
        return this;
    }

    public ShowTipMsgDialog setButtonMsg(String buttonText){
        this.buttonText=buttonText;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
        binding = ViewShowTipDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button only closes the dialog. bindEvent attaches the same dismiss action.
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
        // The message is read from the arguments only while the fragment is attached to an
        // activity.
        if (getActivity()==null) return;
        msg = getArguments().getString("msg");
        // A null or empty message becomes the fixed placeholder text, so the message view always
        // receives that text instead of an empty one.
        if(TextUtils.isEmpty(msg)){
            msg="提示信息空！";
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Both dimensions wrap the content, so the box sizes itself to the text, centered over a
        // 30% dim.
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.dimAmount = 0.30f;
        windowParams.gravity = Gravity.CENTER;
        windowParams.windowAnimations = R.style.CommonDialogAnimationStyle;
        window.setAttributes(windowParams);
    }

    @Override
    protected void initView() {
        // A null or empty title or button text leaves the text defined in the layout in place.
        if (!TextUtils.isEmpty(title)){
            binding.title.setText(title);
        }
        binding.msg.setText(msg);
        if (!TextUtils.isEmpty(buttonText)){
            binding.button.setText(buttonText);
        }
    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    protected void bindEvent() {
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding=null;
    }
}
