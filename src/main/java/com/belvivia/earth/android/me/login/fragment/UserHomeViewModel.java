/*
 * Backs the user home screen: it builds the fixed menu and fetches or updates the signed-in user's
 * profile, benefit records, upload space and the value read by getGp through HttpService, posting
 * each outcome as a BaseBean into that request's LiveData. Every request method first reads the
 * access token from EarthApplication; if the token is empty it posts code -1 with an invalid-user
 * message and never calls the network. Success bodies are parsed as JSON, where code 0 means
 * success and any other code forwards the server's msg. Each LiveData is created lazily by its
 * getter, while the request methods post straight to the field, so callers must call the matching
 * getter before starting the request.
 */
package com.belvivia.earth.android.me.login.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.http.ErrorUtils;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.modle.UserHomeMenuItem;
import com.belvivia.earth.android.me.login.wucwork.model.BenefitsRecord;
import com.belvivia.earth.android.me.login.wucwork.model.UploadSpaceDetail;
import com.belvivia.earth.android.utils.GsonUtil;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request method pairs with one LiveData below, and observers tell success from failure by
 * the BaseBean code: 0 for success, -1 for every failure path.
 */
public class UserHomeViewModel extends ViewModel {

    /**
     * Stays null until getUserInfoMutableLiveData runs; getUserInfo posts to it directly.
     */
    private MutableLiveData<BaseBean<UserInfo>> userInfoMutableLiveData = null;
    /**
     * Raw BaseBean because getGp posts a BaseBean<String> whose payload is the server's data field
     * as text.
     */
    private MutableLiveData<BaseBean> gpLiveData = null;
    /**
     * Shared by all three updateUserInfo overloads, so an observer cannot tell which overload
     * produced a result.
     */
    private MutableLiveData<BaseBean> updateUserInfoLiveData = null;

    private MutableLiveData<BaseBean<List<BenefitsRecord>>> benefitsRecordLiveData = null;

    private MutableLiveData<BaseBean<UploadSpaceDetail>> uploadSpaceLiveData = null;

    /**
     * Creates the LiveData on the first call and returns the same instance afterwards, so the
     * observer and the later request method use one object.
     */
    public MutableLiveData<BaseBean<UserInfo>> getUserInfoMutableLiveData() {
        if (null == userInfoMutableLiveData) {
            userInfoMutableLiveData = new MutableLiveData<>();
        }
        return userInfoMutableLiveData;
    }

    public MutableLiveData<BaseBean> getGpLiveData() {
        if (null == gpLiveData) {
            gpLiveData = new MutableLiveData<>();
        }
        return gpLiveData;
    }

    public MutableLiveData<BaseBean> getUpdateUserInfoLiveData() {
        if (null == updateUserInfoLiveData) {
            updateUserInfoLiveData = new MutableLiveData<>();
        }
        return updateUserInfoLiveData;
    }

    public MutableLiveData<BaseBean<List<BenefitsRecord>>> getBenefitsRecordLiveData() {
        if (null == benefitsRecordLiveData) {
            benefitsRecordLiveData = new MutableLiveData<>();
        }
        return benefitsRecordLiveData;
    }

    public MutableLiveData<BaseBean<UploadSpaceDetail>> getUploadSpaceLiveData() {
        if (null == uploadSpaceLiveData) {
            uploadSpaceLiveData = new MutableLiveData<>();
        }
        return uploadSpaceLiveData;
    }

