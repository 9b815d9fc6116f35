/*
 * Fetches the current user's invite code from the server and publishes the outcome through one
 * LiveData holding a BaseBean: status 0 carries the server message and data, and -1 carries an
 * error message. getInviteCode reads the access token and posts an error at once when the token is
 * empty. Otherwise it subscribes to the HTTP call and turns either the JSON reply or the failure
 * into a bean. Because postValue accepts values from any thread, observers attached through
 * getInviteCodeLiveData get the result on the main thread.
 */
package com.belvivia.earth.android.me.login.wucwork.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeViewModel extends ViewModel {

    /**
     * Created eagerly, so getInviteCode can post to it without the getter being called first. It
     * is public, so the getter's null check only matters if other code clears the field.
     */
    public MutableLiveData<BaseBean> inviteCodeLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseBean> getInviteCodeLiveData() {
        if (inviteCodeLiveData == null) {
            inviteCodeLiveData = new MutableLiveData<>();
        }
        return inviteCodeLiveData;
    }

    /**
     * Runs asynchronously when a token exists. Every path (no token, server reply, parse failure,
     * network error) ends in exactly one post to inviteCodeLiveData, so observers can rely on a
     * result arriving.
     */
    public void getInviteCode() {
        String accessToken = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            inviteCodeLiveData.postValue(new BaseBean<>(-1, "无效的用户"));
            return;
        }
        HttpService.getInstance().getInviteCode(accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String where) {
                        Log.e("devlog", "InviteCode:" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // optInt returns 0 when "code" is missing or not numeric, so such a
                            // reply counts as success. For example,
                            // {"code":0,"msg":"ok","data":"AB12"} posts BaseBean(0,"ok","AB12"),
                            // while {"code":3,"msg":"expired"} posts (-1,"expired").
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // opt returns the raw JSON value, so the bean's data may be a
                                // string, object, array or null; observers must cast it
                                // themselves.
                                inviteCodeLiveData.postValue(new BaseBean<>(0, jsonObject.optString("msg"), jsonObject.opt("data")));
                            } else {
                                inviteCodeLiveData.postValue(new BaseBean<>(-1, jsonObject.optString("msg")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            inviteCodeLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // The exception message is expected to be a JSON body with a msg
                            // field. If msg is absent, optString gives an empty string. Anything
                            // that makes this throw JSONException or NullPointerException falls
                            // through to the fixed local message.
                            JSONObject error = new JSONObject(e.getMessage());
                            inviteCodeLiveData.postValue(new BaseBean<>(-1, error.optString("msg")));
                        } catch (JSONException | NullPointerException ex) {
                            e.printStackTrace();
                            inviteCodeLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }
                }));
    }

}
