/*
 * Implements the phone-number step of code-based login. A text watcher enables the get-code button
 * only when the input is exactly 11 characters and `PhoneUtil.isMobileNO` accepts it. A click also
 * requires the agreement toggle to be on, then requests a code through `HttpService.sendCode`. A
 * server code of 0 or -111 passes the number to the hosting `StartUpV2Activity` so it can show the
 * code-entry fragment. All handlers report problems through the shared `errorTip` view, and
 * `onCreateView` must run `initWidget` before binding listeners because the listeners use the
 * views it looks up.
 */
package com.belvivia.earth.android.me.login;

import android.graphics.Color;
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

import java.io.IOException;

import org.json.JSONObject;

public class AuthCodeLoginInputPhoneFragment extends Fragment {

    /**
     * Bundle keys that `newInstance` writes and `onCreate` reads back into `mParam1` and
     * `mParam2`.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView circleIv;
    private EditText phoneNoEdit;
    private TextView readReportTv;

    TextView userReportViewTv;


    private Button getAuthCodeBtn;
    private TextView errorTip;

    /**
     * Starts false for every new instance and is flipped only by the shared agreement listener;
     * the get-code click refuses to proceed while it is false.
     */
    private boolean isReadUserReport;

    /**
     * Kept as fields so the agreement toggle can compare `errorTip`'s text with this exact string
     * and clear only this tip.
     */
    private String please_agree_report = "请先同意用户协议";
    private String phoneError = "手机号格式错误";


    public static AuthCodeLoginInputPhoneFragment newInstance(String param1, String param2) {
        AuthCodeLoginInputPhoneFragment fragment = new AuthCodeLoginInputPhoneFragment();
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_auth_code_login_input_phone, container, false);
        // The view lookups must come first, since both binding steps dereference the fields that
        // `initWidget` fills.
        initWidget(view);
        bindEvent();
        bindPhoneNoCheckListener();
        return view;
    }

    private void bindPhoneNoCheckListener() {
        phoneNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null text only clears the tip and returns; empty text also disables the button.
                if (s == null) {
                    errorTip.setText("");
                    return;
                }
                if (s.length() == 0) {
                    errorTip.setText("");
                    getAuthCodeBtn.setEnabled(false);
                    return;
                }
                // Only length 11 is validated. For example, 10 typed digits or a pasted
                // 12-character string both clear the tip and keep the button disabled, and only
                // the 11th character triggers the `isMobileNO` check.
                if (s.length() == 11) {
                    if (PhoneUtil.isMobileNO(s.toString())) {
                        getAuthCodeBtn.setEnabled(true);
                        errorTip.setText("");
                    } else {
                        errorTip.setText(phoneError);
                        getAuthCodeBtn.setEnabled(false);
                    }
                } else {
                    errorTip.setText("");
                    getAuthCodeBtn.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initWidget(View rootView) {
        phoneNoEdit = rootView.findViewById(R.id.phone_input);
        circleIv = rootView.findViewById(R.id.image_user_report);
        readReportTv = rootView.findViewById(R.id.read_report);
        readReportTv.setTextColor(Color.WHITE);
        userReportViewTv = rootView.findViewById(R.id.user_report);
        getAuthCodeBtn = rootView.findViewById(R.id.btn_auth_login);
        // Disabled up front so the button stays off until the watcher sees a valid 11-character
        // number.
        getAuthCodeBtn.setEnabled(false);
        errorTip = rootView.findViewById(R.id.error_phone);
        errorTip.setText("");
    }

    private void bindEvent() {
        getAuthCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is checked at click time, not when the button is enabled, so a valid
                // number can enable the button while agreement is still off; the click then only
                // shows the agreement tip.
                if (!isReadUserReport) {
                    errorTip.setText(please_agree_report);
                    return;
                }
                // The number is read again at click time, so it is whatever the field holds at
                // that moment, which the watcher has already validated.
                String phoneNo = phoneNoEdit.getText().toString();
                getAuthCode(phoneNo);
            }
        });

        // The same listener serves both the circle icon and the text, so tapping either flips the
        // flag, mirrors it in the icon's selected state and stores it through
        // `SharePreferenceManager`.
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

                // Clears the tip only if it is the agreement tip, so a phone-format error shown at
                // the same time stays visible.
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
                // Any exception from opening the agreement screen is printed and swallowed, so a
                // failed launch leaves this screen as it was.
                try {
                    AboutUserReportActivity.launch(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void finish() {
        // `getActivity()` returns null once the fragment is detached, so the null check avoids
        // calling `finish` on nothing.
        if (getActivity() != null) {
            try {
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The raw response string is parsed here with `JSONObject`. Because `optInt` yields 0 when
     * "code" is missing, a body without that key proceeds like a success. Any other code shows the
     * server's "msg" in the tip, for example `{"code":5,"msg":"x"}` shows "x". A body that is not
     * JSON is only printed.
     */
    private void getAuthCode(final String phoneNO) {
        HttpService.getInstance().sendCode(phoneNO, 1).compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<String>() {
                            @Override
                            public void onSucceed(final String data, String method) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(data);
                                    if (jsonObject.optInt("code") == 0 || jsonObject.optInt("code") == -111) {
                                        toInputCode(phoneNO);
                                    } else {
                                        errorTip.setText(jsonObject.optString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Any `IOException` is shown as a fixed network-error tip; every
                                // other failure shows the throwable's own message.
                                if (throwable instanceof IOException) {
                                    errorTip.setText("网络错误");
                                } else {
                                    errorTip.setText(throwable.getMessage());
                                }

                            }
                        }));
    }

    /**
     * The cast assumes the host is `StartUpV2Activity`. A different host or a null activity throws
     * inside the try, is printed, and the user stays on this screen.
     */
    private void toInputCode(String phoneNO) {
        try {
            Bundle bundle = new Bundle();
            // Key names the receiving fragment reads: the number itself and a fixed origin value.
            bundle.putString("phone_no", phoneNO);
            bundle.putInt("key_from", 1002);
            ((StartUpV2Activity) getActivity()).showAuthCodeFragment(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
