/*
 * Sends a phone-binding request to the server and publishes the outcome through one LiveData, so
 * observers handle success and failure the same way. The LiveData is created lazily by its getter,
 * but bindPhone posts to the field directly. The getter must therefore be called before bindPhone
 * runs, as BindPhoneFragment does when it starts observing.
 */
package com.belvivia.earth.android.setting.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;

public class AccountSafeViewModel extends ViewModel {

    public MutableLiveData<BaseBean> getBindPhoneLiveData() {
        if (this.bindPhoneLiveData == null) {
            this.bindPhoneLiveData = new MutableLiveData<BaseBean>();
        }
        return bindPhoneLiveData;
    }

    private MutableLiveData<BaseBean> bindPhoneLiveData;

    public void bindPhone(String phone, String code) {
        // Reads the token at call time, so a token refreshed after the view model was created is
        // still used.
        String access_token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().bindPhone(phone, code, access_token)
                .compose(new ConvertSchedulersNoCode<BaseBean>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<BaseBean>() {
                    @Override
                    public void onSucceed(BaseBean data, String what) {
                        bindPhoneLiveData.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure is turned into a BaseBean with code -1 and the exception
                        // message, so the observer can show that message. postValue is used
                        // because the callback may run off the main thread.
                        BaseBean baseBean = new BaseBean(-1, e.getMessage());
                        bindPhoneLiveData.postValue(baseBean);
                    }
                }));
    }

}
