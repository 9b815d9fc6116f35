/*
 * Sends the logout request for the current access token and reports the outcome as a BaseBean
 * posted to a LiveData. getLogoutLiveData has to be called before logout, because logout posts to
 * the field without creating it. Each path posts code 0 with a success message or -1 with a
 * failure message. The one exception is a success response whose body cannot be parsed as JSON,
 * which posts nothing.
 */
package com.belvivia.earth.android.me.login.fragment;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;

import org.json.JSONObject;

public class AccountViewModel extends ViewModel {
    private MutableLiveData<BaseBean> logoutLiveData = null;


    /**
     * Creates the LiveData on the first call and returns that same instance afterwards.
     */
    public MutableLiveData<BaseBean> getLogoutLiveData() {
        if(logoutLiveData == null) {
            logoutLiveData = new MutableLiveData<BaseBean>();
        }
        return logoutLiveData;
    }

    public void logout(Context ctx) {

        String token = EarthApplication.getInstance().getAccessToken();
        // Without a token no request is made, and -1 with a fixed message is posted at once.
        if(TextUtils.isEmpty(token)) {
            BaseBean<Object> bean = new BaseBean<>(-1, "无效的用户");
            logoutLiveData.postValue(bean);
            return;
        }

        // The token is sent as a bearer authorization header value.
        String head = "Bearer " + token;

        HttpService.getInstance()
                .logout(head)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String method) {
                        try {
                            JSONObject jobj = new JSONObject(result);
                            // The response body decides the result: code 0 posts a fixed success
                            // message, and anything else posts -1 with the body's msg field.
                            // optInt reads a missing code as 0, so a body without a code also
                            // counts as success.
                            if(jobj.optInt("code") == 0) {
                                BaseBean<String> bean = new BaseBean<>(0, "退出成功");
                                logoutLiveData.postValue(bean);
                            }
                            else {
                                BaseBean<String> bean = new BaseBean<>(-1, jobj.optString("msg"));
                                logoutLiveData.postValue(bean);
                            }

                        }catch (Exception e) {
                            // A body that is not JSON is only logged, leaving observers with no
                            // result.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Posts a failure with a default message when the error has no message,
                        // otherwise with the error's message.
                        if(TextUtils.isEmpty(e.getMessage())) {
                            BaseBean<String> bean = new BaseBean<>(-1, "退出账号失败，请稍后再试");
                            logoutLiveData.postValue(bean);
                        }
                        else {
                            BaseBean<String> bean = new BaseBean<>(-1, e.getMessage());
                            logoutLiveData.postValue(bean);
                        }
                    }

                }));

    }

}
