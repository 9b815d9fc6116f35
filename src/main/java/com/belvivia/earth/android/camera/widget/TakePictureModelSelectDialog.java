/*
 * Lets the user choose between the COMMON and WHEEL capture modes in a non-cancellable, frameless
 * dialog and reports the choice when the confirm button is tapped. Tapping an option's image or
 * its surrounding layout selects that option. Each selection sets the two images' selected states
 * as a pair and records the choice in takePictureModel. The confirm button passes that value to
 * the optional listener and then dismisses.
 */
package com.belvivia.earth.android.camera.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.TakePictureModel;

public class TakePictureModelSelectDialog extends DialogFragment implements View.OnClickListener {

    OnClickListener dialogOnClickListener = null;

    private TextView btn;
    private ImageView commonModelIv;
    private ImageView wheelModelIv;
    private RelativeLayout commonModelLayout;
    private RelativeLayout WheelModelLayout;
    /**
     * Starts as COMMON to match the common image being marked selected in onViewCreated; the two
     * must change together if the default changes.
     */
    private TakePictureModel takePictureModel = TakePictureModel.COMMON;

    public static TakePictureModelSelectDialog newInstance(){
        return new TakePictureModelSelectDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_take_picture_model,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn = view.findViewById(R.id.btn);
        btn.setOnClickListener(this);
        commonModelIv = view.findViewById(R.id.common_model_iv);
        // One of the two images is selected at a time, since each selection branch in onClick sets
        // both states.
        commonModelIv.setSelected(true);
        commonModelIv.setOnClickListener(this);
        wheelModelIv = view.findViewById(R.id.wheel_model_iv);
        wheelModelIv.setOnClickListener(this);
        wheelModelIv.setSelected(false);

        commonModelLayout = view.findViewById(R.id.common_model_layout);
        WheelModelLayout = view.findViewById(R.id.wheel_model_layout);
        commonModelLayout.setOnClickListener(this);
        WheelModelLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.Theme_Dialog_Fragment);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button closes the dialog; the four selection branches change state and
        // leave it open, and any other id falls through untouched.
        if(view.getId() == R.id.btn){
            if (dialogOnClickListener != null) {
                dialogOnClickListener.onClick(view,takePictureModel);
            }
            dismiss();
        }else if(view.getId() == R.id.common_model_iv){
            commonModelIv.setSelected(true);
            wheelModelIv.setSelected(false);
            takePictureModel = TakePictureModel.COMMON;
        }else if(view.getId() == R.id.wheel_model_iv){
            commonModelIv.setSelected(false);
            wheelModelIv.setSelected(true);
            takePictureModel = TakePictureModel.WHEEL;
        }else if (view.getId() == commonModelLayout.getId()){
            commonModelIv.setSelected(true);
            wheelModelIv.setSelected(false);
            takePictureModel = TakePictureModel.COMMON;
        }else if(view.getId() == WheelModelLayout.getId()){
            commonModelIv.setSelected(false);
            wheelModelIv.setSelected(true);
            takePictureModel = TakePictureModel.WHEEL;
        }
    }

    public TakePictureModelSelectDialog onClickListener(OnClickListener onClickListener){
        this.dialogOnClickListener = onClickListener;
        return this;
    }

    /**
     * Called with the confirm button view and the mode selected at that moment, COMMON if the user
     * made no choice.
     */
    public interface OnClickListener {
        void onClick(View v, TakePictureModel takePictureModel);
    }
}
