/*
 * Implements account-and-password login. Two text watchers keep `hasInputUserName` and
 * `hasInputPassword` in step with the fields and enable the login button only when both are
 * non-empty. A click re-checks both fields and the agreement toggle, then requests a token through
 * `HttpService.getTokenByPassword`. On success it stores the `LoginBean` in `EarthApplication`,
 * opens `MainActivity`, posts the bean on `EventBus` and finishes the host activity. Validation
 * and server errors are written to the shared `errorTip` view.
 */
package com.belvivia.earth.android.me.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.utils.SharePreferenceManager;

import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PasswordLoginInputPhoneFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView circleIv;
    private EditText userNameEt;
    private EditText passwordEt;
    private TextView readReportTv;

    TextView userReportViewTv;

    private Button loginBtn;
    private TextView errorTip;

    /**
     * False for every new instance and flipped only by the shared agreement listener; the login
     * click stops while it is false.
     */
    private boolean isReadUserReport;

    /**
     * The two flags are combined to gate the login button, and each watcher updates its own flag
     * before recomputing.
     */
    private boolean hasInputPassword;
    private boolean hasInputUserName;

    /**
     * These tip strings are compared with `errorTip`'s text so each watcher or toggle clears only
     * its own message and leaves others visible.
     */
    private String please_agree_report = "请先同意用户协议";
    private String please_user_name = "用户名不能为空";
    private String please_password = "密码不能为空";


    public static PasswordLoginInputPhoneFragment newInstance(String param1, String param2) {
        PasswordLoginInputPhoneFragment fragment = new PasswordLoginInputPhoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_password_login, container, false);
        initWidget(view);
        bindInputEvent();
        bindEvent();
        // The watchers only fire on later edits, so these checks read whatever the fields hold
        // when the view is built, and the next step sets the button's starting state from them.
        checkHasPassword();
        checkHasUserName();
        // With booleans, `&` gives the same result as `&&`; both fields must be non-empty.
        loginBtn.setEnabled(hasInputPassword & hasInputUserName);
        return view;
    }

    private void initWidget(View rootView) {
        userNameEt = rootView.findViewById(R.id.account_input);
        passwordEt = rootView.findViewById(R.id.password_input);
        circleIv = rootView.findViewById(R.id.image_user_report);
        readReportTv = rootView.findViewById(R.id.read_report);
        readReportTv.setTextColor(Color.WHITE);
        userReportViewTv = rootView.findViewById(R.id.user_report);
        loginBtn = rootView.findViewById(R.id.btn_login);
        loginBtn.setEnabled(false);
        errorTip = rootView.findViewById(R.id.error_tip);
        errorTip.setText("");
    }

    private void checkHasPassword() {
        // Treats a null `Editable` the same as empty text, so the flag is false.
        if (passwordEt.getText() != null && passwordEt.getText().length() > 0) {
            hasInputPassword = true;
        } else {
            hasInputPassword = false;
        }
    }


    private void checkHasUserName() {
        if (userNameEt.getText() != null && userNameEt.getText().length() > 0) {
            hasInputUserName = true;
        } else {
            hasInputUserName = false;
        }
    }


    private void bindInputEvent() {
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty input clears only the user-name tip and enables the button only if a
                // password is also present. For example, user name "a" with an empty password
                // leaves the button disabled.
                if (s != null && s.length() > 0) {

                    String hint = errorTip.getText().toString();
                    if (please_user_name.equals(hint)) {
                        errorTip.setText("");
                    }

                    hasInputUserName = true;
                    loginBtn.setEnabled(hasInputPassword & hasInputUserName);
                } else {

                    // Emptying the field disables the button directly, whatever the password
                    // state.
                    hasInputUserName = false;

                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the user-name watcher: only the password tip is cleared, and the button
                // needs both flags.
                if (s != null && s.length() > 0) {

                    String hint = errorTip.getText().toString();
                    if (please_password.equals(hint)) {
                        errorTip.setText("");
                    }

                    hasInputPassword = true;
                    loginBtn.setEnabled(hasInputPassword & hasInputUserName);
                } else {
                    hasInputPassword = false;
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void bindEvent() {
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order (user name, password, agreement), and the first failure sets
                // its tip and returns. For example, with both fields empty only the user-name tip
                // appears.
                String userName = userNameEt.getText().toString();
                String password = passwordEt.getText().toString();

                if (TextUtils.isEmpty(userName)) {
                    errorTip.setText(please_user_name);
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    errorTip.setText(please_password);
                    return;
                }

                if (!isReadUserReport) {
                    errorTip.setText(please_agree_report);
                    return;
                }

                login(userName, password);
            }
        });

        // Shared by the circle icon and its text, so either flips the flag, mirrors it in the
        // icon's selected state and stores it through `SharePreferenceManager`.
        View.OnClickListener userCheckListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadUserReport) {
                    isReadUserReport = false;
                    circleIv.setSelected(false);
                } else {
                    isReadUserReport = true;
                    circleIv.setSelected(true);
                }

                SharePreferenceManager.getInstance(circleIv.getContext()).agreeUserReport(isReadUserReport);

                // Clears the tip only when it is the agreement message, so a missing-field tip
                // stays visible.
                String hint = errorTip.getText().toString();
                if (please_agree_report.equals(hint)) {
                    errorTip.setText("");
                }
            }
        };

        circleIv.setOnClickListener(userCheckListener);
        readReportTv.setOnClickListener(userCheckListener);


        userReportViewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from opening the agreement screen are printed and swallowed, so this
                // form stays as it was.
                try {
                    AboutUserReportActivity.launch(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void login(String account, String password) {
        HttpService.getInstance().getTokenByPassword(account, password, "all", "password")
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(),
                        IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<LoginBean>() {
                            @Override
                            public void onSucceed(final LoginBean bean, String method) {
                                // The bean is stored before `MainActivity` starts and before the
                                // `EventBus` post, so code reached from either can read it from
                                // `EarthApplication`.
                                EarthApplication.getInstance().setLoginBean(bean);
                                toWorkSpaceActivity();
                                EventBus.getDefault().post(bean);
                                // `getActivity()` can be null after the fragment detaches; the
                                // resulting exception is printed instead of crashing.
                                try {
                                    getActivity().finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Only `UnknownHostException` gets the fixed network tip; other
                                // failures, including other I/O errors, fall through to JSON
                                // parsing of the message.
                                if (throwable instanceof UnknownHostException) {
                                    errorTip.setText("网络错误");
                                } else {
                                    // the error message may carry the server's JSON body
                                    JSONObject jsonObject;
                                    try {
                                        // For a message such as `{"msg":"bad"}` the tip shows
                                        // "bad", and JSON without "msg" clears the tip because
                                        // `optString` yields "". A message that is not JSON is
                                        // shown as it is.
                                        jsonObject = new JSONObject(throwable.getMessage());
                                        errorTip.setText(jsonObject.optString("msg"));
                                    } catch (Exception e) {
                                        errorTip.setText(throwable.getMessage());
                                    }
                                }
                            }
                        }));
    }

    /**
     * Opens the main screen with the host activity as the context; finishing the host is left to
     * the caller.
     */
    private void toWorkSpaceActivity() {
        MainActivity.launch(getActivity());
    }
}
