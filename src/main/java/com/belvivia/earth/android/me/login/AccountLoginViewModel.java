/*
 * Runs the login-related network calls and publishes each outcome as a BaseBean on LiveData for
 * screens to observe. Each request is composed with ConvertSchedulersNoCode and subscribed through
 * HttpSubscriber. Both success and failure end in a postValue, so observers always get a result.
 * Success carries code 0, and failure carries -1 or whatever code the parsed body holds. The
 * LiveData fields are created lazily by their getters, so a getter must be called before its
 * request starts, or the callback posts to a null field.
 */
package com.belvivia.earth.android.me.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.ErrorUtils;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.utils.GsonUtil;
import com.google.gson.Gson;

import java.net.UnknownHostException;

import org.json.JSONObject;

/**
 * 账号登录 view model
 */

public class AccountLoginViewModel extends ViewModel {
    /**
     * Shared by both login flows; observers expect code 0 with a LoginBean as the data on success.
     */
    private MutableLiveData<BaseBean<LoginBean>> loginLiveData = null;
    private MutableLiveData<BaseBean> checkPhoneExistLiveData = null;

    /**
     * Returned as a raw type so callers can observe it with their own element type. Every call
     * after the first returns the same instance.
     */
    public MutableLiveData getLoginLiveData() {
        if (loginLiveData == null) {
            loginLiveData = new MutableLiveData<>();
        }
        return loginLiveData;
    }

    public MutableLiveData getCheckPhoneExistLiveData() {
        if (checkPhoneExistLiveData == null) {
            checkPhoneExistLiveData = new MutableLiveData<>();
        }
        return checkPhoneExistLiveData;
    }

    /**
     * 判断手机号是否存在
     */
    public void checkPhoneExist(String phoneNo) {
        // The response string is parsed straight into a BaseBean, and errors go through
        // ErrorUtils, so both outcomes reach the same LiveData.
        HttpService.getInstance().checkPhoneOrEmailExist(phoneNo)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {
                        BaseBean baseBean = GsonUtil.getGson().fromJson(data, BaseBean.class);
                        // Uses postValue because the callback thread depends on the composed
                        // schedulers, and postValue may be called from any thread.
                        checkPhoneExistLiveData.postValue(baseBean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        BaseBean baseBean = ErrorUtils.parseError(ex);
                        checkPhoneExistLiveData.postValue(baseBean);
                    }
                }));
    }

    /**
     * 密码登录（可以先判空等验证后再login）
     *
     * @param account  账号
     * @param password 密码
     */
    public void loginWithPassword(String account, String password) {

        // The last two arguments are fixed strings sent with every password login.
        HttpService.getInstance().getTokenByPassword(account, password, "all", "password")
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<LoginBean>() {

                    @Override
                    public void onSucceed(LoginBean result, String message) {
                        // The success result is built here with code 0, because the listener
                        // receives an already parsed LoginBean.
                        BaseBean<LoginBean> baseBean = new BaseBean<>(0, "登录成功", result);
                        loginLiveData.postValue(baseBean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        BaseBean baseBean = new BaseBean(-1, ex.getMessage());
                        // An unknown-host failure replaces the exception text with a user-facing
                        // network error; other exceptions keep their own message.
                        if (ex instanceof UnknownHostException) {
                            baseBean.setMsg("网络错误");
                        }
                        loginLiveData.postValue(baseBean);
                    }
                }));
    }


    /**
     * 验证码登录（可以先判空等验证后再login）
     * <p>
     * 返回内容中带有 msg 字段时，整个返回字符串会作为 msg 放在 BaseBean 中。
     *
     * @param phoneNo 手机号
     * @param code    验证码
     */
    public void loginWithAuthCode(String phoneNo, String code) {
        loginWithAuthCode(phoneNo, code, null);
    }

    /**
     * 验证码登录（可以先判空等验证后再login）
     * <p>
     * 返回内容中带有 msg 字段时，整个返回字符串会作为 msg 放在 BaseBean 中。
     *
     * @param phoneNo    手机号
     * @param code       验证码
     * @param inviteCode 邀请码
     */
    public void loginWithAuthCode(String phoneNo, String code, String inviteCode) {

        // The phone number is sent with an SMS@ prefix. inviteCode may be null, which is what the
        // two-argument overload passes.
        HttpService.getInstance().getTokenByCode("SMS@" + phoneNo, code, "all", "mobile", inviteCode)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String message) {

                        // The raw body is parsed here, not by the listener, so a reply carrying
                        // msg can be told apart from one carrying access_token before posting.
                        BaseBean<LoginBean> baseBean = parseLoginResult(result);
                        loginLiveData.postValue(baseBean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        BaseBean baseBean = new BaseBean(-1, ex.getMessage());
                        if (ex instanceof UnknownHostException) {
                            baseBean.setMsg("网络错误");
                        }
                        loginLiveData.postValue(baseBean);
                    }
                }));
    }

    /**
     * Decides the outcome from the JSON fields. A non-null msg takes priority and keeps the whole
     * body as the message, which the fragment later parses again. Otherwise access_token gives
     * code 0 with the parsed LoginBean. A body with neither field keeps the default of -1 with
     * 登陆失败, and a body that is not JSON ends with 数据格式错误. For example, {"access_token":"x"} gives
     * code 0, while {"msg":"bad","access_token":"x"} gives -1 with the full text as msg.
     */
    private BaseBean<LoginBean> parseLoginResult(String loginResultString) {
        // 解析返回的信息
        BaseBean<LoginBean> baseBean = new BaseBean<>(-1, "登陆失败");
        try {
            JSONObject jsonObject = new JSONObject(loginResultString);
            if (!jsonObject.isNull("msg")) {
                baseBean.setMsg(loginResultString);
            } else if (!jsonObject.isNull("access_token")) {
                LoginBean loginBean = new Gson().fromJson(loginResultString, LoginBean.class);
                baseBean.setCode(0);
                baseBean.setData(loginBean);
            }

        } catch (Exception e) {
            baseBean.setMsg("数据格式错误");
        }

        return baseBean;
    }
}
