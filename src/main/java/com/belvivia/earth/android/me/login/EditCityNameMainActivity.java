/*
 * Lets the logged-in user edit the city in their profile. The UserInfo passed in the intent
 * prefills the text field. The header's right button sends non-empty text through updateCityName
 * with the stored access token. When the server accepts the change, a toast is shown and an
 * EditUserInfoNameSuccess event is posted on the default EventBus so listeners can refresh, then
 * the screen closes. The clean icon empties the field.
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

public class EditCityNameMainActivity extends BaseActivity {
    /**
     * Extra key shared by launch and onCreate for the UserInfo being edited.
     */
    private static final String KEY_USER_INFO = "key_user_info";

    HeadViewTextHelper headViewTextHelper;
    EditText nameEt;
    UserInfo userInfo;

    ImageView cleanIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_city_name_main);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        try {
            // If the extra cannot be read, userInfo stays null and data2Ui leaves the field empty.
            userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Widget lookup must come before bindEvent and data2Ui, which use nameEt and cleanIv. The
        // header listener reads nameEt only when clicked, so it can be set up first.
        initHeadViewHelper();
        initWidget();
        bindEvent();
        data2Ui();
    }

    private void initWidget() {
        nameEt = findViewById(R.id.edit_city_name_et);
        cleanIv = findViewById(R.id.edit_city_name_clean_iv);
    }

    private void data2Ui() {
        if (userInfo == null) return;
        nameEt.setText(userInfo.getCity());
    }


    private void initHeadViewHelper() {
        headViewTextHelper = new HeadViewTextHelper(this);
        headViewTextHelper.setTitle("设置城市");
        headViewTextHelper.setLeftTv("取消");

        headViewTextHelper.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString();
                // Empty input is rejected locally with a toast, and no request is sent.
                if (TextUtils.isEmpty(name)) {
                    showToast("城市名字不能为空");
                    return;
                }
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

        // The token is read at submit time, so the currently stored token is used.
        String access_token = EarthApplication.getInstance().getAccessToken();

        HttpService.getInstance().updateCityName(access_token, nickName)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {

                        JSONObject object;
                        try {
                            object = new JSONObject(data);
                            // A nonzero code shows the server's msg and keeps the screen open for
                            // another try.
                            if (object.optInt("code") != 0) {
                                String msg = object.optString("msg");
                                showToast(msg);
                                return;
                            }
                        } catch (Exception e) {
                            // A body that cannot be parsed is ignored: no toast is shown and the
                            // screen stays open.
                            return;
                        }
                        try {
                            // optString yields the text "null" for a JSON null. That value is
                            // therefore treated like an empty message, and the default success
                            // toast is shown instead.
                            if (!TextUtils.isEmpty(object.optString("msg"))
                                    && !"null".equals(object.optString("msg"))) {
                                showToast(object.optString("msg"));
                            } else {
                                showToast("修改成功");
                            }
                            // Posted after either toast so listeners can reload the changed
                            // profile before this screen finishes.
                            EditUserInfoNameSuccess bean = new EditUserInfoNameSuccess();
                            EventBus.getDefault().post(bean);
                            finish();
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
                        // Shows the exception message after the base listener's own error
                        // handling.
                        showToast(exception.getMessage());
                    }
                }));
    }


    /**
     * Starts the editor for the given profile, storing the info under KEY_USER_INFO for onCreate
     * to read back.
     */
    public static void launch(Context context, UserInfo info) {
        Intent intent = new Intent();
        intent.putExtra(KEY_USER_INFO, (Parcelable) info);
        intent.setClass(context, EditCityNameMainActivity.class);
        context.startActivity(intent);
    }

}
