/*
 * Holds three LiveData channels that a screen observes for certificate (存证) requests: applying,
 * looking up status and looking up detail. Each request method reads the access token from
 * EarthApplication and calls HttpService. It runs the call through ConvertSchedulersNoCode and
 * posts either the server's BaseBean or a BaseBean built by ErrorUtils.parseError into one
 * LiveData. The LiveData fields are created only in their getters, so the matching getter must run
 * before its request method is called.
 */
package com.belvivia.earth.android.blockchain.fragment;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.blockchain.model.CertInfo;
import com.belvivia.earth.android.http.ErrorUtils;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import java.util.HashMap;

public class BlockChainlViewModel extends ViewModel {

    private MutableLiveData<BaseBean<CertInfo>> searchCertDetailLiveData;
    /**
     * Declared with the raw BaseBean type; apply posts both its BaseBean<CertInfo> success values
     * and the parsed error beans into it.
     */
    private MutableLiveData<BaseBean> applyLiveData;

    /**
     * Filled only by searchCertInfoStatus, and only for errors that carry a non-empty message.
     */
    private MutableLiveData<BaseBean<CertInfo>> searchCertStatusLiveData;

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards; the
     * callbacks in apply post straight to this field, so this getter has to have run first.
     */
    public MutableLiveData<BaseBean> getApplyLiveData() {
        if (applyLiveData == null) {
            applyLiveData = new MutableLiveData<>();
        }
        return applyLiveData;
    }

    public MutableLiveData<BaseBean<CertInfo>> getCertStatusLiveData() {
        if (searchCertStatusLiveData == null) {
            searchCertStatusLiveData = new MutableLiveData<>();
        }
        return searchCertStatusLiveData;
    }

    public MutableLiveData<BaseBean<CertInfo>> getCertDetailLiveData() {
        if (searchCertDetailLiveData == null) {
            searchCertDetailLiveData = new MutableLiveData<>();
        }
        return searchCertDetailLiveData;
    }

    /**
     * 申请存证
     * @param datasetId 数据集id
     */
    public void apply(String datasetId){
        // The token is read on each call, so a token changed between requests is used by the next
        // one.
        String token = EarthApplication.getInstance().getAccessToken();
        HashMap<String, String> map = new HashMap<>();
        // The request key is dataSetId; a null datasetId is stored as is, since HashMap accepts
        // null values.
        map.put("dataSetId", datasetId);
        HttpService.getInstance()
                .certApply(map, token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber<>(new SimpleNetResponseListener<BaseBean<CertInfo>>() {
                    @Override
                    public void onSucceed(BaseBean<CertInfo> records, String code) {
                        applyLiveData.postValue(records);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The base listener handles the error first; the error is then turned into
                        // a BaseBean so observers get failures on the same LiveData as successes.
                        super.onError(error);
                        BaseBean errorBean = ErrorUtils.parseError(error);
                        applyLiveData.postValue(errorBean);
                    }
                }));
    }

    /**
     * 获取存证数据信息
     * @param model M
     */
    public void searchCertInfoStatus(ModelDetail model) {
        // A null model leaves datasetId empty, and the request is still sent with the empty id
        // rather than being skipped.
        String datasetId = "";
        if (model != null) {
            datasetId = model.getDataSetId();
        }
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance()
                .searchCertInfoStatus(datasetId, token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber<>(new SimpleNetResponseListener<BaseBean<CertInfo>>() {
                    @Override
                    public void onSucceed(BaseBean<CertInfo> records, String code) {
                        searchCertStatusLiveData.postValue(records);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Unlike the other requests, a null error or one whose message is null or
                        // empty posts nothing. For example, a Throwable created with no message is
                        // handled only by the base listener, and observers of the status LiveData
                        // get no value.
                        if (error != null && !TextUtils.isEmpty(error.getLocalizedMessage())) {
                            BaseBean errorBean = ErrorUtils.parseError(error);
                            searchCertStatusLiveData.postValue(errorBean);
                        }
                    }
                }));
    }

    /**
     * 通过datasetId获取存证数据信息
     * @param model M
     */
    public void searchCertInfoDetailByDataSetId(ModelDetail model) {
        // Same empty-id fallback as searchCertInfoStatus when model is null.
        String datasetId = "";
        if (model != null) {
            datasetId = model.getDataSetId();
        }
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance()
                .searchCertInfoDetailByDataSetId(datasetId, token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber<>(new SimpleNetResponseListener<BaseBean<CertInfo>>() {
                    @Override
                    public void onSucceed(BaseBean<CertInfo> records, String code) {
                        // This LiveData is shared with searchCertInfoDetailByCertId, so an
                        // observer cannot tell which lookup produced a value.
                        searchCertDetailLiveData.postValue(records);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        BaseBean errorBean = ErrorUtils.parseError(error);
                        searchCertDetailLiveData.postValue(errorBean);
                    }
                }));
    }

    /**
     * Looks up certificate detail by the certificate's own id instead of a dataset id; a null
     * certInfo sends an empty id. Successes and errors go to the same detail LiveData as the
     * dataset-id lookup, so whichever response is posted last is the one observers keep.
     */
    public void searchCertInfoDetailByCertId(CertInfo certInfo) {
        String certId = "";
        if (certInfo != null) {
           certId = certInfo.getCertId();
        }
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance()
                .searchCertInfoDetailByCertId(certId, token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber<>(new SimpleNetResponseListener<BaseBean<CertInfo>>() {
                    @Override
                    public void onSucceed(BaseBean<CertInfo> records, String code) {
                        searchCertDetailLiveData.postValue(records);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        BaseBean errorBean = ErrorUtils.parseError(error);
                        searchCertDetailLiveData.postValue(errorBean);
                    }
                }));
    }

}
