/*
 * Fetches two lists, benefit records and sign records, and submits a sign request, each reporting
 * through its own LiveData of BaseBean. Every method reads the access token and posts status -1
 * when it is empty. Otherwise it runs the HTTP call and maps the reply's code/msg/data envelope
 * into a bean, or maps a failure to the server-supplied msg or a fixed local message. The two list
 * holders stay null until their getters are called, and getBenefitsRecord and getLiveSign post to
 * those fields directly, so the matching getter must run first. signLiveData is created eagerly,
 * so sign has no such ordering need.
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
import com.belvivia.earth.android.me.login.wucwork.model.BenefitsRecord;
import com.belvivia.earth.android.me.login.wucwork.model.LiveSign;
import com.belvivia.earth.android.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WelfareCenterViewModel extends ViewModel {

    /**
     * Null until getBenefitsRecordLiveData is called. getBenefitsRecord writes to it directly, so
     * that getter must come first.
     */
    private MutableLiveData<BaseBean<List<BenefitsRecord>>> benefitsRecordLiveData = null;
    /**
     * Null until getLiveSignLiveData is called. getLiveSign writes to it directly, so that getter
     * must come first.
     */
    private MutableLiveData<BaseBean<List<LiveSign>>> liveSignLiveData = null;
    /**
     * Public and created eagerly, so sign can post to it at any time. The getter's null check only
     * matters if other code clears the field.
     */
    public MutableLiveData<BaseBean> signLiveData = new MutableLiveData<>();

    /**
     * Lazily creates the holder and returns the same instance on later calls, so observers see
     * results from every later getBenefitsRecord.
     */
    public MutableLiveData<BaseBean<List<BenefitsRecord>>> getBenefitsRecordLiveData() {
        if (benefitsRecordLiveData == null) {
            benefitsRecordLiveData = new MutableLiveData<>();
        }
        return benefitsRecordLiveData;
    }

    public MutableLiveData<BaseBean<List<LiveSign>>> getLiveSignLiveData() {
        if (liveSignLiveData == null) {
            liveSignLiveData = new MutableLiveData<>();
        }
        return liveSignLiveData;
    }

    public MutableLiveData<BaseBean> getSignLiveData() {
        if (signLiveData == null) {
            signLiveData = new MutableLiveData<>();
        }
        return signLiveData;
    }

    /**
     * Each path ends in one post to benefitsRecordLiveData: status 0 with a list, or -1 with a
     * message.
     */
    public void getBenefitsRecord() {
        String accessToken = EarthApplication.getInstance().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            benefitsRecordLiveData.postValue(new BaseBean<>(-1, "无效的用户"));
            return;
        }

        HttpService.getInstance().getBenefitsRecord(accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String where) {
                        // Logs the raw body before parsing, so a reply that later fails to parse
                        // is still visible in the log.
                        Log.e("devlog", "getBenefitsRecord:" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // optInt gives 0 for a missing or non-numeric "code", so such a reply
                            // is handled as success.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // The data array is re-read as JSON text and typed through the
                                // TypeToken into BenefitsRecord objects. A malformed array throws
                                // into the catch, which posts the fixed local message. An absent
                                // "data" yields an empty string, which Gson maps to null, so
                                // status 0 can arrive with a null list.
                                List<BenefitsRecord> benefitsRecordList = GsonUtil.getGson().fromJson(jsonObject.optString("data"), new TypeToken<List<BenefitsRecord>>() {
                                }.getType());
                                BaseBean<List<BenefitsRecord>> bean = new BaseBean<>(0, "", benefitsRecordList);
                                benefitsRecordLiveData.postValue(bean);
                            } else {
                                benefitsRecordLiveData.postValue(new BaseBean<>(-1, jsonObject.optString("msg")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            benefitsRecordLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Assumes the exception message is a JSON body with a msg field. A
                            // missing msg gives an empty string, and a null or non-JSON message
                            // falls to the fixed local text in the catch.
                            JSONObject error = new JSONObject(e.getMessage());
                            benefitsRecordLiveData.postValue(new BaseBean<>(-1, error.optString("msg")));
                        } catch (JSONException | NullPointerException ex) {
                            e.printStackTrace();
                            benefitsRecordLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }
                }));
    }

    /**
     * Same flow as getBenefitsRecord against the sign-record list endpoint, posting to
     * liveSignLiveData, which must already exist through getLiveSignLiveData.
     */
    public void getLiveSign() {
        String accessToken = EarthApplication.getInstance().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            liveSignLiveData.postValue(new BaseBean<>(-1, "无效的用户"));
            return;
        }

        HttpService.getInstance().getLiveSign(accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String where) {
                        Log.e("devlog", "getLiveSign:" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // Typed into LiveSign objects. Parse failure and an absent "data"
                                // behave as in getBenefitsRecord.
                                List<LiveSign> liveSignList = GsonUtil.getGson().fromJson(jsonObject.optString("data"), new TypeToken<List<LiveSign>>() {
                                }.getType());

                                BaseBean<List<LiveSign>> bean = new BaseBean<>(0, "", liveSignList);
                                liveSignLiveData.postValue(bean);
                            } else {
                                liveSignLiveData.postValue(new BaseBean<>(-1, jsonObject.optString("msg")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            liveSignLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            JSONObject error = new JSONObject(e.getMessage());
                            // Same error mapping as the other calls: a JSON msg when the exception
                            // message parses, otherwise the fixed local text.
                            liveSignLiveData.postValue(new BaseBean<>(-1, error.optString("msg")));
                        } catch (JSONException | NullPointerException ex) {
                            e.printStackTrace();
                            liveSignLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }
                }));
    }

    /**
     * Submits the sign action. The reply carries no payload, so the bean holds only a status and
     * the server message.
     */
    public void sign() {
        String accessToken = EarthApplication.getInstance().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            signLiveData.postValue(new BaseBean<>(-1, "无效的用户"));
            return;
        }

        HttpService.getInstance().liveSign(accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String where) {
                        Log.e("devlog", "sign:" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.optInt("code");
                            // Both branches forward the server's msg; only the status differs. For
                            // example, {"code":0,"msg":"ok"} posts (0,"ok"), and
                            // {"code":2,"msg":"already signed"} posts (-1,"already signed"). A
                            // body without "code" counts as status 0.
                            if (code == 0) {
                                signLiveData.postValue(new BaseBean<>(0, jsonObject.optString("msg")));
                            } else {
                                signLiveData.postValue(new BaseBean<>(-1, jsonObject.optString("msg")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            signLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            JSONObject error = new JSONObject(e.getMessage());
                            // Same error mapping as the fetch methods, so observers of
                            // signLiveData see status -1 with either the server msg or the fixed
                            // local text.
                            signLiveData.postValue(new BaseBean<>(-1, error.optString("msg")));
                        } catch (JSONException | NullPointerException ex) {
                            e.printStackTrace();
                            signLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }
                }));
    }

}
