/*
 * Loads the photo groups of a data set, and the photos inside one group, each into its own
 * LiveData of BaseBean wrapping a typed list. Both fetch methods share one flow: read the access
 * token, post status -1 when it is empty, otherwise run the HTTP call, read the code/msg/data
 * envelope and turn the data array into objects with Gson. Both LiveData fields start null and the
 * fetch methods write to them directly. Callers must therefore call getPhotoGroupLiveData before
 * getPhotoGroups, and getPhotoDetailLiveData before getPhotoDetails.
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
import com.belvivia.earth.android.me.login.wucwork.model.PhotoDetail;
import com.belvivia.earth.android.me.login.wucwork.model.PhotoGroup;
import com.belvivia.earth.android.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelTryAgainViewModel extends ViewModel {

    /**
     * Null until getPhotoGroupLiveData first runs, then kept as the same instance, so observers
     * attached once keep receiving later results.
     */
    private MutableLiveData<BaseBean<List<PhotoGroup>>> photoGroupLiveData = null;
    private MutableLiveData<BaseBean<List<PhotoDetail>>> photoDetailLiveData = null;

    /**
     * Lazily creates the holder. This must run before getPhotoGroups, which posts to the field
     * without a null check.
     */
    public MutableLiveData<BaseBean<List<PhotoGroup>>> getPhotoGroupLiveData() {
        if (photoGroupLiveData == null) {
            photoGroupLiveData = new MutableLiveData<>();
        }
        return photoGroupLiveData;
    }

    public MutableLiveData<BaseBean<List<PhotoDetail>>> getPhotoDetailLiveData() {
        if (photoDetailLiveData == null) {
            photoDetailLiveData = new MutableLiveData<>();
        }
        return photoDetailLiveData;
    }

    /**
     * dataSetId is passed to the request unchecked. Each path ends in exactly one post, with
     * status 0 and a list, or status -1 and a message.
     */
    public void getPhotoGroups(String dataSetId) {
        String accessToken = EarthApplication.getInstance().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            photoGroupLiveData.postValue(new BaseBean<>(-1, "无效的用户"));
            return;
        }

        HttpService.getInstance().getPhotoGroup(accessToken, dataSetId)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String where) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing or non-numeric "code" yields 0 here, so the reply is then
                            // treated as success.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // optString turns the data array back into JSON text for Gson, and
                                // the TypeToken keeps the element type so items become PhotoGroup
                                // objects. A malformed array throws and lands in the catch below,
                                // which posts the fixed local message. If "data" is absent,
                                // optString gives an empty string and Gson returns null for empty
                                // input, so the bean then carries a null list with status 0.
                                List<PhotoGroup> photoGroupList = GsonUtil.getGson().fromJson(jsonObject.optString("data"), new TypeToken<List<PhotoGroup>>() {
                                }.getType());
                                // Serializes the parsed list back to JSON only for logging, which
                                // shows what Gson actually mapped rather than the raw body.
                                Log.e("devlog", "photoGroupList:" + GsonUtil.getGson().toJson(photoGroupList));
                                // Success always carries an empty message, unlike the failure
                                // branch, which forwards the server's msg.
                                BaseBean<List<PhotoGroup>> bean = new BaseBean<>(0, "", photoGroupList);
                                photoGroupLiveData.postValue(bean);
                            } else {
                                photoGroupLiveData.postValue(new BaseBean<>(-1, jsonObject.optString("msg")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            photoGroupLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Server failures are expected to carry a JSON body in the exception
                            // message. Its msg field becomes the bean message, or an empty string
                            // if msg is absent. A null or non-JSON message falls to the catch and
                            // its fixed text.
                            JSONObject error = new JSONObject(e.getMessage());
                            photoGroupLiveData.postValue(new BaseBean<>(-1, error.optString("msg")));
                        } catch (JSONException | NullPointerException ex) {
                            e.printStackTrace();
                            photoGroupLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }
                }));
    }

    /**
     * Same flow as getPhotoGroups, posting to photoDetailLiveData, which must already have been
     * created through getPhotoDetailLiveData. The service call takes the group number first and
     * the token second.
     */
    public void getPhotoDetails(String groupNo) {
        String accessToken = EarthApplication.getInstance().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            photoDetailLiveData.postValue(new BaseBean<>(-1, "无效的用户"));
            return;
        }

        HttpService.getInstance().getPhotoList(groupNo, accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String where) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // Same conversion as for groups, with PhotoDetail elements. A
                                // missing "data" again gives a null list under status 0.
                                List<PhotoDetail> photoDetailList = GsonUtil.getGson().fromJson(jsonObject.optString("data"), new TypeToken<List<PhotoDetail>>() {
                                }.getType());
                                Log.e("devlog", "photoDetailList:" + GsonUtil.getGson().toJson(photoDetailList));
                                BaseBean<List<PhotoDetail>> bean = new BaseBean<>(0, "", photoDetailList);
                                photoDetailLiveData.postValue(bean);
                            } else {
                                photoDetailLiveData.postValue(new BaseBean<>(-1, jsonObject.optString("msg")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            photoDetailLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            JSONObject error = new JSONObject(e.getMessage());
                            // Mirrors the group error path: a JSON msg from the exception message
                            // if it parses, otherwise the fixed local text.
                            photoDetailLiveData.postValue(new BaseBean<>(-1, error.optString("msg")));
                        } catch (JSONException | NullPointerException ex) {
                            e.printStackTrace();
                            photoDetailLiveData.postValue(new BaseBean<>(-1, "网络错误"));
                        }
                    }
                }));
    }

}
