/*
 * Provides a screen for editing the user's organization (company/school) name. `launch` puts a
 * `UserInfo` extra that `onCreate` reads back to prefill the text field. The header's right button
 * sends the field's text with the app's access token through `HttpService.updateGongsiName`. On a
 * server code of 0 the screen toasts a message, posts `EditUserInfoNameSuccess` on the default
 * `EventBus` and finishes; any other code toasts the server's message and stays open.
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
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.modle.EditUserInfoNameSuccess;
import com.belvivia.earth.android.work.widget.HeadViewTextHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditGonsiXuexiaoNameMainActivity extends BaseActivity {

    /**
     * Extra key shared by `launch` and `onCreate`; both sides must use the same name.
     */
    private static final String KEY_USER_INFO = "key_user_info";

    UserInfo userInfo;
    HeadViewTextHelper headViewTextHelper;

    EditText nameEt;
    ImageView cleanIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gongsi_name_main);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A failed read is printed and leaves `userInfo` null, and `data2Ui` then returns early,
        // leaving the field empty.
        try {
            userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // `data2Ui` must run after `initWidget` because it writes into `nameEt`; the header's
        // click handler only reads `nameEt` when tapped, so building it first is fine.
        initHeadViewHelper();
        initWidget();
        bindEvent();
        data2Ui();
    }

    private void initWidget(){
        nameEt = findViewById(R.id.edit_gongsi_name_et);
        cleanIv = findViewById(R.id.edit_gongsi_name_clean_iv);
    }

    private void data2Ui() {
        if (userInfo == null) {
            return;
        }

        nameEt.setText(userInfo.getOrganization());
    }

    private void initHeadViewHelper(){
        headViewTextHelper = new HeadViewTextHelper(this);
        headViewTextHelper.setTitle("填写公司/学校");
        headViewTextHelper.setLeftTv("取消");
        headViewTextHelper.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is submitted exactly as typed, with no trimming and no empty check.
                String name = nameEt.getText().toString();
                submitName(name);
            }
        });
    }

    private void bindEvent(){
        cleanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEt.setText("");
            }
        });
    }

    private void submitName(String name){
        // The token is fetched on every submit, so it reflects the application's current login.
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().updateGongsiName(token, name).compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<String>() {
                            @Override
                            public void onSucceed(String bean, String method) {
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(bean);
                                    // A body that is not JSON hits the catch and returns silently.
                                    // A non-zero code toasts the server's "msg" and returns
                                    // without finishing, so the user can edit and retry.
                                    int code = jsonObject.optInt("code");
                                    if (code != 0) {
                                        String msg = jsonObject.optString("msg");
                                        showToast(msg);
                                        return;
                                    }
                                } catch (Exception e) {
                                    return;
                                }
                                try {
                                    // Toasts the server's "msg" unless it is empty or the literal
                                    // text "null", in which case a fixed success toast is shown.
                                    // For example, `{"code":0,"msg":""}` gets the fixed text.
                                    if (!TextUtils.isEmpty(jsonObject.optString("msg")) && !"null".equals(jsonObject.optString("msg"))) {
                                        showToast(jsonObject.optString("msg"));
                                    }else{
                                        showToast("修改成功");
                                    }
                                    // The event is posted before `finish` so subscribers can
                                    // refresh the shown name while this screen closes.
                                    EditUserInfoNameSuccess bean2 = new EditUserInfoNameSuccess();
                                    EventBus.getDefault().post(bean2);
                                    finish();
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception e2) {
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // The listener's default error handling runs first, then the
                                // throwable's message is toasted.
                                super.onError(throwable);
                                showToast(throwable.getMessage());
                            }
                        }));
    }

    public static void launch(Context context, UserInfo userInfo){
        Intent intent = new Intent();
        // The user info travels as a `Parcelable` extra under the shared key.
        intent.putExtra(KEY_USER_INFO, (Parcelable) userInfo);
        intent.setClass(context, EditGonsiXuexiaoNameMainActivity.class);
        context.startActivity(intent);
    }
}
