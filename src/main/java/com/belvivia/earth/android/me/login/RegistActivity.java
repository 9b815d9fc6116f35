/*
 * Collects a user name and mobile number for sign-up, asks the server to send a verification code,
 * then opens the code input screen with the phone, the name and FROM_REGIST in the bundle. Two
 * text watchers keep the code button enabled only while the name is non-empty and the phone passes
 * the 11-digit check. The click also requires the agreement toggle. All errors share the single
 * errTipTv line. The activity stays registered on EventBus from onCreate to onDestroy and closes
 * itself when a LoginBean event arrives.
 */
package com.belvivia.earth.android.me.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvivia.earth.android.PhoneUtil;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseFullScreenActivity;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.utils.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 注册
 */

public class RegistActivity extends BaseFullScreenActivity {

    private Button getAuthCodeBtn;
    private EditText userNameEt;
    private EditText phoneNoEt;
    private TextView errTipTv;
    private TextView toLoginBtn;
    private ImageView circleIv;
    private TextView readReportTv;

    /**
     * Validity flags written by the text watchers and combined to enable the code button.
     * isReadUserReport starts false each time the screen opens and is flipped by the agreement
     * toggle.
     */
    private boolean hasInputPhone;
    private boolean hasInputUserName;
    private boolean isReadUserReport;

    /**
     * Messages shown in errTipTv. The name watcher and the agreement toggle clear the tip only
     * when it equals their own message, which leaves other errors in place.
     */
    private String please_user_name = "用户名不能为空";
    private String phoneError = "手机号格式错误";
    private String please_agree_report = "请先同意用户协议";

    TextView userReportViewTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        initWidget();

        addTextWatcher();

        bindEvent();

        // Registered after the views exist, so a LoginBean posted while this screen is in the back
        // stack closes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Paired with the register call in onCreate. Without it, EventBus keeps a reference to the
        // destroyed activity and keeps calling loginSuccess.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Any LoginBean post closes this screen, whichever screen posted
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginBean data) {
        try {
            // Finishes the activity returned by getActivity(). Any exception is only printed.
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWidget() {
        userNameEt = findViewById(R.id.user_name_input);
        phoneNoEt = findViewById(R.id.phone_no_input);
        errTipTv = findViewById(R.id.error_tip);
        circleIv = findViewById(R.id.image_user_report);
        readReportTv = findViewById(R.id.read_report);
        userReportViewTv = findViewById(R.id.user_report);

        getAuthCodeBtn = findViewById(R.id.get_auth_code_login);
        // Starts disabled; only the text watchers turn it on.
        getAuthCodeBtn.setEnabled(false);
        toLoginBtn = findViewById(R.id.to_login_btn);
    }

    private void bindEvent() {
        getAuthCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is checked at click time, not in the enable rule, so the button
                // can be active while a click only shows please_agree_report.
                if (!isReadUserReport) {
                    errTipTv.setText(please_agree_report);
                    return;
                }
                String phoneNo = phoneNoEt.getText().toString();
                getAuthCode(phoneNo);
            }
        });
        toLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toLoginActivity();
                // The login screen is started first, then this screen closes, so back does not
                // return to sign-up.
                finish();
            }
        });
        // One listener serves both the circle and its label, so tapping either flips the
        // agreement.
        View.OnClickListener clickReportListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadUserReport) {
                    isReadUserReport = false;
                    circleIv.setSelected(false);
                } else {
                    isReadUserReport = true;
                    circleIv.setSelected(true);
                }

                // Each toggle writes the new value to shared preferences.
                SharePreferenceManager.getInstance(getApplicationContext()).agreeUserReport(isReadUserReport);

                String tip = errTipTv.getText().toString();
                // Clears only the agreement message, leaving phone or server errors visible.
                if (please_agree_report.equals(tip)) {
                    errTipTv.setText("");
                }
            }
        };
        circleIv.setOnClickListener(clickReportListener);
        readReportTv.setOnClickListener(clickReportListener);
        userReportViewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AboutUserReportActivity.launch(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addTextWatcher() {
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty name counts, including spaces. Typing "a" with a valid phone
                // enables the button, and clearing the name disables it at once.
                if (s != null && s.length() > 0) {
                    String tip = errTipTv.getText().toString();
                    if (please_user_name.equals(tip)) {
                        errTipTv.setText("");
                    }
                    hasInputUserName = true;
                    // The non-short-circuit & gives the same result as && here, since both sides
                    // are plain fields.
                    getAuthCodeBtn.setEnabled(hasInputPhone & hasInputUserName);
                } else {
                    hasInputUserName = false;
                    getAuthCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only exactly 11 characters are checked. With 10 the button is disabled and the
                // tip blank. With 11 that pass PhoneUtil.isMobileNO the button is enabled if a
                // name is present, and with 11 that fail phoneError is shown. With 12 the button
                // is again disabled and the tip blank.
                if (s != null && s.length() == 11) {
                    if (PhoneUtil.isMobileNO(s.toString())) {
                        hasInputPhone = true;
                        getAuthCodeBtn.setEnabled(hasInputPhone & hasInputUserName);
                        errTipTv.setText("");
                    } else {
                        hasInputPhone = false;
                        errTipTv.setText(phoneError);
                        getAuthCodeBtn.setEnabled(false);
                    }
                } else {
                    hasInputPhone = false;
                    // This clear is unconditional, so editing the phone also removes a name or
                    // agreement message.
                    errTipTv.setText("");
                    getAuthCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public static void launchActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, RegistActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    private void toLoginActivity() {
        LoginActiity.launchActivity(this, null);
    }

    private void getAuthCode(final String phoneNO) {
        // Sends the code request with the phone as typed and a fixed type argument of 2. The reply
        // body is parsed as raw JSON below.
        HttpService.getInstance()
                .sendCode(phoneNO, 2)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber<>(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String response, String requestId) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("msg");
                            // Code 0 moves on to code entry, and this screen stays open beneath
                            // it. Any other code shows the server's msg in errTipTv.
                            if (code == 0) {
                                toInputCodeActivity(phoneNO);
                            } else {
                                errTipTv.setText(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show the throwable's message in the tip line.
                        errTipTv.setText(e.getMessage());
                    }
                }));


    }

    private void toInputCodeActivity(String phoneNO) {
        try {
            // The name is read now, not when the request was sent, so edits made while the request
            // ran are included.
            String nickName = userNameEt.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString(FragmentConstants.KEY_PHONE_NO, phoneNO);
            bundle.putString(FragmentConstants.KEY_NICK_NAME, nickName);
            // FROM_REGIST tells the code screen it was reached from sign-up rather than login.
            bundle.putInt(FragmentConstants.KEY_FROM, FragmentConstants.FROM_REGIST);
            AuthCodeLoginInputCodeActivity.launchActivity(this, bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
