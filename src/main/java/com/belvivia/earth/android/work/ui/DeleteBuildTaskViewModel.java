/*
 * Deletes a build task on the server in two synchronous steps on an IO thread: a logical delete by
 * the task's id, then a physical delete with an id list. The local cache folder is removed only
 * when both steps succeed. Each outcome reaches the UI as a BaseBean posted to one LiveData.
 */
package com.belvivia.earth.android.work.ui;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class DeleteBuildTaskViewModel extends ViewModel {
    /**
     * Created lazily by getDeleteResult; delete posts to this field directly, so getDeleteResult
     * must have been called before delete.
     */
    private MutableLiveData<BaseBean> deleteResult = null;

    public MutableLiveData<BaseBean> getDeleteResult(){
        if(deleteResult == null){
            deleteResult = new MutableLiveData<>();
        }

        return deleteResult;
    }


    /**
     * Blocking Retrofit execute, so it must run off the main thread. HTTP 200 returns the parsed
     * body; any other status is wrapped as a BaseBean, e.g. 500 gives code 500, and that non-zero
     * code stops the delete.
     */
    private BaseBean logicDelete(String changjingKey) throws IOException {
        String accesstoken = EarthApplication.getInstance().getAccessToken();
        Response response = HttpService.getInstance().deleteLogicChangJingByIdSync(changjingKey, accesstoken).execute();
        if (response.code() == 200) {
            BaseBean baseBean = (BaseBean)response.body();

            return baseBean;
        } else {
            return new BaseBean(response.code(), response.message());
        }
    }

    /**
     * Same result handling as logicDelete, but the id is sent in a one-element list under "ids".
     */
    private BaseBean physicsDelete(String changjingKey) throws IOException {
        String accesstoken = EarthApplication.getInstance().getAccessToken();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(changjingKey);
        HashMap<String, ArrayList<String>> postData = new HashMap<>();
        postData.put("ids",ids);

        Response response = HttpService.getInstance().deleteRealChangJingByIdsSync(postData, accesstoken).execute();
        if (response.code() == 200) {
            BaseBean baseBean = (BaseBean)response.body();

            return baseBean;
        } else {
            return new BaseBean(response.code(), response.message());
        }
    }


    public void delete(BuildingTaskModel mBuildingTaskModel){
        // An empty or missing id returns without posting anything, so observers get no result.
        if(mBuildingTaskModel == null || TextUtils.isEmpty(mBuildingTaskModel.getDataSitId())){
            return;
        }

        Observable<String> loginObserver= Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The physical delete runs only after the logical one reports code 0; any failure
                // result is posted as-is and ends the chain.
                BaseBean logicBaseBean = logicDelete(mBuildingTaskModel.getDataSitId());
                if(logicBaseBean.getCode() != 0){
                    deleteResult.postValue(logicBaseBean);
                    return;
                }

                BaseBean physicBaseBean = physicsDelete(mBuildingTaskModel.getDataSitId());
                if(physicBaseBean.getCode() == 0){
                    // Cache files are removed only after the server confirms the physical delete,
                    // and success is reported as code 0 with a fixed message.
                    FileUtils.deleteDir(mBuildingTaskModel.getCacheFullPath());
                    deleteResult.postValue(new BaseBean(0, "删除成功"));
                }else{
                    deleteResult.postValue(physicBaseBean);
                }
            }
        });
        // The work runs on Schedulers.io(), which is why results use postValue. The emitter never
        // emits or completes, so only onError matters: an IOException becomes code -1 with its
        // message.
        loginObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {}
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        deleteResult.postValue(new BaseBean(-1, e.getMessage()));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

}
