/*
 * Sends a model's details and images to the server as multipart requests and reports each outcome
 * through LiveData fields that their getters create on first use. pushResult receives the outcome
 * of push and pushModelInfo, and modelEditSStateLiveData that of saveModelInfo. These writes go to
 * the fields directly, so the matching getter must have been called before a request finishes.
 * Each upload method builds a file part from a local path, or a part with no file when the path is
 * empty, and sends the access token held by the application. getPhotoCloudId runs its request
 * synchronously and returns the result instead of posting it.
 */
package com.belvivia.earth.android.work.fragment;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersHtppStatus;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.SceneDesPhoto;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class ModelPushViewModel extends ViewModel {

    /**
     * Written with postValue by push and pushModelInfo, so those callbacks may run on any thread.
     */
    private MutableLiveData<BaseBean> pushResult = null;

    private MutableLiveData<BaseBean> sceneDesPhotoMutableLiveData = null;

    private MutableLiveData<String> deleteImageListLiveData = null;

    private MutableLiveData<List<String>> photoListLiveData = null;

    /**
     * Holds the outcome of saveModelInfo: code 0 with no message on success, or -1 with a message
     * otherwise.
     */
    private MutableLiveData<BaseBean> modelEditSStateLiveData = null;

    public  MutableLiveData<BaseBean> getModelEditSStateLiveData(){
        if (modelEditSStateLiveData == null) {
            modelEditSStateLiveData = new MutableLiveData<>();
        }
        return modelEditSStateLiveData;
    }
    public MutableLiveData<String> getDeleteImageListLiveData() {
        if (deleteImageListLiveData == null) {
            deleteImageListLiveData = new MutableLiveData<>();
        }
        return deleteImageListLiveData;
    }
    public MutableLiveData<List<String>> getPhotoListLiveData() {
        if (photoListLiveData == null) {
            photoListLiveData = new MutableLiveData<>();
        }
        return photoListLiveData;
    }

    public LiveData<BaseBean> getPushResult() {
        if (pushResult == null) {
            pushResult = new MutableLiveData<>();
        }
        return pushResult;
    }

    public MutableLiveData<BaseBean> getSceneDesPhotoMutableLiveData() {
        if (sceneDesPhotoMutableLiveData == null) {
            sceneDesPhotoMutableLiveData = new MutableLiveData<>();
        }
        return sceneDesPhotoMutableLiveData;
    }


    /**
     * Uploads one photo for dataSetId and blocks until the reply arrives, so it must run off the
     * Android main thread, where a network call throws. It returns the body's data only for HTTP
     * 200 and null for any other status; I/O failures propagate as IOException.
     */
    public SceneDesPhoto getPhotoCloudId(String dataSetId, String path) throws IOException {
        MultipartBody.Part photoPart = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            RequestBody picFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            photoPart = MultipartBody.Part.createFormData("file", file.getName(), picFileBody);
        } else {
            // With no path, a part without a file is still built, so the service call always
            // receives a non-null part.
            photoPart = MultipartBody.Part.createFormData("", "");
        }
        String acessToken=EarthApplication.getInstance().getAccessToken();
        Response<BaseBean<SceneDesPhoto >> response = HttpService.getInstance().getPhotoCloudId(dataSetId, photoPart,acessToken).execute();
        if (response.code() == 200) {
            return response.body().getData();
        } else {
            return null;
        }
    }

    /**
     * Sends the edited name, description, label, shoot time and photo list for the model's
     * dataSetId, then posts the outcome to modelEditSStateLiveData. A null label is sent as the
     * text "null", because it is joined to an empty string.
     */
    public void saveModelInfo(Context context, ModelDetail modelDetail,Integer label, String desPhotos, String imagePaths) {
        MultipartBody.Part photoPart = null;
        if (!TextUtils.isEmpty(imagePaths)) {
            File file = new File(imagePaths);
            RequestBody picFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            photoPart = MultipartBody.Part.createFormData("file", file.getName(), picFileBody);
        } else {
            photoPart = MultipartBody.Part.createFormData("", "");
        }
        String acessToken= EarthApplication.getInstance().getAccessToken();
        // shootTime is held as milliseconds and is turned into text with this pattern by TimeUtils
        // before it goes into the form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time= TimeUtils.millis2String(modelDetail.getShootTime(),format);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).
                addFormDataPart("label", label+"").
                addFormDataPart("name", modelDetail.getName()).
                addFormDataPart("description", modelDetail.getDescription()).
                addFormDataPart("desPhotos", desPhotos).
                addFormDataPart("shootTime", time).
                addFormDataPart("access_token", acessToken).
                addPart(photoPart).
                build();
        HttpService.getInstance()
                .saveModelInfo(modelDetail.getDataSetId(),requestBody)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {
                        try {
                            JSONObject jsonObject=new JSONObject(data);
                            int code=jsonObject.optInt("code");
                            // Success depends on the code field of the body, not on the HTTP
                            // status. Any other code posts -1 with the server's msg after a fixed
                            // prefix, and a body that is not JSON posts the exception text the
                            // same way.
                            if (code==0){
                                BaseBean<Integer> baseBean=new BaseBean<>(0,"",null);
                                modelEditSStateLiveData.setValue(baseBean);
                            }else {
                                String msg=jsonObject.optString("msg");
                                BaseBean<Integer> baseBean=new BaseBean<>(-1,"修改失败:"+msg,null);
                                modelEditSStateLiveData.setValue(baseBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            BaseBean<Integer> baseBean=new BaseBean<>(-1,"修改失败:"+e.getLocalizedMessage(),null);
                            modelEditSStateLiveData.setValue(baseBean);
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Unlike the list search, a null error still posts a -1 result with a
                        // fixed message, so the observer always hears back.
                        if (error!=null){
                            error.printStackTrace();
                            BaseBean<Integer> baseBean=new BaseBean<>(-1,error.getLocalizedMessage(),null);
                            modelEditSStateLiveData.setValue(baseBean);
                        }else {
                            BaseBean<Integer> baseBean=new BaseBean<>(-1,"修改失败",null);
                            modelEditSStateLiveData.setValue(baseBean);
                        }
                    }
                }));
    }
    /**
     * Publishes a model with its metadata and an optional thumbnail as separate service arguments
     * and posts the server's BaseBean unchanged on success. Unlike pushModelInfo, it passes no
     * Context or dialog mode to HttpSubscriber.
     */
    public void push(int allowPrint, String dataSetId, String dataSetName, String description, int label, String path) {

        MultipartBody.Part thumbnails = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            RequestBody picFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            thumbnails = MultipartBody.Part.createFormData("file", file.getName(), picFileBody);
        } else {
            thumbnails = MultipartBody.Part.createFormData("", "");
        }
        String acessToken=EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance()
                .pushModel(acessToken,allowPrint,dataSetId,dataSetName,description,label,thumbnails)
                .compose(new ConvertSchedulersHtppStatus<>())
                .subscribe(
                        new HttpSubscriber(new SimpleNetResponseListener<BaseBean<String>>() {
                            @Override
                            public void onSucceed(BaseBean<String> data, String method) {
                                pushResult.postValue(data);
                            }

                            // The error message is read as a JSON BaseBean so the server's own
                            // code and message reach the observer. When the text is not JSON, Gson
                            // throws and a fixed -1 network message is posted instead.
                            @Override
                            public void onError(Throwable error) {
                                BaseBean<String> model = null;
                                try {
                                    model = new Gson().fromJson(error.getMessage(), BaseBean.class);
                                } catch (Exception e) {
                                    model = new BaseBean<>(-1, "网络错误");
                                    e.printStackTrace();
                                }
                                pushResult.postValue(model);
                            }
                        }));

    }

    public void pushModelInfo(Context context, String dataSetId,String dataSetName,
                              int allowPrint, int copyright, String description, String desPhotos, int label, int showLocation, String thumbnails) {

        MultipartBody.Part thumbnailPart=null;
        if (!TextUtils.isEmpty(thumbnails)) {
            File file = new File(thumbnails);
            RequestBody picFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            thumbnailPart = MultipartBody.Part.createFormData("file", file.getName(), picFileBody);
        } else {
            thumbnailPart = MultipartBody.Part.createFormData("", "");
        }
        String acessToken=EarthApplication.getInstance().getAccessToken();
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).
                addFormDataPart("dataSetId", dataSetId).
                addFormDataPart("dataSetName", dataSetName + "").
                addFormDataPart("allowPrint", allowPrint + "").
                addFormDataPart("copyright", copyright + "").
                addFormDataPart("description", description).
                addFormDataPart("desPhotos", desPhotos).
                addFormDataPart("label", label + "").
                addFormDataPart("showLocation", showLocation + "").
                addFormDataPart("access_token", acessToken).
                addPart(thumbnailPart).
                build();
        HttpService.getInstance()
                .pushModelInfo(requestBody)
                .compose(new ConvertSchedulersHtppStatus<>())
                .subscribe(new HttpSubscriber(context, IDialog.FORBID_LOADING, new SimpleNetResponseListener<BaseBean<String>>() {
                    @Override
                    public void onSucceed(BaseBean<String> data, String method) {
                        pushResult.postValue(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        BaseBean<String> model = null;
                        try {
                            // Gson returns null for a null or empty message, so that case also
                            // falls back to the fixed network message, as text that is not JSON
                            // does.
                            model = new Gson().fromJson(error.getMessage(), BaseBean.class);
                            if (model == null) {
                                model = new BaseBean<>(-1, "网络错误");
                            }
                        } catch (Exception e) {
                            model = new BaseBean<>(-1, "网络错误");
                            e.printStackTrace();
                        }
                        pushResult.postValue(model);
                    }
            }));
        }
}
