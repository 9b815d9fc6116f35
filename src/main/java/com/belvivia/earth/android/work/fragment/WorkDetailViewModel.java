/*
 * Fetches one model's detail by id and publishes it, or the failure, as a BaseBean<ModelDetail> on
 * changJingDetailMutableLiveData. getChangJingDetailById passes IDialog.FORBID_LOADING to its
 * HttpSubscriber and reads the raw response string. Code 0 becomes a Gson-parsed ModelDetail with
 * code 0, and any other code becomes -1 with the server's msg. The callbacks post to the field
 * directly, so observers should obtain it through the getter before calling the fetch.
 */
package com.belvivia.earth.android.work.fragment;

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
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.google.gson.Gson;

import org.json.JSONObject;

public class WorkDetailViewModel extends ViewModel {
    private MutableLiveData<BaseBean<ModelDetail>> changJingDetailMutableLiveData = null;

    public MutableLiveData<BaseBean<ModelDetail>> getChangJingDetailLiveData() {
        if (changJingDetailMutableLiveData == null) {
            changJingDetailMutableLiveData = new MutableLiveData<>();
        }
        return changJingDetailMutableLiveData;
    }

    /**
     * An empty or null id returns silently: no request is made and no value is posted.
     */
    public void getChangJingDetailById(Context context, String dataSiteId) {
        if (TextUtils.isEmpty(dataSiteId))
            return;

        String authorization = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().getChangJingDetailById(dataSiteId, authorization)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing code field reads as 0 through optInt and is treated as
                            // success.
                            if (jsonObject.optInt("code") == 0) {
                                // This inner try keeps a Gson failure on the data field separate:
                                // it is posted as -1 with the exception text, while an outer body
                                // that is not JSON falls to the outer catch.
                                try {
                                    ModelDetail modelDetail = new Gson().fromJson(jsonObject.optString("data"), ModelDetail.class);
                                    BaseBean<ModelDetail> bean = new BaseBean<ModelDetail>(0, "", modelDetail);

                                    // postValue hands the value to the main thread whichever
                                    // thread runs this callback.
                                    changJingDetailMutableLiveData.postValue(bean);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                    BaseBean<ModelDetail> baseBean = new BaseBean<ModelDetail>(-1, e.getLocalizedMessage(), null);
                                    changJingDetailMutableLiveData.postValue(baseBean);

                                }

                            } else {
                                try {
                                    String msg = jsonObject.optString("msg");
                                    BaseBean<ModelDetail> baseBean = new BaseBean<ModelDetail>(-1, msg, null);
                                    changJingDetailMutableLiveData.postValue(baseBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            // Reached when the response body itself cannot be parsed as a JSON
                            // object.
                            BaseBean<ModelDetail> baseBean = new BaseBean<ModelDetail>(-1, e.getLocalizedMessage(), null);
                            changJingDetailMutableLiveData.postValue(baseBean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors with a null or empty message post nothing, so observers receive
                        // no value for them.
                        if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                            BaseBean<ModelDetail> baseBean1 = new BaseBean<ModelDetail>(-1, e.getLocalizedMessage(), null);
                            changJingDetailMutableLiveData.postValue(baseBean1);
                        }
                    }
                }));
    }
}
