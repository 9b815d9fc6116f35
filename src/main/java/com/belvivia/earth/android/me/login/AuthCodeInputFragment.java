/*
 * Screen for entering an SMS verification code, used to register or to log in depending on the
 * key_from argument. On view creation it reads the arguments, finds the widgets, builds a Handler
 * that drives the resend countdown, starts the countdown and binds the events. A complete code
 * either calls loginWithAuthCode on the activity-scoped AccountLoginViewModel, or creates the user
 * and then logs in with the returned password. Both paths end in the single loginLiveData
 * observer, which stores the LoginBean, opens MainActivity and finishes the activity, or else
 * shows the error in red.
 */
package com.belvivia.earth.android.me.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.data.model.RegistBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulers;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.widget.phonecode.PhoneCode;

import java.io.IOException;

import org.json.JSONObject;

public class AuthCodeInputFragment extends Fragment {
    private PhoneCode pc_1;

    private TextView tipTv;
    private TextView timerTv;
    private ImageView backIv;
    /**
     * 1001 means registration, 1002 means login and -1 means the argument is absent; any other
     * value makes code entry do nothing.
     */
    private int from;
    private String phoneNo;
    private String nickName;

    private Handler handler = null;
    /**
     * Seconds left on the resend countdown; reset to count_max when it reaches zero.
     */
    private int count = 60;
    private int count_max = 60;
    /**
     * Serves both as the timer's idle label and as the test for whether a resend is allowed, so
     * the shown text and this value must stay identical.
     */
    private String getAuthCodeStr = "获取验证码";
    /**
     * True while the countdown runs; it stops startTimer from starting a second chain of ticks,
     * which would make the count drop twice as fast.
     */
    private boolean timeing = false;

