/*
 * Requests an SMS verification code for a phone number and reports the outcome as a BaseBean on
 * authCodeLiveData. The four public methods differ only in the sign value passed to sendCode: 1,
 * 2, 4 or 5. The response JSON is mapped to code 0 when the code counts as sent, or to -1 with a
 * message otherwise. Callers read the outcome from the LiveData rather than from a return value.
 */
package com.belvivia.earth.android.me.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;

import org.json.JSONObject;

public class AuthCodeViewModel extends ViewModel {

    /**
     * Receives one BaseBean per request: code 0 means sent, and -1 means failure with the reason
     * in msg.
     */
    public MutableLiveData<BaseBean> authCodeLiveData = new MutableLiveData<>();

    /**
     * 登录验证
     *
     * @param phoneNo
     */
    public void getLoginAuthCode(String phoneNo) {
        getAuthCode(phoneNo, 1);
    }

    public void getRegisterAuthCode(String phoneNo) {
        getAuthCode(phoneNo, 2);
    }

    public void getBindPhoneAuthCode(String phoneNo) {
        getAuthCode(phoneNo, 4);
    }

    public void getRealNameAuthCode(String phoneNo) {
        getAuthCode(phoneNo, 5);
    }

    private void getAuthCode(final String phoneNo, int sign) {
        HttpService.getInstance()
                .sendCode(
                        phoneNo, sign
                )
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(
                        new HttpSubscriber(
                                new SimpleNetResponseListener<String>() {
                                    @Override
                                    public void onSucceed(final String data, String method) {

                                        // Starts as a success carrying the sent message and is
                                        // downgraded only if the body reports a failing code.
                                        BaseBean baseBean = new BaseBean(0, "验证码已发送");
                                        try {
                                            JSONObject object = new JSONObject(data);
                                            // Codes 0 and -111 both count as sent. Any other code,
                                            // including a missing one read as 0 by optInt, is
                                            // handled here, and a failing code becomes -1 with the
                                            // server's msg.
                                            if (object.optInt("code") != 0
                                                    && object.optInt("code") != -111) {
                                                baseBean.setCode(-1);
                                                baseBean.setMsg(object.optString("msg"));
                                            }

                                        } catch (Exception e) {
                                            // A body that is not valid JSON is reported as -1 with
                                            // a data-format error message.
                                            baseBean.setCode(-1);
                                            baseBean.setMsg("数据格式错误");
                                            e.printStackTrace();
                                        }

                                        // postValue lets the result be delivered from whatever
                                        // thread the subscriber callback runs on.
                                        authCodeLiveData.postValue(baseBean);

                                    }

                                    @Override
                                    public void onError(Throwable exception) {

                                        // Network failures are forwarded as -1 with the
                                        // exception's message, which may be null.
                                        BaseBean baseBean = new BaseBean(-1, exception.getMessage());

                                        authCodeLiveData.postValue(baseBean);

                                    }

                                }));
    }
}
