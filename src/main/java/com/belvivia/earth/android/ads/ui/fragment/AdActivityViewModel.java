/*
 * Holds the current ad activity and the result of joining it, each exposed as LiveData that its
 * getter creates on first call. getAdActivity fetches the latest activities from the server, posts
 * the first one or an error, and records in the application whether an activity exists.
 * getCacheAdActivity posts the locally cached activity instead. joinAdActivity submits a model to
 * the cached activity and posts the server's reply. getAdActivity and getCacheAdActivity post
 * nothing if their getter has not yet created the LiveData.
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

import java.util.HashMap;
import java.util.List;

public class AdActivityViewModel extends ViewModel {


    /**
     * Stays null until getAdActivityLiveData is first called.
     */
    private MutableLiveData<BaseBean<AdActivity>> adActivityLiveData;
    /**
     * Stays null until getJoinAdActivityLiveData is first called.
     */
    private MutableLiveData<BaseBean> joinAdActivityLiveData;
    public MutableLiveData<BaseBean<AdActivity>> getAdActivityLiveData() {
        if(adActivityLiveData==null){
            adActivityLiveData=new MutableLiveData<>();
        }
        return adActivityLiveData;
    }
    public MutableLiveData<BaseBean> getJoinAdActivityLiveData() {
        if(joinAdActivityLiveData==null){
            joinAdActivityLiveData=new MutableLiveData<>();
        }
        return joinAdActivityLiveData;
    }

    /**
     * 获取活动
     */
    public void getAdActivity(Context context){

        // The access token is read at call time and sent with the request.
        String token= EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().getLatestAdActivity(token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING,new SimpleNetResponseListener<BaseBean<List<AdActivity>>>() {
                    @Override
                    public void onSucceed(BaseBean<List<AdActivity>> result, String tag) {
                        // A null or unsuccessful response posts nothing and leaves the hasActivity
                        // flag as it was.
                        if(result!=null&&result.isSuccess()){
                            try {
                                if(adActivityLiveData!=null){
                                    // Only the first activity in the list is used: it is wrapped
                                    // with code 0 and an empty message, and the app is marked as
                                    // having an activity. An empty list instead posts code -1 with
                                    // a no-activity message and clears the flag.
                                    if(result.getData().size()!=0){
                                        BaseBean<AdActivity> bean=new BaseBean<>(0,"",result.getData().get(0));
                                        adActivityLiveData.postValue(bean);
                                        EarthApplication.getInstance().setHasActivity(true);
                                    }else {

                                        BaseBean<AdActivity> bean=new BaseBean<>(-1,"没有活动");
                                        adActivityLiveData.postValue(bean);
                                        EarthApplication.getInstance().setHasActivity(false);
                                    }
                                }
                            }catch (Exception e){
                                // A failure here, such as a null data list, posts code -1 with the
                                // exception message and clears the flag.
                                e.printStackTrace();
                                BaseBean<AdActivity> bean=new BaseBean<>(-1,e.getLocalizedMessage());
                                adActivityLiveData.postValue(bean);
                                EarthApplication.getInstance().setHasActivity(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        // Any network error clears the flag, but an error value is posted only
                        // when it carries a non-empty message.
                        EarthApplication.getInstance().setHasActivity(false);
                        if(e!=null&&!TextUtils.isEmpty(e.getLocalizedMessage())
                                &&adActivityLiveData!=null){
                            BaseBean<AdActivity> bean=new BaseBean<>(-1,e.getLocalizedMessage());
                            adActivityLiveData.postValue(bean);
                        }

                    }
                }));
    }

    /**
     * 获取缓存的活动
     */
    public void getCacheAdActivity(){
        try {
            if(adActivityLiveData!=null){
                // Wraps the cached activity with code 0 even when the cache returns null, so code
                // 0 here does not guarantee that data is present.
                BaseBean<AdActivity> bean=new BaseBean<>(0,"",
                        AdActivityCacheUtil.getCacheAdActivity());
                adActivityLiveData.postValue(bean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void joinAdActivity(String modelId){
        String token= EarthApplication.getInstance().getAccessToken();

        AdActivity adActivity=AdActivityCacheUtil.getCacheAdActivity();
        // Without a cached activity, eventId is sent as null.
        String eventId=adActivity!=null?adActivity.getEventId():null;
        HashMap<String,Object> params=new HashMap<>();
        // The request body maps dataSetId to the chosen model's id and eventId to the cached
        // activity's id.
        params.put("dataSetId",modelId);
        params.put("eventId",eventId);
        HttpService.getInstance().joinAdActivity(params,token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<BaseBean>() {
                    @Override
                    public void onSucceed(BaseBean result, String tag) {
                        // Posts the server's reply unchanged, so observers must read its own
                        // success status.
                        joinAdActivityLiveData.postValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        if(joinAdActivityLiveData!=null){
                            // Errors are reported as code -1 with the exception's message, or with
                            // a null message when there is no exception.
                            BaseBean bean=new BaseBean(-1,e!=null?e.getLocalizedMessage():null);
                            joinAdActivityLiveData.postValue(bean);
                        }
                    }
                }));
    }
}
