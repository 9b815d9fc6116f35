/*
 * Reports a view of a data set to the server and publishes the server's reply, or an error, as a
 * BaseBean. updateViewTimes sends the id with the access token. Results reach
 * updateViewTimesResult only if getUpdateViewTimesLiveData created it beforehand; otherwise they
 * are dropped.
 */
package com.belvivia.earth.android.work.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersHtppStatus;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.google.gson.Gson;

public class ViewTimesViewModel extends ViewModel {
    private MutableLiveData<BaseBean> updateViewTimesResult = null;

    public LiveData<BaseBean> getUpdateViewTimesLiveData() {
        if (updateViewTimesResult == null) {
            updateViewTimesResult = new MutableLiveData<>();
        }
        return updateViewTimesResult;
    }

    /**
     * dataSetId is passed to the request as given, with no null or empty check.
     */
    public void updateViewTimes(String dataSetId) {
        String authorization = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().updateViewTimes(dataSetId, authorization)
                .compose(new ConvertSchedulersHtppStatus<BaseBean<String>>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<BaseBean<String>>() {
                    @Override
                    public void onSucceed(BaseBean<String> data, String method) {
                        // postValue can be called from any thread, so it does not matter which
                        // thread delivers this callback.
                        if (updateViewTimesResult != null)
                            updateViewTimesResult.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean<String> baseBean;
                        try {
                            // If the error message is JSON in BaseBean form, observers get its
                            // code and message. If parsing throws, the fallback is -1 with a fixed
                            // network-error text.
                            baseBean = new Gson().fromJson(e.getMessage(), BaseBean.class);
                        } catch (Exception ex) {
                            baseBean = new BaseBean(-1, "网络错误");
                            ex.printStackTrace();
                        }

                        if (updateViewTimesResult != null)
                            updateViewTimesResult.postValue(baseBean);
                    }
                }));
    }
}
