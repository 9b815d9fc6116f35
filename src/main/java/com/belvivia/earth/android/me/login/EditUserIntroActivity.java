/*
 * Lets a signed-in user edit the profile signature and save it to the server. The UserInfo passed
 * by launch fills the text box in onCreate, a watcher keeps the length counter current while
 * typing, and the header's right button sends the text through HttpService.updateUserIntro with
 * the app's access token. Only a reply with code 0 and no message posts a UserInfoUpdateMsg on
 * EventBus and closes the page. Any other reply leaves the page open with a toast.
 */
package com.belvivia.earth.android.me.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 编辑个人简介页面
 */

public class EditUserIntroActivity extends LoginCheckActivity {
    EditText introEt;
    TextView inputTip;
    /**
     * Extra key shared by launch, which writes the user, and onCreate, which reads it back.
     */
    private static final String KEY_USER_INFO = "key_user_info";
    UserInfo userInfo;

    HeadViewTextHelper headViewTextHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_intro);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // If reading or casting the extra throws, userInfo stays null and updateUi below returns
        // without filling the box or the counter.
        try {
            userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Views must be looked up before initHead and bindEvent attach listeners. The watcher is
        // attached before updateUi sets the text, so that setText also runs onTextChanged.
        initWidget();
        initHead();
        bindEvent();

        updateUi(userInfo);
    }

    private void initWidget() {
        introEt = findViewById(R.id.edit_user_intro_et);
        inputTip = findViewById(R.id.edit_user_intro_tip);
    }

    private void bindEvent() {
        introEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Shows the current length over 200, so 37 characters gives "37/200". The
                    // count is only displayed; no limit is enforced in this method.
                    inputTip.setText(String.format("%d/200", s.length()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initHead() {
        headViewTextHelper = new HeadViewTextHelper(this);
        headViewTextHelper.setTitle("编辑个人简介");
        headViewTextHelper.setLeftTv("取消");
        headViewTextHelper.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed with no trimming, so an empty box submits an empty
                // signature.
                String intro = introEt.getText().toString();
                submitIntro(intro);
            }
        });
    }

    private void updateUi(UserInfo userInfo) {
        if (userInfo == null) return;

        introEt.setText(userInfo.getSignature());

        // A null signature counts as 0, giving "0/200".
        int count = userInfo.getSignature() == null ? 0 : userInfo.getSignature().length();
        inputTip.setText(String.format("%d/200", count));
    }

    private void submitIntro(String intro) {
        // The token is read from the application singleton at click time, so the request uses
        // whatever session is current then.
        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance()
                .updateUserIntro(accessToken, intro)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber<>(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String response, String requestId) {
                        try {
                            // If the body is not valid JSON, the outer catch ends the callback
                            // with no toast and the page stays open.
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 when "code" is missing, so a reply without it goes
                            // down the success path.
                            int code = jsonObject.optInt("code");
                            if (code != 0) {
                                String msg =jsonObject.optString("msg");
                                showToast(msg);
                                return;
                            }
                            try {
                                // With code 0, success also needs "msg" to be empty or the literal
                                // text null. A non-empty message is shown as a toast and the page
                                // stays open.
                                if (TextUtils.isEmpty(jsonObject.optString("msg")) || "null".equals(jsonObject.optString("msg"))) {
                                    showToast("修改成功");
                                    // Subscribers to UserInfoUpdateMsg are notified before this
                                    // page closes.
                                    EventBus.getDefault().post(new UserInfoUpdateMsg());

                                    finish();
                                }else{
                                    showToast(jsonObject.optString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base listener handles the error first, then its message is shown as
                        // a toast.
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                }));
    }

    public static void launch(Context context, UserInfo userInfo) {
        Intent intent = new Intent();
        // The cast requires UserInfo to be Parcelable; otherwise it throws here before the
        // activity starts.
        intent.putExtra(KEY_USER_INFO, (Parcelable) userInfo);
        intent.setClass(context, EditUserIntroActivity.class);
        context.startActivity(intent);
    }
}
