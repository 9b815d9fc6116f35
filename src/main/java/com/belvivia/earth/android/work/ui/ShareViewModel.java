/*
 * Runs four share requests against the server (create, list, delete and square share) and
 * publishes each outcome into its own LiveData for the UI to observe. Each request reads the
 * access token from the application, calls the matching HttpService method and, in its listener,
 * posts either the response bean or an error bean built from the exception message. Failures
 * therefore reach observers as BaseBean values whose code must be checked, never as exceptions.
 * The getters create their LiveData lazily while callbacks post straight to the fields, so each
 * getter must be called before its request completes.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersHtppStatus;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.work.moudle.ShareInfo;
import com.google.gson.Gson;

import java.util.List;

public class ShareViewModel extends ViewModel {


    /**
     * Each holder serves exactly one request type, and success and error results for that request
     * share it.
     */
    private MutableLiveData<BaseBean<ShareInfo>> createShareResult = null;
    private MutableLiveData<BaseBean<List<ShareInfo>>> shareInfoListData = null;
    /**
     * Raw BaseBean because success posts a BaseBean<String> while the error path posts a bean
     * parsed without a payload type.
     */
    private MutableLiveData<BaseBean> deleteLiveData = null;
    private MutableLiveData<BaseBean<ShareInfo>> squareShareResult = null;

    public LiveData<BaseBean<List<ShareInfo>>> getShareInfoListData() {
        if (this.shareInfoListData == null) {
            this.shareInfoListData = new MutableLiveData<>();
        }
        return this.shareInfoListData;
    }

    public LiveData<BaseBean<ShareInfo>> getCreateShareLiveData() {
        if (this.createShareResult == null) {
            this.createShareResult = new MutableLiveData<>();
        }
        return this.createShareResult;
    }

    /**
     * Unlike the other getters this exposes the mutable type, so callers can also set or post
     * values into it.
     */
    public MutableLiveData<BaseBean<ShareInfo>> getSquareShareResult() {
        if (this.squareShareResult == null) {
            this.squareShareResult = new MutableLiveData<>();
        }
        return this.squareShareResult;
    }


    public LiveData<BaseBean> getDeleteLiveData() {
        if (this.deleteLiveData == null) {
            this.deleteLiveData = new MutableLiveData<>();
        }
        return this.deleteLiveData;
    }


    public void createShareInfo(Context context, ShareInfo shareInfo) {
        // The token is read at call time, so a token cleared by a code-1 error in another request
        // affects this call too.
        String customerFlag = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance()
                .createShare2(customerFlag,
                        shareInfo.getDataSetId(),
                        shareInfo.getSource(),
                        shareInfo.getExpireSecond(),
                        shareInfo.getHeadline(),
                        shareInfo.getLoad(),
                        shareInfo.getPassword(),
                        shareInfo.getType(),
                        shareInfo.getWatermark()
                )
                .compose(new ConvertSchedulersHtppStatus<BaseBean<ShareInfo>>())
                .subscribe(new HttpSubscriber<BaseBean<ShareInfo>>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<ShareInfo>>() {
                    @Override
                    public void onSucceed(BaseBean<ShareInfo> data, String tag) {
                        // postValue delivers on the main thread, so it works from whatever thread
                        // the subscriber runs on; if several posts land before dispatch, observers
                        // see only the last.
                        createShareResult.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean errorBean = null;
                        try {
                            // The exception message is expected to hold the server's JSON error
                            // body. Gson returns null for a null or empty message, which the null
                            // check below covers, and throws on malformed text, which the catch
                            // covers.
                            errorBean = new Gson().fromJson(e.getMessage(), BaseBean.class);
                        } catch (Exception ex) {
                            // Malformed or non-JSON messages become code -1 with a fixed message.
                            errorBean = new BaseBean<String>(-1, "网络连接错误");
                            ex.printStackTrace();
                        }
                        if (errorBean == null) {
                            errorBean = new BaseBean<String>(-1, "网络连接错误");
                        }
                        createShareResult.postValue(errorBean);
                    }
                }));
    }

    /**
     * Loads the shares of one data set; this service method takes the data set id before the
     * token, unlike createShare2.
     */
    public void getShareInfoList(Context context, String dataSetId) {
        String customerFlag = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().getShareInfoList(dataSetId, customerFlag)
                .compose(new ConvertSchedulersHtppStatus<BaseBean<List<ShareInfo>>>())
                .subscribe(new HttpSubscriber<BaseBean<List<ShareInfo>>>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<List<ShareInfo>>>() {
                    @Override
                    public void onSucceed(BaseBean<List<ShareInfo>> data, String tag) {
                        shareInfoListData.postValue(data);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean errorBean = null;
                        try {
                            errorBean = new Gson().fromJson(e.getMessage(), BaseBean.class);
                            // Code 1 clears the stored access token and swaps in a fixed message.
                            // With a null message, fromJson returns null and this call throws
                            // NullPointerException, which the catch turns into code -1 carrying
                            // that null message.
                            if (errorBean.getCode() == 1) {
                                EarthApplication.getInstance().setAccessTokenNull();
                                errorBean.setMsg("无效的用户凭证");
                            }
                        } catch (Exception ex) {
                            e.printStackTrace();
                            // This fallback keeps the exception text as the message, whereas
                            // create and square use a fixed string.
                            errorBean = new BaseBean<List<ShareInfo>>(-1, e.getMessage());
                        }
                        shareInfoListData.postValue(errorBean);
                    }
                }));
    }


    /**
     * Deletes one share by its share id, posting to deleteLiveData with the same code-1 token
     * handling as the list request.
     */
    public void deleteShareInfo(Context context, String dataSetShareId) {
        String customerFlag = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().deleteShareInfo(dataSetShareId, customerFlag)
                .compose(new ConvertSchedulersHtppStatus<>())
                .subscribe(new HttpSubscriber<BaseBean<String>>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<String>>() {
                    @Override
                    public void onSucceed(BaseBean<String> data, String tag) {
                        deleteLiveData.postValue(data);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean errorBean = null;
                        try {
                            errorBean = new Gson().fromJson(e.getMessage(), BaseBean.class);
                            if (errorBean.getCode() == 1) {
                                EarthApplication.getInstance().setAccessTokenNull();
                                errorBean.setMsg("无效的用户凭证");
                            }
                        } catch (Exception ex) {
                            e.printStackTrace();
                            errorBean = new BaseBean<String>(-1, e.getMessage());
                        }
                        deleteLiveData.postValue(errorBean);
                    }
                }));
    }


    /**
     * Requests a square share for a data set, tagging the call with the fixed client name ANDROID;
     * errors are converted exactly as in createShareInfo, without the code-1 token handling.
     */
    public void squareShareInfo(Context context, String dataSetId) {
        String customerFlag = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().squareShare(dataSetId, customerFlag, "ANDROID")
                .compose(new ConvertSchedulersHtppStatus<BaseBean<ShareInfo>>())
                .subscribe(new HttpSubscriber<BaseBean<ShareInfo>>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<ShareInfo>>() {
                    @Override
                    public void onSucceed(BaseBean<ShareInfo> data, String tag) {
                        squareShareResult.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean errorBean = null;
                        try {
                            errorBean = new Gson().fromJson(e.getMessage(), BaseBean.class);
                        } catch (Exception ex) {
                            errorBean = new BaseBean<String>(-1, "网络连接错误");
                            ex.printStackTrace();
                        }
                        if (errorBean == null) {
                            errorBean = new BaseBean<String>(-1, "网络连接错误");
                        }
                        squareShareResult.postValue(errorBean);
                    }
                }));
    }

}
