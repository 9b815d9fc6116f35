/*
 * Lets the user edit the company or school field of their profile, built on LoginCheckActivity.
 * The UserInfo extra prefills the field from getOrganization. The header's right button sends the
 * text, even when empty, through updateGongsiName with the current access token. A nonzero
 * response code shows the server message. Only a success without a message posts UserInfoUpdateMsg
 * on EventBus and closes the screen.
 */
package com.belvivia.earth.android.me.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.modle.UserInfoUpdateMsg;
import com.belvivia.earth.android.work.widget.HeadViewTextHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditCompanyAndSchoolMainActivity extends LoginCheckActivity {

    /**
     * Same extra key that launch uses to store the UserInfo.
     */
    private static final String KEY_USER_INFO = "key_user_info";

    HeadViewTextHelper headViewTextHelper;
    EditText nameEt;
    UserInfo userInfo;

    ImageView cleanIv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gongsi_name_main);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        try {
            // If the extra cannot be read, userInfo stays null and the field starts empty.
            userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initHeadViewHelper();
        initWidget();
        bindEvent();
        data2Ui();

    }

    private void initWidget() {
        nameEt = findViewById(R.id.edit_gongsi_name_et);
        cleanIv = findViewById(R.id.edit_gongsi_name_clean_iv);
    }

    private void data2Ui() {
        if (userInfo == null) return;
        // Prefills the field from the profile's organization value.
        nameEt.setText(userInfo.getOrganization());
    }


    private void initHeadViewHelper() {
        headViewTextHelper = new HeadViewTextHelper(this);
        headViewTextHelper.setTitle("填写公司/学校");
        headViewTextHelper.setLeftTv("取消");

        headViewTextHelper.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no emptiness check here, so an empty string is sent to the server as
                // is.
                String name = nameEt.getText().toString();
                submitName(name);

            }
        });
    }

    private void bindEvent() {

        cleanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEt.setText("");
            }
        });
    }


    private void submitName(final String nickName) {

        // The token is read fresh at each submit.
        String access_token = EarthApplication.getInstance().getAccessToken();

        HttpService.getInstance().updateGongsiName(access_token, nickName)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {

                        JSONObject object;
                        try {
                            object = new JSONObject(data);
                            // A nonzero code shows the server's msg and leaves the screen open.
                            if (object.optInt("code") != 0) {
                                String msg = object.optString("msg");
                                showToast(msg);
                                return;
                            }
                        } catch (Exception e) {
                            // A body that cannot be parsed is ignored silently.
                            return;
                        }
                        try {
                            // A non-empty message other than the literal "null" is only shown as a
                            // toast. In that case the screen stays open and no update event is
                            // posted. Only an empty or "null" message takes the success path
                            // below.
                            if (!TextUtils.isEmpty(object.optString("msg"))
                                    && !"null".equals(object.optString("msg"))) {
                                showToast(object.optString("msg"));
                            } else {
                                showToast("修改成功");
                                // The event lets other screens reload the profile before this one
                                // closes.
                                EventBus.getDefault().post(new UserInfoUpdateMsg());
                                finish();
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        // Shows the raw exception message after the base listener's own error
                        // handling.
                        showToast(exception.getMessage());
                    }
                }));
    }


    public static void launch(Context context, UserInfo info) {
        Intent intent = new Intent();
        intent.putExtra(KEY_USER_INFO, (Parcelable) info);
        intent.setClass(context, EditCompanyAndSchoolMainActivity.class);
        context.startActivity(intent);
    }

}