    /**
     * Builds a new list on each call, in a fixed display order: welfare center, address, dustbin,
     * connect services, about, account safe. Every item has empty text and the right-arrow
     * drawable; only the menu key and the leading icon differ.
     */
    public List<UserHomeMenuItem> getUserHomeMenuList() {
        List<UserHomeMenuItem> menuList = new ArrayList<>();
        UserHomeMenuItem welfare = new UserHomeMenuItem(UserHomeMenuItem.Menu.WELFARE_CENTER, "", R.drawable.ic_right_arrow, R.drawable.v131_welfare_center);
        UserHomeMenuItem addressManagement = new UserHomeMenuItem(UserHomeMenuItem.Menu.ADDRESS, "", R.drawable.ic_right_arrow, R.drawable.ic_menu_map);
        UserHomeMenuItem dustbin = new UserHomeMenuItem(UserHomeMenuItem.Menu.DUSTBIN, "", R.drawable.ic_right_arrow, R.drawable.v126_recycle_bin);
        UserHomeMenuItem connectService = new UserHomeMenuItem(UserHomeMenuItem.Menu.CONNECT_SERVICES, "", R.drawable.ic_right_arrow, R.drawable.ic_menu_connect_services);
        UserHomeMenuItem about = new UserHomeMenuItem(UserHomeMenuItem.Menu.ABOUT, "", R.drawable.ic_right_arrow, R.drawable.v126_about_software);
        UserHomeMenuItem account = new UserHomeMenuItem(UserHomeMenuItem.Menu.ACCOUNT_SAFE, "", R.drawable.ic_right_arrow, R.drawable.v126_account_safe);
        menuList.add(welfare);
        menuList.add(addressManagement);
        menuList.add(dustbin);
        menuList.add(connectService);
        menuList.add(about);
        menuList.add(account);

        return menuList;
    }

