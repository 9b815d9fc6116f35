/*
 * Lets the signed-in user edit the profession field of their profile. The text box is filled from
 * the UserInfo passed in through launch, and the clear icon empties it. The header's right-hand
 * button sends the text exactly as typed, with no trimming and no length limit. On a code 0 reply
 * it shows the server's message or a default one, posts EditUserInfoNameSuccess on the default
 * EventBus so listeners can refresh, and closes the screen. Any other code only shows the server's
 * message.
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
import com.belvivia.earth.android.me.login.modle.EditUserInfoNameSuccess;
import com.belvivia.earth.android.work.widget.HeadViewTextHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditProfessionalNameMainActivity extends LoginCheckActivity {
    HeadViewTextHelper headViewTextHelper;

    EditText nameEt;
    ImageView cleanIv;

    UserInfo userInfo;

    private static final String KEY_USER_INFO = "key_user_info";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_professional_name_main);
        QMUIStatusBarHelper.setStatusBarLightMode(EditProfessionalNameMainActivity.this);

        // A missing or unreadable extra leaves userInfo null, and data2Ui then leaves the field
        // empty.
        try {
            userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initWidget must run before bindEvent and data2Ui, which use nameEt and cleanIv.
        initHeadViewHelper();
        initWidget();
        bindEvent();
        data2Ui();
    }

    private void initWidget() {
        nameEt = findViewById(R.id.edit_professional_name_et);
        cleanIv = findViewById(R.id.edit_professional_name_clean_iv);
    }


    private void data2Ui() {
        if (userInfo == null) {
            return;
        }

        nameEt.setText(userInfo.getProfessional());
    }

    private void initHeadViewHelper() {
        headViewTextHelper = new HeadViewTextHelper(EditProfessionalNameMainActivity.this);
        headViewTextHelper.setTitle("填写职业");
        headViewTextHelper.setLeftTv("取消");
        headViewTextHelper.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or all-space profession is submitted unchanged.
                final String name = nameEt.getText().toString();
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

    private void submitName(final String name) {
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().updateProfessionalName(token, name).
                compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String flag) {


                        try {
                            JSONObject object = new JSONObject(data);
                            // optInt returns 0 when "code" is absent, so such a reply is treated
                            // as success.
                            if (object.optInt("code") == 0) {
                                //修改成功
                                try {
                                    if (!TextUtils.isEmpty(object.optString("msg")) && !"null".equals(object.optString("msg"))) {
                                        showToast(object.optString("msg"));
                                    } else {
                                        showToast("修改成功");
                                    }

                                    // The event is posted and the screen closed whether the server
                                    // message or the default toast was shown.
                                    EditUserInfoNameSuccess edimsg = new EditUserInfoNameSuccess();
                                    EventBus.getDefault().post(edimsg);
                                    EditProfessionalNameMainActivity.this.finish();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                //修改失败
                                String msg = object.optString("msg");
                                showToast(msg);
                            }

                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures only show the exception message; the typed text stays in place
                        // for another try.
                        showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Starts this screen with the given UserInfo stored under KEY_USER_INFO.
     */
    public static void launch(Context c, UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra(KEY_USER_INFO, (Parcelable) userInfo);
        intent.setClass(c, EditProfessionalNameMainActivity.class);
        c.startActivity(intent);
    }

}
