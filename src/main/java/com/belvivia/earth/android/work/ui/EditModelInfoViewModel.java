/*
 * Sends a field update for one scene data set and reports the outcome through a LiveData of
 * BaseBean. getUpdateResultLiveData creates that LiveData on first use and must run before
 * submitName, which posts to the field directly. Each reply or error posts exactly one bean, with
 * code 0 on success and -1 otherwise.
 */
package com.belvivia.earth.android.work.ui;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;

import java.util.HashMap;

import org.json.JSONObject;

public class EditModelInfoViewModel extends ViewModel {

    private MutableLiveData<BaseBean> updateResultLiveData;


    public LiveData<BaseBean> getUpdateResultLiveData() {
        if (updateResultLiveData == null) {
            updateResultLiveData = new MutableLiveData<>();
        }
        return updateResultLiveData;
    }

    /**
     * The map holds the fields to change and is sent as given, together with the current access
     * token.
     */
    private void submitName(HashMap<String, Object> map, String dataSetId) {
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().updateChangJingDetailById(dataSetId, token, map)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String encrypted) {
                        // Starts as a failure with a fixed message, and stays that way if the
                        // reply cannot be parsed.
                        BaseBean baseBean = new BaseBean(-1, "网络错误");
                        try {
                            JSONObject result = new JSONObject(data);
                            if (result.optInt("code") == 0) {
                                baseBean.setCode(0);
                                try {
                                    // If msg is blank or the literal text "null", the bean keeps
                                    // the fixed default message, so even a code 0 bean carries it.
                                    if (!TextUtils.isEmpty(result.optString("msg")) && !"null".equals(result.optString("msg"))) {
                                        baseBean.setMsg(result.optString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // optString gives an empty string when msg is missing.
                                baseBean.setMsg(result.optString("msg"));
                            }
                        } catch (Exception e) {
                        }
                        // Uses postValue, so this can be called from any thread, and observers
                        // receive the value on the main thread.
                        updateResultLiveData.postValue(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean baseBean = new BaseBean(-1, "网络错误");
                        updateResultLiveData.postValue(baseBean);
                    }
                }));
    }
}