    private AccountLoginViewModel mLoginViewModel = null;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_auth_code_input, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending tick messages so the countdown stops updating views once the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to the activity and the observer to this view. This means the
        // password login that follows registration also reports here, once per shown view.
        mLoginViewModel = new ViewModelProvider(getActivity()).get(AccountLoginViewModel.class);
        mLoginViewModel.getLoginLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onChanged(BaseBean<LoginBean> baseBean) {
                // Every login outcome dismisses the progress dialog that login or regist showed.
                ProgresssDialogUtils.dismiss();
                if (baseBean.getCode() == 0) {
                    EarthApplication.getInstance().setLoginBean(baseBean.getData());
                    toWorkSpaceActivity();
                    finish();
                } else {
                    try {
                        tipTv.setTextColor(Color.RED);
                        // The error message may be a whole JSON body (see parseLoginResult). Its
                        // msg field is shown when it parses; otherwise the message text is shown
                        // unchanged.
                        JSONObject json = new JSONObject(baseBean.getMsg());
                        tipTv.setText(json.optString("msg"));
                    } catch (Exception e) {
                        tipTv.setText(baseBean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneNo = getArguments().getString("phone_no");
        // Defaults to -1, which matches neither branch in bindEvent.
        from = getArguments().getInt("key_from", -1);
        try {
            nickName = getArguments().getString("nickName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWidget(view);
        // Created before startTimer because startTimer posts to it. Each tick of message 100 shows
        // the count, decrements it and reposts itself one second later. Starting from 60, the
        // label counts from 60 down to 1 over about 60 seconds. The next tick then restores the
        // resend label in blue and resets count to 60.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    if (count > 0) {
                        timerTv.setText(count + "秒后可重新获取");
                        count--;
                        handler.sendEmptyMessageDelayed(100, 1000L);
                    } else {
                        timeing = false;
                        count = count_max;
                        timerTv.setText(getAuthCodeStr);
                        timerTv.setTextColor(Color.parseColor("#1E6FFF"));
                    }
                }
            }
        };
        startTimer();
        bindEvent();
    }

    private void initWidget(View view) {
        tipTv = (TextView) view.findViewById(R.id.auth_code_tip);
        String phone = "";
        try {
            // Masks the middle digits, so 12345678901 becomes 123****8901. A null number, or one
            // shorter than four characters, throws and leaves phone empty.
            String prefix = phoneNo.substring(0, 3);
            phone = String.format("%s****%s", prefix, phoneNo.substring(phoneNo.length() - 4, phoneNo.length()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        tipTv.setText("验证码已发送至  " + phone);

        backIv = (ImageView) view.findViewById(R.id.back_icon);
        pc_1 = (PhoneCode) view.findViewById(R.id.pc_1);
        timerTv = (TextView) view.findViewById(R.id.auth_code_timer);

    }

    private void bindEvent() {

        timerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = timerTv.getText().toString();
                // Taps during the countdown are ignored because the label then holds the countdown
                // text. Only the idle label triggers a resend, which also clears the entered
                // digits.
                if (getAuthCodeStr.equals(text)) {
                    pc_1.clean();
                    getAuthCode(phoneNo);
                }
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1002: 来自登录页
                if (from == 1002) {
                    // Only works when the host is StartUpV2Activity; with any other host the cast
                    // throws and the tap does nothing.
                    try {
                        ((StartUpV2Activity) getActivity()).showLoginFragment();
                    } catch (Exception ex) {

                    }
                }
            }
        });

        pc_1.setCodeInputListener(new PhoneCode.OnCodeInputListener() {
            @Override
            public void onInputComplete(String code) {
                // 1001: 注册，1002: 登录
                if (from == 1001) {
                    regist(code, nickName);
                } else if (from == 1002) {
                    login(phoneNo, code);
                }
            }
        });
    }

    private void getAuthCode(String phoneNo) {
        // Starts the countdown before the request, so the label no longer matches getAuthCodeStr
        // and a second tap cannot resend while the call is pending.
        startTimer();
        HttpService.getInstance().sendCode(phoneNo, 1)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {

                    @Override
                    public void onSucceed(String result, String message) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // A missing code reads as 0 through optInt. A reply with code 0, or
                            // one that is not JSON, leaves the tip unchanged.
                            int code = json.optInt("code");
                            if (code != 0) {
                                tipTv.setTextColor(Color.RED);
                                tipTv.setText(json.optString("msg"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        tipTv.setTextColor(Color.RED);
                        // IOException also covers UnknownHostException, so connection failures
                        // show as a network error.
                        if (ex instanceof IOException) {
                            tipTv.setText("网络错误");
                        } else {
                            tipTv.setText(ex.getMessage());
                        }
                    }
                }));
    }

    private void startTimer() {
        if (timeing) {
            return;
        }
        timeing = true;
        timerTv.setTextColor(Color.WHITE);
        timerTv.setText("");
        handler.sendEmptyMessage(100);
    }

    private void login(String account, String authCode) {
        // The dialog is dismissed by the loginLiveData observer, not here.
        ProgresssDialogUtils.show(getActivity());
        mLoginViewModel.loginWithAuthCode(account, authCode);
    }

    private void regist(String authCode, String nickName) {
        ProgresssDialogUtils.show(getActivity());
        // Uses ConvertSchedulers with a typed RegistBean, unlike the other calls here, which
        // receive raw strings.
        HttpService.getInstance().createUser(phoneNo, authCode, nickName, true).compose(new ConvertSchedulers<RegistBean>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<RegistBean>() {
                    @Override
                    public void onSucceed(RegistBean result, String message) {
                        try {
                            // Chains into the password login using the credentials from the
                            // response. Its result comes back through the loginLiveData observer,
                            // which dismisses the dialog and navigates. A missing info object
                            // throws here, so the catch dismisses the dialog instead.
                            mLoginViewModel.loginWithPassword(result.getInfo().getUsername(), result.getInfo().getPassword());
                        } catch (Exception ex) {
                            tipTv.setText("网络错误");
                            ex.printStackTrace();
                            ProgresssDialogUtils.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        try {
                            // The error message may carry a JSON body with a msg field; otherwise
                            // the raw message is shown.
                            JSONObject json = new JSONObject(ex.getMessage());
                            tipTv.setText(json.optString("msg"));
                        } catch (Exception ex2) {
                            tipTv.setText(ex.getMessage());
                        }
                        ProgresssDialogUtils.dismiss();
                    }
                }));
    }

    private void toWorkSpaceActivity() {
        MainActivity.launch(getActivity());
    }

    private void finish() {
        try {
            // The try covers a detached fragment, for which getActivity returns null.
            getActivity().finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
