/*
 * Runs two real-name requests with the application's access token and delivers results through two
 * public LiveData, one per request. Submitting verification passes the server's bean through
 * unchanged, while fetching existing info posts only a complete record and otherwise clears the
 * cached result in the application. Network errors become a bean with code -1 and the error's
 * message on the matching LiveData.
 */
package com.belvivia.earth.android.setting.fragment;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.me.login.modle.RealNameResult;

import java.util.HashMap;

public class RealNameViewModel extends ViewModel {

    /**
     * Receives the result of realName(), success or failure, for the fragment to observe.
     */
    public MutableLiveData<BaseBean> realNameLiveData = new MutableLiveData<>();
    /**
     * Receives getRealNameInfo() results only when a record with an ID card exists, or on a
     * network error.
     */
    public MutableLiveData<BaseBean> getRealNameLiveData = new MutableLiveData<>();

    public void realName(String phone, String authCode, String name, String idCard) {
        EarthApplication instance = EarthApplication.getInstance();
        String token = instance.getAccessToken();
        // The four keys are the form fields sent to the server; a null phone is stored in the map
        // as is.
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", authCode);
        param.put("name", name);
        param.put("idCard", idCard);
        HttpService.getInstance().realName(param, token).compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber<BaseBean<RealNameResult>>(new SimpleNetResponseListener<BaseBean<RealNameResult>>() {
                    @Override
                    public void onSucceed(BaseBean<RealNameResult> data, String tag) {
                        // The server's bean is posted as is, so its own success flag decides what
                        // the observer shows.
                        realNameLiveData.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseBean<RealNameResult> baseBean = new BaseBean<>(-1, e.getMessage());
                        realNameLiveData.postValue(baseBean);
                    }
                }));
    }

    public void getRealNameInfo() {
        EarthApplication instance = EarthApplication.getInstance();
        String token = instance.getAccessToken();

        HttpService.getInstance().getRealNameInfo(token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber<BaseBean<RealNameResult>>(new SimpleNetResponseListener<BaseBean<RealNameResult>>() {
                    @Override
                    public void onSucceed(BaseBean<RealNameResult> data, String tag) {

                        try {
                            // An unsuccessful response, missing data or an empty ID card clears
                            // the cached result and posts nothing, so observers see no value.
                            if (!data.isSuccess() || data.getData() == null
                                    || TextUtils.isEmpty(data.getData().getIdCard())) {
                                EarthApplication.getInstance().setRealNameResult(null);
                            } else {
                                getRealNameLiveData.postValue(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseBean<RealNameResult> baseBean = new BaseBean<>(-1, e.getMessage());
                        getRealNameLiveData.postValue(baseBean);
                    }
                }));
    }
}
