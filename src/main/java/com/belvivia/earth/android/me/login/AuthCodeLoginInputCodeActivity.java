/*
 * Shows the screen where the user types an SMS verification code, then registers or logs in
 * depending on the "key_from" extra. A Handler-driven countdown on timerTv blocks requesting
 * another code until it runs out. Once the countdown ends, tapping the idle label sends a fresh
 * code request. A completed code in the PhoneCode widget calls regist for 1001 or login for 1002.
 * Registration chains into a password login through AccountLoginViewModel, and observeLogin
 * handles that result by storing the login data and opening MainActivity. Server and network
 * errors are written into tipTv.
 */
package com.belvivia.earth.android.me.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseFullScreenActivity;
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

import org.json.JSONObject;

public class AuthCodeLoginInputCodeActivity extends BaseFullScreenActivity {

    private LinearLayout backLayout;
    private TextView tipTv;
    private PhoneCode pc_1;


    /**
     * Mode taken from the "key_from" extra, or -1 when it is absent. With -1, a completed code
     * triggers neither regist nor login.
     */
    private int from;

    private String phoneNo;
    private String nickName;

    private AccountLoginViewModel mLoinViewModel;

    private Handler handler = null;
    /**
     * Seconds left in the countdown. Each tick decrements it, and it is reset to count_max when it
     * reaches zero.
     */
    private int count = 60;
    private int count_max = 60;
    private TextView timerTv;
    /**
     * Label shown while the countdown is idle. The click handler compares timerTv's text against
     * it to decide whether a new code may be requested.
     */
    private String getAuthCodeStr = "获取验证码";
    /**
     * True while a chain of countdown messages is running, which stops startTimer from starting a
     * second chain.
     */
    private boolean timeing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_code_input);
        // The observer is registered here so it is in place before any regist call can produce a
        // login result.
        mLoinViewModel = new ViewModelProvider(this).get(AccountLoginViewModel.class);
        observeLogin();
        phoneNo = getIntent().getStringExtra("phone_no");
        from = getIntent().getIntExtra("key_from", -1);
        try {
            nickName = getIntent().getStringExtra("nickName");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initWidget();
        // Each message 100 shows the remaining seconds and re-posts itself one second later.
        // Starting from 60, the label reads 60 down to 1, and the 61st message restores the idle
        // label, its colour and the count.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    if (count > 0) {
                        timerTv.setText(count + "秒后可重新获取");
                        count--;
                        handler.sendEmptyMessageDelayed(100, 1000);
                    } else {
                        timeing = false;
                        count = count_max;
                        timerTv.setText(getAuthCodeStr);
                        timerTv.setTextColor(Color.parseColor("#1E6FFF"));
                    }
                }
            }
        };

        // Starts the screen with a countdown running, matching the tip that the code was already
        // sent.
        startTimer();

        bindEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so the handler stops touching the views once the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void observeLogin() {
        mLoinViewModel.getLoginLiveData().observe(this, new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onChanged(BaseBean<LoginBean> loginBeanBaseBean) {
                // Dismisses the progress dialog that regist showed, because the login result ends
                // that flow.
                ProgresssDialogUtils.dismiss();
                if (loginBeanBaseBean.getCode() == 0) {
                    // Stores the login data app-wide before opening MainActivity. Finishing
                    // afterwards keeps back navigation from returning here.
                    EarthApplication.getInstance().setLoginBean(loginBeanBaseBean.getData());
                    toWorkSpaceActivity();
                    finish();
                } else {
                    try {
                        // The error text may itself be a JSON object with a "msg" field. If
                        // parsing fails, the raw message is shown instead.
                        tipTv.setText(new JSONObject(loginBeanBaseBean.getMsg()).optString("msg"));
                    } catch (Exception e) {
                        tipTv.setText(loginBeanBaseBean.getMsg());
                    }
                }
            }
        });
    }

    private void initWidget() {
        tipTv = findViewById(R.id.auth_code_tip);
        tipTv.setText("验证码已发送至  " + phoneNo);

        backLayout = findViewById(R.id.back_layout);
        pc_1 = findViewById(R.id.pc_1);
        timerTv = findViewById(R.id.auth_code_timer);
    }

    private void bindEvent() {
        timerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap clears the entered digits and requests a new code only while the label
                // shows the idle text. Taps during the countdown are ignored.
                String text = timerTv.getText().toString();
                if (getAuthCodeStr.equals(text)) {
                    pc_1.clean();
                    getAuthCode(phoneNo);
                }
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pc_1.setCodeInputListener(new PhoneCode.OnCodeInputListener() {

            @Override
            public void onInputComplete(String code) {
                // 1001 registers with the nickname passed in, 1002 logs in with phone and code,
                // and any other value does nothing.
                if (from == 1001) { //注册
                    regist(code, nickName);
                } else if (from == 1002) {//登录
                    login(phoneNo, code);
                }

            }
        });
    }

    private void getAuthCode(String phoneNo) {
        // The countdown starts before the request, so further taps are blocked even if the request
        // fails. The guard in startTimer makes this a no-op if a countdown is already running.
        startTimer();
        HttpService.getInstance()
                .sendCode(
                        phoneNo, 1
                )
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(
                        new HttpSubscriber(getActivity(),
                                IDialog.FORBID_LOADING,
                                new SimpleNetResponseListener<String>() {
                                    @Override
                                    public void onSucceed(final String data, String method) {

                                        try {
                                            JSONObject object = new JSONObject(data);
                                            // The conversion does not check the response code, so
                                            // a nonzero code in the JSON body is caught here and
                                            // its msg is shown.
                                            if (object.optInt("code") != 0) {
                                                tipTv.setText(object.optString("msg"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable exception) {

                                        // An empty error message leaves the current tip unchanged.
                                        if (!TextUtils.isEmpty(exception.getMessage())){
                                            tipTv.setText(exception.getMessage());
                                        }
                                    }

                                }));
    }

    /**
     * 启动计时
     */
    private void startTimer() {

        // Without this guard a second message 100 would be posted, making the countdown run twice
        // as fast.
        if (timeing) {
            return;
        }

        timeing = true;
        timerTv.setTextColor(Color.parseColor("#61333333"));
        timerTv.setText("");
        // The first tick is sent immediately, and the handler then reschedules itself every
        // second.
        handler.sendEmptyMessage(100);

    }

    /**
     * The bundle is expected to carry "phone_no", "key_from" and optionally "nickName". A null
     * bundle launches the screen with none of them.
     */
    public static void launchActivity(Activity context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, AuthCodeLoginInputCodeActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void toWorkSpaceActivity() {
        MainActivity.launch(getActivity());
    }

    private void login(String phoneNo, String code) {
        HttpService.getInstance()
                .getTokenByCode(
                        "SMS@" + phoneNo, code, "all", "mobile", null
                )
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(
                        new HttpSubscriber(getActivity(),
                                IDialog.FORBID_LOADING,
                                new SimpleNetResponseListener<String>() {
                                    @Override
                                    public void onSucceed(final String data, String method) {


                                    }

                                    @Override
                                    public void onError(Throwable exception) {

                                        try {
                                            // The error message may hold a JSON body whose "msg"
                                            // field is shown. Non-JSON text falls back to the raw
                                            // message.
                                            tipTv.setText(new JSONObject(exception.getMessage()).optString("msg"));
                                        } catch (Exception e) {
                                            tipTv.setText(exception.getMessage());
                                        }
                                    }

                                }));
    }


    private void regist(String code, String nickName) {

        // The dialog stays up through the follow-up password login. The observer dismisses it, or
        // the failure paths below do.
        ProgresssDialogUtils.show(getActivity());
        HttpService.getInstance()
                .createUser(
                        phoneNo, code, nickName, true
                )
                .compose(new ConvertSchedulers<RegistBean>())
                .subscribe(
                        new HttpSubscriber(getActivity(),
                                IDialog.FORBID_LOADING,
                                new SimpleNetResponseListener<RegistBean>() {
                                    @Override
                                    public void onSucceed(final RegistBean data, String method) {

                                        try {
                                            // Logs in through the view model with the credentials
                                            // that registration returned, and the result arrives
                                            // in observeLogin. Any exception here, such as a null
                                            // info object, shows a generic network error and
                                            // dismisses the dialog.
                                            mLoinViewModel.loginWithPassword(data.getInfo().getUsername(), data.getInfo().getPassword());
                                        } catch (Exception e) {
                                            tipTv.setText("网络错误");
                                            ProgresssDialogUtils.dismiss();
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable exception) {

                                        try {
                                            tipTv.setText(new JSONObject(exception.getMessage()).optString("msg"));
                                        } catch (Exception e) {
                                            tipTv.setText(exception.getMessage());
                                        }
                                        ProgresssDialogUtils.dismiss();
                                    }

                                }));
    }

}
