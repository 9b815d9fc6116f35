/*
 * Fetches the latest Android app version for the stored access token and publishes every outcome
 * as a BaseBean on a lazily created LiveData. A missing token posts code -1 without a network
 * call, and a failed request posts the bean parsed from the error message or a code -1 fallback.
 * Results are only posted if getUpdateLiveData has been called first.
 */
package com.belvivia.earth.android.update.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersHtppStatus;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.update.model.AppVersion;
import com.google.gson.Gson;

/**
 * 应用更新管理
 */
public class UpdateViewModel extends ViewModel {

    private MutableLiveData<BaseBean> updateResultLiveData = null;

    public UpdateViewModel() {

    }

    public LiveData<BaseBean> getUpdateLiveData() {
        // Created on the first call; until then checkUpdate drops every result because the field
        // is null.
        if (updateResultLiveData == null) {
            updateResultLiveData = new MutableLiveData<>();
        }
        return updateResultLiveData;
    }


    public void checkUpdate() {
        String loginToken = EarthApplication.getInstance().getAccessToken();
        // TextUtils.isEmpty treats a null token the same as an empty one.
        if (TextUtils.isEmpty(loginToken)) {
            if (updateResultLiveData != null) {
                updateResultLiveData.postValue(new BaseBean(-1, "用户登录状态失效"));
            }
            return;
        }
        // postValue is used in the callbacks because it may be called from any thread and delivers
        // the value on the main thread.
        HttpService.getInstance().getLatestApp("ANDROID", loginToken).compose(new ConvertSchedulersHtppStatus<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<BaseBean<AppVersion>>() {
                    @Override
                    public void onSucceed(BaseBean<AppVersion> baseBean, String TAG_REQUEST) {
                        if (updateResultLiveData != null) {
                            updateResultLiveData.postValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean baseBean;
                        try {
                            // The error message is expected to hold a JSON BaseBean. If parsing
                            // throws, or a null message makes Gson return null, a code -1 network
                            // error is posted.
                            baseBean = new Gson().fromJson(e.getMessage(), BaseBean.class);
                        } catch (Exception ec) {
                            baseBean = new BaseBean<>(-1, "网络错误");
                            ec.printStackTrace();
                        }
                        if (baseBean == null) {
                            baseBean = new BaseBean<>(-1, "网络错误");
                        }
                        if (updateResultLiveData != null) {
                            updateResultLiveData.postValue(baseBean);
                        }
                    }
                }));
    }

}
