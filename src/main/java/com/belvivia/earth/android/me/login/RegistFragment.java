/*
 * Collects a nickname and a mobile number for sign-up, requests an SMS verification code, and
 * hands both values to the code input screen. onViewCreated binds the views, then attaches text
 * watchers, then click handlers. The watchers keep hasInputUserName and hasInputPhone current and
 * recompute the button's enabled state from both flags. The agreement checkbox is checked only
 * when the button is clicked. One shared TextView shows whichever error is current, and each
 * handler clears only the messages it checks for. Navigation goes through the hosting
 * StartUpV2Activity, so the fragment only moves on when it is attached to that activity.
 */
package com.belvivia.earth.android.me.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.PhoneUtil;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.utils.SharePreferenceManager;

import org.json.JSONObject;

public class RegistFragment extends Fragment {

    //是否阅读了用户协议
    private boolean isReadUserReport;
    //用户名输入框
    private EditText userNameEt;
    //手机号输入框
    private EditText phoneNoEt;
    //错误提示信息
    private TextView errTipTv;
    //用户协议勾选框
    private ImageView circleIv;
    //用户协议
    private TextView readReportTv;
    /**
     * Opens the agreement text page; unlike the other views it is package-private.
     */
    TextView userReportViewTv;
    //获取验证码
    private Button getAuthCodeBtn;
    //是否输入过用户名
    private boolean hasInputUserName;
    //是否输入过手机号
    private boolean hasInputPhone;
    //去登录
    private TextView toLoginBtn;
    //错误提示：用户名为空
    private String please_user_name = "用户名不能为空";
    //错误提示：手机号错误
    private String phoneError = "手机号格式错误";
    //错误提示：请先同意用户协议
    private String please_agree_report = "请先同意用户协议";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_regist, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWidget must run first, because the watchers and listeners attached next dereference
        // the fields it assigns.
        initWidget(view);
        addTextWatcher();
        bindEvent();
    }

    private void initWidget(View view) {
        userNameEt = view.findViewById(R.id.user_name_input);
        phoneNoEt = view.findViewById(R.id.phone_no_input);
        errTipTv = view.findViewById(R.id.error_tip);
        circleIv = view.findViewById(R.id.image_user_report);
        readReportTv = view.findViewById(R.id.read_report);
        userReportViewTv = view.findViewById(R.id.user_report);
        getAuthCodeBtn = view.findViewById(R.id.get_auth_code_login);
        // No watcher fires for the initial empty text, so without this the button would be
        // clickable before anything is typed.
        getAuthCodeBtn.setEnabled(false);
        toLoginBtn = view.findViewById(R.id.to_login_btn);
    }

    private void bindEvent() {
        //获取验证码按钮点击
        getAuthCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is not part of the enabled state, so the button can be enabled
                // while unchecked; this click shows a message instead of sending.
                if (!isReadUserReport) {
                    errTipTv.setText(please_agree_report);
                    return;
                }
                // The button is enabled only after the phone watcher accepted exactly 11
                // characters that passed PhoneUtil.isMobileNO, so the text is already validated
                // here.
                String phoneNo = phoneNoEt.getText().toString();
                getAuthCode(phoneNo);
            }
        });

        //去登录按钮点击
        toLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fails with a ClassCastException under another host, or a NullPointerException
                // once detached; either is printed and the click does nothing.
                try {
                    ((StartUpV2Activity) getActivity()).showLoginFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //阅读用户协议
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取反
                if (isReadUserReport) {
                    isReadUserReport = false;
                    circleIv.setSelected(false);
                } else {
                    isReadUserReport = true;
                    circleIv.setSelected(true);
                }
                // Each toggle is written to preferences through the application context, so the
                // stored value follows the last click.
                SharePreferenceManager.getInstance(v.getContext().getApplicationContext())
                        .agreeUserReport(isReadUserReport);
                // Only the agreement message is cleared, so a phone-format error already on screen
                // stays visible.
                String errTip = errTipTv.getText().toString();
                if (please_agree_report.equals(errTip)) {
                    //清除错误提示
                    errTipTv.setText("");
                }

            }
        };
        // The icon and its label share one listener, so tapping either toggles the same state.
        circleIv.setOnClickListener(clickListener);
        readReportTv.setOnClickListener(clickListener);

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
        //监听用户名输入框
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts, including whitespace only.
                if (s != null && s.length() > 0) {
                    String errTip = errTipTv.getText().toString();
                    if (please_user_name.equals(errTip)) {
                        //清除错误提示
                        errTipTv.setText("");
                    }
                    hasInputUserName = true;
                    // Non-short-circuit & on two booleans gives the same result as &&.
                    getAuthCodeBtn.setEnabled(hasInputPhone & hasInputUserName);
                } else {
                    hasInputUserName = false;
                    // Emptying the name disables the button whatever the phone state is.
                    getAuthCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听手机号输入框
        phoneNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: at 10 digits the else branch clears the tip and disables the button;
                // the 11th digit runs isMobileNO; a 12th digit falls back to the else branch and
                // clears the format error again.
                if (s != null && s.length() == 11) {
                    if (PhoneUtil.isMobileNO(s.toString())) {
                        hasInputPhone = true;
                        getAuthCodeBtn.setEnabled(hasInputPhone & hasInputUserName);
                        // Clears any message on screen, including an agreement or name error, not
                        // only the format error.
                        errTipTv.setText("");
                    } else {
                        hasInputPhone = false;
                        errTipTv.setText(phoneError);
                        getAuthCodeBtn.setEnabled(false);
                    }
                } else {
                    hasInputPhone = false;
                    // Runs on every edit under or over 11 characters, so it also wipes name or
                    // agreement messages.
                    errTipTv.setText("");
                    getAuthCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //获取验证码
    private void getAuthCode(final String phoneNO) {
        // Sends the number with the literal 2 and reports the result through the listener below.
        HttpService.getInstance().sendCode(phoneNO, 2)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING,
                        //获取验证码
                        new SimpleNetResponseListener<String>() {

                            @Override
                            public void onSucceed(String response, String httpMethod) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // optInt returns 0 when "code" is missing, so a response
                                    // without a code field also moves on to the code input screen;
                                    // -111 is accepted alongside 0.
                                    if (jsonObject.optInt("code") == 0 || jsonObject.optInt("code") == -111) {
                                        toInputCodeFragment(phoneNO);
                                    } else {
                                        // optString returns an empty string when "msg" is absent,
                                        // which simply clears the tip.
                                        errTipTv.setText(jsonObject.optString("msg"));
                                    }
                                } catch (Exception e) {
                                    // A body that is not valid JSON is only printed; the screen
                                    // stays unchanged.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport failures show the exception text directly in the
                                // shared tip.
                                errTipTv.setText(e.getMessage());
                            }
                        }));
    }

    //跳转到验证码输入
    private void toInputCodeFragment(String phoneNO) {
        try {
            // The nickname is read when the response arrives, not when the button was clicked, so
            // edits made during the request are included.
            String nickName = userNameEt.getText().toString();
            Bundle args = new Bundle();
            args.putString("phone_no", phoneNO);
            args.putString("nickName", nickName);
            // The receiving fragment gets these values through setArguments in
            // showAuthCodeFragment.
            args.putInt("key_from", 1001);
            ((StartUpV2Activity) getActivity()).showAuthCodeFragment(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
