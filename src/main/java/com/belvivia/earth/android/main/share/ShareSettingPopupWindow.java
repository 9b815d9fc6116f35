/*
 * Collects the settings for a new share of a model and hands them to a caller-supplied listener.
 * init fills the form from the ModelDetail: the title, a cover thumbnail, a random six-character
 * password, the user's nickname repeated as a watermark preview, and default values on one shared
 * ShareInfo. addEvent then wires the expiry radio group, three switches, the password regenerate
 * area, back and confirm. The radio group and confirm both write into that same ShareInfo, and
 * confirm passes it to the listener. The constructor runs init before setMainPopWindow and
 * addEvent, because both read the views that init creates.
 */
package com.belvivia.earth.android.main.share;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ShareInfo;

import java.lang.reflect.Field;
import java.security.SecureRandom;

public class ShareSettingPopupWindow extends PopupWindow {

    /**
     * Expiry options in days; the radio button at child index i of the group selects validList[i].
     */
    int []validList={7,30,60,180};;


    private View contentView;
    private ImageButton backButton;
    private ImageView imageView;
    private EditText editText;
    private Switch pwdSwitch;
    private Switch watermarkSwitch;
    private Switch loadSwitch;
    private TextView pwdTv;
    private Button sureButton;
    private OnItemClickListener itemClickListener;
    /**
     * One ShareInfo instance is reused for the whole life of the window: init sets its fixed
     * fields, the radio group updates its expiry, and each confirm overwrites headline, password,
     * watermark and load before passing the same object on.
     */
    private ShareInfo parameter= new ShareInfo();
    private View frameLayoutView;
    private View watermarkView;
    private ModelDetail modelDetail;
    public ShareSettingPopupWindow(Context context, ModelDetail modelDetail) {

        super(context);
        this.modelDetail = modelDetail;
        init(context);
        setMainPopWindow(context);
        addEvent(context);
    }
    /**
     * Rejects an empty title with a toast and sends nothing. Otherwise it copies the form into
     * parameter and reports it.
     */
    private void sureButtonOnClick(Context context,View v){
        if (editText.getText().toString().isEmpty()){
            ToastUtils.show(context,"请输入标题");
            return;
        }
        parameter.setHeadline(editText.getText().toString());
        if (pwdSwitch.isChecked()){
            // The password sent is whatever text pwdTv shows, so it is the last generated value;
            // with the switch off, the password is cleared to null.
            parameter.setPassword(pwdTv.getText().toString());
        }else{
            parameter.setPassword(null);
        }
        // Both flags are inverted: a checked switch stores 0 and an unchecked switch stores 1.
        if (!watermarkSwitch.isChecked()){
            parameter.setWatermark(1);
        }else{
            parameter.setWatermark(0);
        }
        if (!loadSwitch.isChecked()){
            parameter.setLoad(1);
        }else{
            parameter.setLoad(0);
        }
        itemClickListener.onItemClick(v,parameter);
    }
    private void init(Context context) {
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_popup_window_share_setting, null);
        imageView=contentView.findViewById(R.id.share_setting_iv);
        editText=contentView.findViewById(R.id.share_setting_et);
        frameLayoutView=contentView.findViewById(R.id.share_setting_frame);
        // The password area starts dimmed to 40% to match the password switch's starting state;
        // the pwdSwitch listener later toggles it between full and 40% opacity.
        frameLayoutView.setAlpha(0.4f);
        pwdTv=contentView.findViewById(R.id.share_setting_pwd_tv);
        pwdSwitch=contentView.findViewById(R.id.share_switch_pwd);
        watermarkSwitch=contentView.findViewById(R.id.share_switch_watermark);
        loadSwitch=contentView.findViewById(R.id.share_switch_load);
        // The load switch starts on, so an untouched form sends load 0.
        loadSwitch.setChecked(true);

        sureButton=contentView.findViewById(R.id.share_setting_sure);
        backButton=contentView.findViewById(R.id.share_back_bt);

