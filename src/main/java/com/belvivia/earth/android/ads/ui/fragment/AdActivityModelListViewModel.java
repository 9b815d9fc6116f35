/*
 * Fetches paged work lists for the cached ad activity and publishes every outcome, success or
 * failure, to one LiveData of BaseBean<ModelList>. Both request methods read the access token and
 * the cached AdActivity, then call HttpService with a page size of 20. They post the server's bean
 * on success, or a code -1 bean carrying a message otherwise. getModelListLiveData creates the
 * LiveData lazily, and both request methods post to the field directly. So it must be called
 * before either request, which the list fragments do by observing in onActivityCreated.
 */
package com.belvivia.earth.android.ads.ui.fragment;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.work.moudle.ModelList;

/**
 * 作品相关ViewModel
 */
public class AdActivityModelListViewModel extends ViewModel {

    /**
     * Shared by both request methods, so an observer cannot tell which request a posted value came
     * from.
     */
    private MutableLiveData<BaseBean<ModelList>> modelList;

    private int pageSize = 20;

    public MutableLiveData<BaseBean<ModelList>> getModelListLiveData() {
        if (modelList == null) {
            modelList = new MutableLiveData<>();
        }
        return modelList;
    }

    /**
     * 获取模型列表,不区分作者
     *
     * @param context context
     */
    public void getModelList(final Context context, int pageIndex) {
        // The token and cached activity are read on every call, so each page request uses their
        // current values.
        String token = EarthApplication.getInstance().getAccessToken();
        AdActivity adActivity = AdActivityCacheUtil.getCacheAdActivity();
        // With no cached activity, or one whose event id is empty, a code -1 bean with a
        // no-activity message is posted and no request is made.
        if (adActivity != null) {
            if (TextUtils.isEmpty(adActivity.getEventId())) {
                BaseBean<ModelList> baseBean = new BaseBean<>(-1, "没有活动");
                modelList.postValue(baseBean);
                return;
            }
            if (adActivity.getRules() != null) {
                TextUtils.isEmpty(adActivity.getRules().getScene());
            }
            // Requests by event id, page size and page index, passing null in the slot after
            // pageIndex.
            HttpService.getInstance().getActivityModelList(adActivity.getEventId(), pageSize, pageIndex, null, token)
                    .compose(new ConvertSchedulersNoCode<>())
                    .subscribe(new HttpSubscriber(context,
                            IDialog.UN_LOADING,
                            new SimpleNetResponseListener<BaseBean<ModelList>>() {
                                @Override
                                public void onSucceed(BaseBean<ModelList> data, String method) {
                                    // postValue accepts calls from any thread and delivers the
                                    // value to observers on the main thread.
                                    modelList.postValue(data);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Only an error with a non-empty localized message produces a
                                    // posted value; otherwise nothing reaches the observer for
                                    // this request.
                                    if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                                        BaseBean<ModelList> baseBean = new BaseBean<>(-1, e.getLocalizedMessage());
                                        modelList.postValue(baseBean);
                                    }
                                }
                            }));
        } else {
            BaseBean<ModelList> baseBean = new BaseBean<>(-1, "没有活动");
            modelList.postValue(baseBean);
        }
    }


    /**
     * 获取当前用户的活动模型列表
     *
     * @param context context
     */
    public void getMyActivityModelList(final Context context, int pageIndex, String dataSetName, String applyStatus) {
        String token = EarthApplication.getInstance().getAccessToken();
        AdActivity adActivity = AdActivityCacheUtil.getCacheAdActivity();
        // The missing-activity and empty-event-id cases share the else branch and post the same
        // code -1 bean.
        if (adActivity != null && !TextUtils.isEmpty(adActivity.getEventId())) {
            // Unlike getModelList, this passes applyStatus and dataSetName through to the request
            // as given, including null.
            HttpService.getInstance().getMyActivityModelList(adActivity.getEventId(), pageSize, pageIndex, applyStatus, dataSetName, token)
                    .compose(new ConvertSchedulersNoCode<>())
                    .subscribe(new HttpSubscriber(context,
                            IDialog.UN_LOADING,
                            new SimpleNetResponseListener<BaseBean<ModelList>>() {
                                @Override
                                public void onSucceed(BaseBean<ModelList> data, String method) {
                                    modelList.postValue(data);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (e != null
                                            && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                                        BaseBean<ModelList> baseBean = new BaseBean<>(-1, e.getLocalizedMessage());
                                        modelList.postValue(baseBean);
                                    }
                                }
                            }));
        } else {
            BaseBean<ModelList> baseBean = new BaseBean<>(-1, "没有活动");
            modelList.postValue(baseBean);
        }
    }


}