    /**
     * Fetches the benefit record list and posts it to benefitsRecordLiveData. Token, server-code,
     * parse and transport failures all become code -1.
     */
    public void getBenefitsRecord(){
        Log.e("wuc", "getBenefitsRecord>>>start");
        String token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            Log.e("wuc", "getBenefitsRecord>>>无效用户");
            // Posts to the field directly, so getBenefitsRecordLiveData must already have been
            // called, or the field is still null here.
            benefitsRecordLiveData.postValue(new BaseBean<>(-1, "无效的用户"));
            return;
        }
        HttpService.getInstance()
                .getBenefitsRecord(token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String reqId) {
                        Log.e("wuc", "getBenefitsRecord>>>"+data);
                        try {
                            JSONObject jsonResult = new JSONObject(data);
                            // optInt returns 0 when code is missing or not numeric, so a body
                            // without a code field is handled as a success.
                            if (jsonResult.optInt("code") == 0) {
                                // The TypeToken keeps the generic element type, so Gson builds
                                // BenefitsRecord objects rather than untyped maps from the data
                                // array's text.
                                List<BenefitsRecord> list = GsonUtil.getGson().fromJson(jsonResult.optString("data"), new TypeToken<List<BenefitsRecord>>() {
                                }.getType());
                                BaseBean<List<BenefitsRecord>> baseBean = new BaseBean<>(0, "", list);
                                benefitsRecordLiveData.postValue(baseBean);
                            } else {
                                // 状态异常
                                benefitsRecordLiveData.postValue(new BaseBean<>(-1, jsonResult.optString("msg")));
                            }

                        } catch (Exception e) {
                            // Any parse failure, including one inside Gson, is reported with the
                            // generic network-error message, not the exception text.
                            e.printStackTrace();
                            // 解析异常
                            benefitsRecordLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            Log.d("wuc", "getBenefitsRecord>>>onError" + throwable.getMessage());
                            // The error message is expected to be a JSON body such as
                            // {"msg":"expired"}, which yields "expired". Non-JSON text throws
                            // JSONException and a null message throws NullPointerException, and
                            // both fall through to the generic message.
                            JSONObject json = new JSONObject(throwable.getMessage());
                            benefitsRecordLiveData.postValue(new BaseBean<>(-1, json.optString("msg")));
                        } catch (JSONException | NullPointerException e) {
                            throwable.printStackTrace();
                            benefitsRecordLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }
                }));
    }

    /**
     * Unlike the other fetches, it passes the context and IDialog.FORBID_LOADING to
     * HttpSubscriber. Several failure paths below post nothing, so the observer can receive no
     * update at all.
     */
    public void getUserInfo(Context context) {
        String token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            BaseBean<UserInfo> baseBean = new BaseBean<>(-1, "无效的用户");
            userInfoMutableLiveData.postValue(baseBean);
            return;
        }
        HttpService.getInstance()
                .getUserInfo(token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String reqId) {
                        try {
                            JSONObject jsonResult = new JSONObject(data);
                            if (jsonResult.optInt("code") == 0) {
                                // If data is absent, jsonData is null and the next line throws
                                // NullPointerException, which the catch below swallows without
                                // posting.
                                JSONObject jsonData = jsonResult.optJSONObject("data");
                                // When info holds a nested object, optString returns that object's
                                // JSON text. For example,
                                // {"code":0,"msg":"ok","data":{"info":{...}}} gives Gson the inner
                                // object to map into UserInfo.
                                String strData = jsonData.optString("info");
                                String strMsg = jsonResult.optString("msg");
                                // An empty or missing info posts nothing, even though the server
                                // code was 0.
                                if (!TextUtils.isEmpty(strData)) {
                                    UserInfo userInfo = new Gson().fromJson(strData, UserInfo.class);
                                    BaseBean<UserInfo> baseBean = new BaseBean<>(0, strMsg, userInfo);
                                    userInfoMutableLiveData.postValue(baseBean);
                                }
                            } else {
                                // 状态异常
                                BaseBean<UserInfo> baseBean = new BaseBean<>(-1, jsonResult.optString("msg"));
                                userInfoMutableLiveData.postValue(baseBean);
                            }

                        } catch (Exception e) {
                            // A parse failure is only printed, and userInfoMutableLiveData keeps
                            // its previous value.
                            e.printStackTrace();
                            // 解析异常
                        }
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        // 网络请求异常
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            BaseBean<UserInfo> baseBean = new BaseBean<>(-1, throwable.getMessage());
                            userInfoMutableLiveData.postValue(baseBean);
                        }
                    }
                }));
    }


    /**
     * Fetches a single value and posts it to gpLiveData, using the same token check and error
     * mapping as getBenefitsRecord.
     */
    public void getGp() {
        Log.d("wuc", "gp>>>...");
        String token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            Log.d("wuc", "gp>>>无效用户");
            gpLiveData.postValue(new BaseBean<>(-1, "无效的用户"));
            return;
        }
        HttpService.getInstance()
                .getGP(token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String reqId) {
                        Log.d("wuc", "gp>>>"+data);
                        try {
                            JSONObject jsonResult = new JSONObject(data);
                            if (jsonResult.optInt("code") == 0) {
                                // The data field is kept as text, not parsed. For example,
                                // {"code":0,"msg":"","data":"120"} posts BaseBean(0, "", "120").
                                BaseBean<String> baseBean = new BaseBean<>(0, jsonResult.optString("msg"), jsonResult.optString("data"));
                                gpLiveData.postValue(baseBean);
                            } else {
                                // 状态异常
                                gpLiveData.postValue(new BaseBean<>(-1, jsonResult.optString("msg")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // 解析异常
                            gpLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            Log.d("wuc", "gp>>>onError" + throwable.getMessage());
                            JSONObject json = new JSONObject(throwable.getMessage());
                            // Uses the same JSON-message extraction as getBenefitsRecord's error
                            // path; a message that is not JSON falls back to the network-error
                            // text.
                            gpLiveData.postValue(new BaseBean<>(-1, json.optString("msg")));
                        } catch (JSONException | NullPointerException e) {
                            throwable.printStackTrace();
                            gpLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }
                }));
    }


    /**
     * Convenience overload that forwards null for purpose and interest to updateUserInfo2 along
     * with the three given fields.
     */
    public void updateUserInfo(Context context, String organizationType, String business, String role) {
        updateUserInfo(context, organizationType, business, role, null, null);
    }

    /**
     * Sends the profile fields plus the token through updateUserInfo2 and posts the outcome to
     * updateUserInfoLiveData.
     */
    public void updateUserInfo(Context context, String organizationType, String business, String role, String purpose, String interest) {

        String token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            BaseBean baseBean = new BaseBean<>(-1, "无效的用户");
            updateUserInfoLiveData.postValue(baseBean);
            return;
        }

        HttpService.getInstance()
                .updateUserInfo2(organizationType, business, role, purpose, interest, token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String reqId) {
                        try {
                            JSONObject json = new JSONObject(data);
                            if (json.optInt("code") == 0) {
                                // Code 0 with a real msg is still reported as a failure carrying
                                // that msg. The comparison with "null" is needed because
                                // org.json's optString returns the text "null" for a JSON null. So
                                // {"code":0,"msg":null} counts as success, while
                                // {"code":0,"msg":"bad role"} posts -1 with "bad role".
                                if(!TextUtils.isEmpty(json.optString("msg")) && !"null".equals(json.optString("msg"))){
                                    updateUserInfoLiveData.postValue(new BaseBean<>(-1, json.optString("msg")));
                                }else {
                                    updateUserInfoLiveData.postValue(new BaseBean<>(0, "修改成功"));
                                    // 缓存 个人编辑信息弹框 尝试
                                    MMKVUtils.cacheCompleteIndustryDialog(true);
                                }

                            } else {
                                updateUserInfoLiveData.postValue(new BaseBean<>(-1, json.optString("msg")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The posted message is the exception's localized message, which can
                            // be null.
                            updateUserInfoLiveData.postValue(new BaseBean<>(-1, e.getLocalizedMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The listener's default error handling runs first; then ErrorUtils turns
                        // the throwable into the BaseBean that observers receive.
                        super.onError(throwable);
                        BaseBean errorBean = ErrorUtils.parseError(throwable);
                        updateUserInfoLiveData.postValue(errorBean);
                    }
                }));



    }

    /**
     * Sends an arbitrary parameter map with the token. It applies the same code and msg rules as
     * the field overload but never sets the cache flag.
     */
    public void updateUserInfo(Context context, HashMap<String,String> parameters) {

        String token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            BaseBean baseBean = new BaseBean<>(-1, "无效的用户");
            updateUserInfoLiveData.postValue(baseBean);
            return;
        }

        HttpService.getInstance()
                .updateUserInfo(token,parameters)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String reqId) {
                        try {
                            JSONObject json = new JSONObject(data);
                            if (json.optInt("code") == 0) {
                                // Applies the same rule as the field overload: a non-empty msg
                                // other than the text "null" turns a code 0 response into a -1
                                // result.
                                if(!TextUtils.isEmpty(json.optString("msg")) && !"null".equals(json.optString("msg"))){
                                    updateUserInfoLiveData.postValue(new BaseBean<>(-1, json.optString("msg")));
                                }else {
                                    updateUserInfoLiveData.postValue(new BaseBean<>(0, "修改成功"));
                                }

                            } else {
                                updateUserInfoLiveData.postValue(new BaseBean<>(-1, json.optString("msg")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            updateUserInfoLiveData.postValue(new BaseBean<>(-1, e.getLocalizedMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Same error mapping as the field overload: super.onError runs, then
                        // ErrorUtils.parseError builds the posted bean.
                        super.onError(throwable);
                        BaseBean errorBean = ErrorUtils.parseError(throwable);
                        updateUserInfoLiveData.postValue(errorBean);
                    }
                }));



    }

    /**
     * Fetches upload space details into uploadSpaceLiveData. As with the other LiveData,
     * getUploadSpaceLiveData must be called first, because even the empty-token branch posts to
     * the field.
     */
    public void getUploadSpace(){
        String token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            uploadSpaceLiveData.postValue(new BaseBean<>(-1, "无效的用户"));
            return;
        }

        HttpService.getInstance()
                .getUploadSpace(token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String reqId) {
                        Log.e("wuc","getUploadSpace:"+data);
                        try {
                            JSONObject json = new JSONObject(data);
                            if (json.optInt("code") == 0) {
                                // The data object's JSON text is mapped into UploadSpaceDetail,
                                // and the bean is posted with an empty message on success.
                                UploadSpaceDetail detail = GsonUtil.getGson().fromJson(json.optString("data"),UploadSpaceDetail.class);
                                BaseBean<UploadSpaceDetail> baseBean = new BaseBean<>(0, "", detail);
                                uploadSpaceLiveData.postValue(baseBean);
                            } else {
                                // 状态异常
                                uploadSpaceLiveData.postValue(new BaseBean<>(-1, json.optString("msg")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any JSON or Gson failure becomes code -1 with the generic
                            // network-error message.
                            uploadSpaceLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            // Extracts msg from a JSON error message as in getBenefitsRecord, but
                            // without logging first; non-JSON or null messages fall back to the
                            // network-error text.
                            JSONObject json = new JSONObject(throwable.getMessage());
                            uploadSpaceLiveData.postValue(new BaseBean<>(-1, json.optString("msg")));
                        } catch (JSONException | NullPointerException e) {
                            throwable.printStackTrace();
                            uploadSpaceLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }
                }));
    }
}