        editText.setText(modelDetail.getName());
        pwdTv.setText(generateRandomString());
        Glide.with(imageView.getContext())
                .load(modelDetail.getCoverThumb())
                .placeholder(R.drawable.ic_face_default)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4)))
                .into(imageView);
        // Default expiry is the first option, 7 days: 7 × 24 × 60 × 60 = 604,800 seconds. The
        // largest option, 180 days, gives 15,552,000, which is well within int range.
        parameter.setExpireSecond(validList[0]*24*60*60);
        parameter.setSource("ANDROID");
        parameter.setType(0);
        parameter.setDataSetId(modelDetail.getDataSetId());


        watermarkView=contentView.findViewById(R.id.share_watermark_view);
        UserInfo info= EarthApplication.getInstance().getLoginBean().getUser_info();
        // Looks up the watermark labels share_watermark_tv0 through share_watermark_tv8 by field
        // name through reflection on R.id; if a name has no matching field, the stack trace is
        // printed and the loop moves on to the next index.
        for (int i=0;i<9;i++){
            try {
                Field field =R.id.class.getField("share_watermark_tv"+i);
                int resourcId =field.getInt(null);
                TextView textView=contentView.findViewById(resourcId);
                textView.setText(info.getNickname());
                textView.setRotation(30f);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }

    private void addEvent(Context context){
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureButtonOnClick(context,v);
            }
        });
        RadioGroup radioGroup=contentView.findViewById(R.id.share_radio_group);
        RadioButton radioButton1=contentView.findViewById(R.id.share_radio0);
        RadioButton radioButton2=contentView.findViewById(R.id.share_radio1);
        RadioButton radioButton3=contentView.findViewById(R.id.share_radio2);
        RadioButton radioButton4=contentView.findViewById(R.id.share_radio3);
        int blueColor = ContextCompat.getColor(context, R.color.blue);
        int grayColor = ContextCompat.getColor(context, R.color.darkd3_color);


        // Only the first radio button is tinted blue up front, which matches the 7-day default set
        // in init.
        radioButton1.getButtonDrawable().setColorFilter(blueColor, PorterDuff.Mode.SRC_ATOP);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton r=contentView.findViewById(checkedId);
                // 设置选中的RadioButton图标颜色为蓝色
                r.getButtonDrawable().setColorFilter(blueColor, PorterDuff.Mode.SRC_ATOP);
                // The expiry index comes from the button's position among the group's children, so
                // the group must hold exactly these buttons in the same order as validList.
                int index=group.indexOfChild(r);
                parameter.setExpireSecond(validList[index]*24*60*60);
                // 设置非选中的RadioButton图标颜色为灰色
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    if (radioButton.getId() != checkedId) {
                        radioButton.getButtonDrawable().setColorFilter(grayColor, PorterDuff.Mode.SRC_ATOP);
                    }

                }
            }
        });



        ColorStateList blueStateList=AppCompatResources.getColorStateList(context,R.color.blue);
        ColorStateList grayStateList =AppCompatResources.getColorStateList(context,R.color.darkc7_color);
        loadSwitch.setTrackTintList(blueStateList);
        pwdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The password area only accepts taps, which regenerate the password, while the
                // password switch is on.
                frameLayoutView.setClickable(isChecked);
                // 当开关状态改变时的处理逻辑
                if (isChecked) {
                    // 开关状态为开
                    pwdSwitch.setTrackTintList(blueStateList);
                    frameLayoutView.setAlpha(1f);
                } else {
                    // 开关状态为关
                    pwdSwitch.setTrackTintList(grayStateList);
                    frameLayoutView.setAlpha(0.4f);
                }
            }
        });
        watermarkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // 当开关状态改变时的处理逻辑
                if (isChecked) {
                    // 开关状态为开
                    watermarkSwitch.setTrackTintList(blueStateList);
                    watermarkView.setVisibility(View.VISIBLE);
                } else {
                    // 开关状态为关
                    watermarkSwitch.setTrackTintList(grayStateList);
                    watermarkView.setVisibility(View.GONE);
                }
            }
        });
        loadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // 当开关状态改变时的处理逻辑
                if (isChecked) {
                    // 开关状态为开
                    loadSwitch.setTrackTintList(blueStateList);
                } else {
                    // 开关状态为关
                    loadSwitch.setTrackTintList(grayStateList);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onBckClick(v);
            }
        });
        // Each tap replaces the shown password with a new random one, and that is the value
        // confirm will send.
        frameLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdTv.setText(generateRandomString());
            }
        });
    }

    private void setMainPopWindow(Context context) {
        // Same sizing as the share list popup: screen height minus the navigation bar minus 150
        // pixels, at full width.
        int height = ScreenUtil.getScreenHeight(context) - ScreenUtil.getNavigationBarHeight(context) - 150;
        setContentView(contentView);
        getContentView().measure(0, 0);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height); //设置浮窗的高度
        setFocusable(true);
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable(0));

        setOutsideTouchable(true); //当点击浮窗外部的时候，将浮窗被销毁。
    }
    public interface OnItemClickListener {

        void onItemClick(View v, ShareInfo shareInfo);

        void onBckClick(View v);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Draws 6 characters independently and uniformly from 36 lowercase letters and digits using
     * SecureRandom, giving 36^6 ≈ 2.18 billion possible strings.
     */
    public static String generateRandomString() {
        String characters = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder(6);

        for (int i = 0; i < 6; i++) {
            int index = random.nextInt(characters.length());
            char randomChar = characters.charAt(index);
            stringBuilder.append(randomChar);
        }

        return stringBuilder.toString();
    }
}
