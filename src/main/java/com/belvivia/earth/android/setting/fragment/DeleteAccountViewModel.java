/*
 * Sends an account-deletion request with a verification code and send type, and reports the
 * outcome through one LiveData as a BaseBean whose code is 0 on success and -1 on failure. The
 * request runs only when the application holds a non-empty access token; otherwise a toast is
 * shown. The response body arrives as a raw JSON string and is parsed here rather than by the HTTP
 * layer.
 */
package com.belvivia.earth.android.setting.fragment;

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
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.utils.ToastUtils;

import org.json.JSONObject;

public class DeleteAccountViewModel extends ViewModel {

    /**
     * Created lazily by the getter, but the callbacks post to this field directly, so the getter
     * must have been called before a response arrives.
     */
    MutableLiveData<BaseBean<String>> deleteAccountLiveData = null;

    public MutableLiveData<BaseBean<String>> getDeleteAccountLiveData() {
        if (deleteAccountLiveData == null) {
            deleteAccountLiveData = new MutableLiveData<>();
        }
        return deleteAccountLiveData;
    }

    public void deleteAccount(Context context, String code, String sendType) {
        EarthApplication instance = EarthApplication.getInstance();
        String token = instance.getAccessToken();
        // An empty token stops the request entirely, so observers receive no value in this case.
        if (TextUtils.isEmpty(token)) {
            ToastUtils.show(context, "token无效，请重新登录");
        } else {
            HttpService.getInstance().deleteAccount(code, sendType, token)
                    .compose(new ConvertSchedulersNoCode<>())
                    .subscribe(new HttpSubscriber<String>(context, IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                        @Override
                        public void onSucceed(String data, String tag) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // optInt gives 0 when the key is missing, so a body without a code
                                // counts as success.
                                int code = jsonObject.optInt("code");
                                if (code == 0) {
                                    deleteAccountLiveData.postValue(new BaseBean<>(0, "", null));
                                } else {
                                    String message = jsonObject.optString("msg");
                                    // When the server sends no msg, a fixed fallback text is
                                    // posted so the failure still carries a message.
                                    if (TextUtils.isEmpty(message)) {
                                        message = "注销失败，请联系管理员.";
                                    }
                                    deleteAccountLiveData.postValue(new BaseBean<>(-1, message, null));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A body that is not valid JSON lands here and is reported as a
                                // failure carrying the parse error's message.
                                deleteAccountLiveData.postValue(new BaseBean<>(-1, e.getMessage(), null));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error without a message posts nothing, so observers are not told
                            // of that failure.
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                deleteAccountLiveData.postValue(new BaseBean<>(-1, e.getMessage(), null));
                            }
                        }
                    }));
        }
    }
}
