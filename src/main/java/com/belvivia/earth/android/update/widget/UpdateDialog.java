/*
 * Shows a non-cancelable update prompt 266 dp wide on a transparent window, filled from an
 * AppVersion that must be passed through version() before the dialog is shown. The version drives
 * the title, the HTML release notes and whether the close icon appears, which it does only for
 * non-forced updates. The update button opens the store page through a market: URI, or the
 * version's download URL when nothing handles that URI. The progress dialog shown on that tap is
 * dismissed in onResume once the user comes back.
 */
package com.belvivia.earth.android.update.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.update.model.AppVersion;
import com.belvivia.earth.android.utils.AppUtils;

/**
 * 应用升级提示框
 */
public class UpdateDialog extends DialogFragment implements View.OnClickListener{

    private TextView btnUpdate;
    private ImageView closeIv;
    private TextView titleTv;
    private TextView contentTv;
    private AppVersion appVersion;

    public UpdateDialog() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is configured here because getDialog() already exists by onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // Converts 266 dp to pixels with the display density; at density 3.0 this gives 798 px.
        attributes.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,266,getResources().getDisplayMetrics());
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(attributes);
        return inflater.inflate(R.layout.dialog_update_fragment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnUpdate = view.findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(this);
        titleTv = view.findViewById(R.id.title_tv);
        contentTv = view.findViewById(R.id.dialog_msg);
        closeIv = view.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(this);
        // The close icon is hidden when appVersion is null or forced, so with setCancelable(false)
        // a forced update can only be left through the update button.
        if(appVersion!=null && !appVersion.isForced()){
            closeIv.setVisibility(View.VISIBLE);
        }else{
            closeIv.setVisibility(View.INVISIBLE);
        }
        if(appVersion!=null){
            if(!appVersion.isForced()){//不强制退出显示关闭按钮
                closeIv.setVisibility(View.VISIBLE);
            }else{
                closeIv.setVisibility(View.INVISIBLE);
            }
            if(!TextUtils.isEmpty(appVersion.getUpdateContent())){
                // Release notes are rendered as HTML, and empty notes keep the layout's own text.
                contentTv.setText(Html.fromHtml(appVersion.getUpdateContent()));
            }
            // Title is "发现新版本" followed by versionName when that name is non-empty.
            String title = "发现新版本";
            if(!TextUtils.isEmpty(appVersion.getVersionName())){
                title = title + appVersion.getVersionName();
            }
            titleTv.setText(title);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not dismiss; only the close icon calls dismiss().
        setCancelable(false);
        // setStyle takes effect only before the dialog is created, which onCreate guarantees.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public static UpdateDialog newInstance() {
        return new UpdateDialog();
    }

    /**
     * Kept only in a field, not in the arguments, so a dialog recreated by the framework has a
     * null appVersion, shows the layout defaults and hides the close icon.
     */
    public UpdateDialog version(AppVersion appVersion){
        this.appVersion = appVersion;
        return this;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_update){
            update();
        }else if(v.getId() == R.id.close_iv){
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first show, where it dismisses nothing, and it clears the progress
        // dialog that update() showed once the user returns from the store or browser.
        ProgresssDialogUtils.dismiss();
    }

    private void update(){
        ProgresssDialogUtils.show(getContext());
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id="+ AppUtils.getPackageName(getContext())));
        // resolveActivity returns null when no installed app handles the market: scheme.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        } else if (appVersion != null) {//无google 市场
            intent.setData(Uri.parse(appVersion.getDownloadUrl()));
            startActivity(intent);
        } else {
            // With neither a store nor an appVersion, no activity is started and the progress
            // dialog is closed right away.
            ProgresssDialogUtils.dismiss();
        }
    }
}
