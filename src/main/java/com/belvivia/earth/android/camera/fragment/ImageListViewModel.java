/*
 * Drives the photo upload for a reconstruction task. uploadTask runs a chain of blocking Retrofit
 * calls on an RxJava io thread: it creates a dataset (rebuild), then a picture group, then for
 * each picture fetches an upload signature, uploads the JPEG and confirms it with encrypted
 * attributes, and finally submits the task. Progress and outcomes are written into one shared
 * BuildTaskStatus and posted through rebuildResult, while getDataSite runs only the dataset step
 * and posts to dataSiteIdResult. Both LiveData fields are created lazily by their getters, so a
 * caller must call the matching getter before starting either operation. disConnectWifi is a
 * separate synchronous JSON POST.
 */
package com.belvivia.earth.android.camera.fragment;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.camera.model.BuildTaskStatus;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureAttr;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.camera.model.ResponsePictureGroup;
import com.belvivia.earth.android.camera.model.ResponsePictureSignature;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.utils.AESSecurity;
import com.belvivia.earth.android.utils.ImageAttrUtil;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.utils.MD5Util;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ImageListViewModel extends ViewModel {

    private final String TAG = "ImageListViewModel";

    /**
     * Stays null until getRebuildResult is called; every post* helper posts to it, so uploadTask
     * needs that getter called first.
     */
    private MutableLiveData<BuildTaskStatus> rebuildResult = null;
    /**
     * Stays null until getDataSiteIdResult is called, and getDataSite posts to it, so that getter
     * must come first.
     */
    private MutableLiveData<BaseBean<String>> dataSiteIdResult = null;

    /**
     * A single instance that is mutated and re-posted for every state change, so observers always
     * receive the same object. With LiveData.postValue, several posts made before the main thread
     * runs deliver only the latest state.
     */
    private BuildTaskStatus buildTaskStatus = new BuildTaskStatus(BuildTaskStatus.StatusCode.INIT, "未开始", 0);
    /**
     * Written by cancelUploade() and polled by the upload thread between steps, so a request
     * already in flight finishes before the cancel takes effect. uploadTask resets it to false at
     * the start.
     */
    private boolean cancelUploade = false;
    /**
     * Holds the task being uploaded. uploadTask assigns it from its argument, so it is the same
     * object as buildingTask there, and ids set on one are visible through the other.
     */
    BuildingTaskModel mBuildingTask = null;
    public int pictureFrom = 1;

    public MutableLiveData<BuildTaskStatus> getRebuildResult() {
        if (rebuildResult == null) {
            rebuildResult = new MutableLiveData<>();
        }
        return rebuildResult;
    }

    public MutableLiveData<BaseBean<String>> getDataSiteIdResult() {
        if (dataSiteIdResult == null) {
            dataSiteIdResult = new MutableLiveData<>();
        }
        return dataSiteIdResult;
    }

    /**
     * Creates a dataset through rebuild on the io thread and maps the server reply to a
     * BaseBean<String>. The default is code -1 with a failure message; server code 0 gives code 0
     * plus the dataset id, and server code 1 gives code 1 with the signed-in-elsewhere message.
     * Any other server code, a null reply or a non-200 reply keeps the -1 default. The id is only
     * posted to dataSiteIdResult and is not stored on buildingTaskModel.
     */
    public void getDataSite(BuildingTaskModel buildingTaskModel) {
        Observable.create(new ObservableOnSubscribe<BaseBean<String>>() {

            @Override
            public void subscribe(ObservableEmitter<BaseBean<String>> e) throws Exception {
                BaseBean<ModelDetail> moduleDetail = rebuild(buildingTaskModel);
                BaseBean<String> baseBean = new BaseBean<>(-1, "数据获取失败");
                if (moduleDetail != null) {
                    if (moduleDetail.getCode() == 0) {
                        baseBean.setCode(0);
                        baseBean.setMsg("数据获取成功");
                        baseBean.setData(moduleDetail.getData() == null ? null : moduleDetail.getData().getDataSetId());
                    } else if (moduleDetail.getCode() == 1) {
                        baseBean.setMsg("账号已在别处登录");
                        baseBean.setCode(1);
                    }
                }
                e.onNext(baseBean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    Disposable mDisposable;


                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // postValue is used although this runs on the main thread because of
                        // observeOn; it still delivers on the main thread.
                        dataSiteIdResult.postValue(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Disposes the subscription once the single emitted value has been
                        // delivered.
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * Only sets the flag; nothing is interrupted. uploadTask reacts at its next check by posting
     * CANCEL and returning.
     */
    public void cancelUploade() {
        cancelUploade = true;
    }

    /**
     * Builds the REBUILD request and executes it synchronously on the calling thread. The caller
     * must already be on a background thread. It returns null on a non-200 HTTP status or any
     * exception, and otherwise returns the parsed body.
     */
    private BaseBean<ModelDetail> rebuild(BuildingTaskModel buildingTask) throws IOException {
        RebuildModle rebuildModle = new RebuildModle();
        rebuildModle.setName(buildingTask.getGroupName());
        rebuildModle.setMode(buildingTask.getModel());

        String authorization = EarthApplication.getInstance().getAccessToken();
        Location location = EarthApplication.getInstance().getLocation();
        // Coordinates and locationType are sent only when the application has a known location;
        // otherwise those fields are left unset.
        if (location != null) {
            rebuildModle.setLatitude(location.getLatitude());
            rebuildModle.setLongitude(location.getLongitude());
            rebuildModle.setLocationType(1);
        }
        rebuildModle.setGeometricAccuracy(0);
        rebuildModle.setTextureQuality(0);
        rebuildModle.setScene("NEAR");
        rebuildModle.setOutputType(34);
        // The shoot time is the current epoch time in milliseconds, sent as a decimal string.
        rebuildModle.setShootTime(System.currentTimeMillis() + "");

        rebuildModle.setType("REBUILD");
        try {
            Call<BaseBean<ModelDetail>> rebuildCall = HttpService.getInstance().rebuild(rebuildModle, authorization);
            Response<BaseBean<ModelDetail>> response = rebuildCall.execute();
            if (response.code() != 200) {
                return null;
            }
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates a picture group inside the task's dataset, named after the task. It returns null on
     * a non-200 status or on an exception, and otherwise the body, whose code the caller checks.
     */
    private BaseBean<ResponsePictureGroup> rebuildPictureGroup(BuildingTaskModel buildingTask) {

        String authorization = EarthApplication.getInstance().getAccessToken();
        Call<BaseBean<ResponsePictureGroup>> pictureGroupCall = HttpService.getInstance().createPictureGroup(authorization, buildingTask.getDataSitId(), buildingTask.getGroupName());
        try {
            Response<BaseBean<ResponsePictureGroup>> groupResponse = pictureGroupCall.execute();
            if (groupResponse.code() != 200) {
                return null;
            }
            return groupResponse.body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requests a signed upload target for one picture, keyed by the file's MD5 and name.
     */
    private BaseBean<ResponsePictureSignature> pictureUploadSignature(String pictureGroupId, PictureModel pictureModel) {
        String authorization = EarthApplication.getInstance().getAccessToken();
        String md5 = MD5Util.getFileMD5(pictureModel.getFile());
        // The MD5 is stored on the model before the empty check so that uploadComplete can send
        // the same hash later.
        pictureModel.setMd5(md5);
        // An empty MD5 (for example, an unreadable file) returns null, which uploadTask treats
        // like a failed signature and skips the picture.
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        Call<BaseBean<ResponsePictureSignature>> pictureGroupCall = HttpService.getInstance().getUploadPictureSignature(pictureGroupId, md5, pictureModel.getFile().getName(), authorization);

        try {
            Response<BaseBean<ResponsePictureSignature>> groupResponse = pictureGroupCall.execute();
            if (groupResponse.code() != 200) {
                return null;
            }
            return groupResponse.body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uploads the raw file as image/jpeg to the signed URL, passing the content MD5 from the
     * signature. It returns the HTTP status code, or -1 on an exception; uploadTask treats
     * anything other than 200 as a failure.
     */
    private int uploadPicture(PictureModel pictureModel, ResponsePictureSignature pictureSignature) {
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), pictureModel.getFile());
            Call<String> requestCall = HttpService.getInstance().uploadFile(pictureSignature.getUrl(), pictureSignature.getContentMd5(), requestBody);
            Response<String> response = requestCall.execute();
            int responseCode = response.code();
            if (responseCode == 200) {
                String body = response.body();
            }
            return responseCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Confirms one uploaded picture by sending its attributes (image metadata, MD5, file name,
     * size in bytes and location) as AES-encrypted JSON. It returns the HTTP status when that is
     * not 200, otherwise the body's code (0 for success, 1 for a token error), and -1 on an
     * exception inside the try. Exceptions raised before the try propagate to uploadTask, whose
     * outer catch ends the whole upload with onError.
     */
    private int uploadComplete(String pictureGroupId, PictureModel pictureModel) throws IOException {

        PictureAttr pictureAttr = ImageAttrUtil.getImageAttr(pictureModel.getFile());
        pictureAttr.setMd5(pictureModel.getMd5());
        pictureAttr.setName(pictureModel.getFile().getName());
        long fileLength = pictureModel.getFile().length();
        // Size is sent as a decimal string, for example "204800" for a 200 KB file.
        pictureAttr.setSize(fileLength + "");

        Location location = pictureModel.getLocation();
        // Altitude is always sent empty. Latitude and longitude are empty strings when the picture
        // has no location.
        pictureAttr.setAltitude("");
        if (location != null) {
            pictureAttr.setLongitude(location.getLongitude() + "");
            pictureAttr.setLatitude(location.getLatitude() + "");
        } else {
            pictureAttr.setLongitude("");
            pictureAttr.setLatitude("");
        }

        String attrZip = "";
        if (pictureAttr != null) {
            String attrJson = new Gson().toJson(pictureAttr);
            attrZip = AESSecurity.encrypt("YOUR_AES_KEY_16B", attrJson);
        }

        try {
            String authorization = EarthApplication.getInstance().getAccessToken();
            Call<BaseBean<String>> requestCall = HttpService.getInstance().uploadComplete(pictureGroupId, attrZip, authorization);
            Response<BaseBean<String>> response = requestCall.execute();
            if (response.code() != 200) {
                return response.code();
            }
            return response.body().getCode();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Submits the dataset for building. The HTTP status is not checked; Retrofit returns a null
     * body for unsuccessful responses, and uploadTask then treats that null as a commit failure.
     */
    private BaseBean<String> commitTask(BuildingTaskModel buildingTask) {

        try {
            String authorization = EarthApplication.getInstance().getAccessToken();
            Call<BaseBean<String>> requestCall = HttpService.getInstance().submitBuildTask(buildingTask.getDataSitId(), "ANDROID", authorization);
            Response<BaseBean<String>> response = requestCall.execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the whole upload on the io thread. Ids already stored on the task are reused, and
     * pictures already marked uploaded are skipped, so calling this again with the same task
     * resumes rather than restarts. Token errors, the GP error and cancellation post their own
     * status and return without calling onError or onComplete, so the observer's handlers do not
     * run for them.
     */
    public void uploadTask(BuildingTaskModel buildingTask) {
        mBuildingTask = buildingTask;
        cancelUploade = false;
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // postUploadProgress immediately overwrites this code with UPLOADING, so
                    // observers first see UPLOADING at 1%.
                    buildTaskStatus.setCode(BuildTaskStatus.StatusCode.START_UPLOAD);
                    postUploadProgress(1);
                    //创建建模任务
                    if (TextUtils.isEmpty(mBuildingTask.getDataSitId())) {
                        BaseBean<ModelDetail> moduleDetailBaseBean = rebuild(buildingTask);
                        if (moduleDetailBaseBean != null) {
                            if (moduleDetailBaseBean.getCode() == 0) {
                                mBuildingTask.setDataSitId(moduleDetailBaseBean.getData() == null ? null : moduleDetailBaseBean.getData().getDataSetId());
                            } else if (moduleDetailBaseBean.getCode() == 1) {
                                postTokenError();
                                return;
                            }
                        }
                    }
                    // Reached with an empty id when the dataset call returned null, a code other
                    // than 0 or 1, or a code-0 reply without data.
                    if (TextUtils.isEmpty(mBuildingTask.getDataSitId())) {
                        Log.e(TAG, "创建任务失败,没有获取到dataSetId");
                        emitter.onError(new Exception("创建模型失败"));
                        return;
                    }
                    if (cancelUploade) {
                        postUploadCancel();
                        return;
                    }
                    //创建照片组
                    if (TextUtils.isEmpty(mBuildingTask.getGroupId())) {
                        BaseBean<ResponsePictureGroup> pictureGroupBean = rebuildPictureGroup(mBuildingTask);
                        if (pictureGroupBean != null) {
                            if (pictureGroupBean.getCode() == 0) {
                                mBuildingTask.setGroupId(pictureGroupBean.getData() == null ? null : pictureGroupBean.getData().getPhotoGroupId());
                            } else if (pictureGroupBean.getCode() == 1) {
                                postTokenError();
                                return;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(mBuildingTask.getGroupId())) {
                        emitter.onError(new Exception("创建照片组失败"));
                        return;
                    }

                    if (cancelUploade) {
                        postUploadCancel();
                        return;
                    }
                    // A failing picture is logged, left unuploaded and skipped, and the loop goes
                    // on. The task is still committed even if some pictures failed.
                    for (int i = 0; i < buildingTask.getPictureList().size(); i++) {
                        PictureModel picture = buildingTask.getPictureList().get(i);
                        if (picture.isUploaded()) {
                            continue;
                        }
                        ResponsePictureSignature pictureSignature = null;
                        // buildingTask and mBuildingTask are the same object, so this reads the
                        // group id that may have just been set above.
                        BaseBean<ResponsePictureSignature> pictureSignatureBaseBean = pictureUploadSignature(buildingTask.getGroupId(), picture);
                        if (pictureSignatureBaseBean != null) {
                            if (pictureSignatureBaseBean.getCode() == 0) {
                                pictureSignature = pictureSignatureBaseBean.getData();
                            } else if (pictureSignatureBaseBean.getCode() == 1) {
                                postTokenError();
                                return;
                            }
                        }

                        if (pictureSignature == null) {
                            picture.setUploaded(false);
                            Log.e(TAG, String.format("照片%s获取上传url失败", picture.getFile().getName()));
                            continue;
                        }
                        if (cancelUploade) {
                            postUploadCancel();
                            return;
                        }
                        int responseCode = uploadPicture(picture, pictureSignature);
                        if (responseCode != 200) {
                            picture.setUploaded(false);
                            Log.e(TAG, String.format("照片%s上传失败", picture.getFile().getName()));
                            continue;
                        }

                        // A confirm code of 1 aborts the whole upload as a token error. Any other
                        // non-zero code, including HTTP statuses and -1, only skips this picture.
                        int completeCode = uploadComplete(buildingTask.getGroupId(), picture);
                        if (completeCode != 0) {
                            if (completeCode == 1) {
                                postTokenError();
                                return;
                            }
                            picture.setUploaded(false);
                            Log.e(TAG, String.format("照片%s确认完成上传失败", picture.getFile().getName()));
                            continue;
                        }


                        picture.setUploaded(true);
                        // Progress counts the loop position, not the number of successful uploads.
                        // For example, finishing index 4 of 10 pictures gives getProgress(5, 10) =
                        // 50, even if earlier pictures were skipped or failed.
                        postUploadProgress(getProgress(i + 1, buildingTask.getPictureList().size()));
                        // Emits "name;index" per uploaded picture; the observer below ignores
                        // these values.
                        emitter.onNext(picture.getFile().getName() + ";" + i);
                    }
                    if (cancelUploade) {
                        postUploadCancel();
                        return;
                    }
                    BaseBean<String> commitTask = commitTask(buildingTask);
                    // Commit outcomes: 0 completes the stream, 1 posts a token error, 2701 posts
                    // the GP error, and a null body or any other code becomes an error.
                    if (commitTask != null && commitTask.getCode() == 0) {
                        emitter.onComplete();
                    } else if (commitTask != null && commitTask.getCode() == 1) {
                        postTokenError();
                    } else if (commitTask != null && commitTask.getCode() == 2701) {
                        postGPError();
                    }else {
                        emitter.onError(new Exception("提交建模任务失败"));
                    }

                } catch (Exception e) {
                    // Catches exceptions that escape the helpers, such as those thrown before the
                    // try in uploadComplete, and turns them into a posted ERROR status.
                    emitter.onError(e);
                }
            }
        });


        Observer<String> observer = new Observer<String>() {
            Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                // Disposes the subscription before posting, so no further events reach this
                // observer.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                e.printStackTrace();
                postUploadError(e);
            }

            @Override
            public void onComplete() {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                postUploadComplete();
            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Called from the io thread; postValue is safe to use off the main thread. It always sets the
     * code to UPLOADING, whatever code was set before.
     */
    private void postUploadProgress(int progress) {
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.UPLOADING);
        buildTaskStatus.setProgress(progress);
        rebuildResult.postValue(buildTaskStatus);
    }

    private void postUploadComplete() {
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.COMPLETE);
        buildTaskStatus.setProgress(100);
        buildTaskStatus.setMsg("上传成功");
        rebuildResult.postValue(buildTaskStatus);
    }

    private void postUploadCancel() {
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.CANCEL);
        buildTaskStatus.setProgress(0);
        rebuildResult.postValue(buildTaskStatus);
    }

    /**
     * An UnknownHostException maps to the network-error message; any other error uses its own
     * message, which may be null. Progress is left at its last value.
     */
    private void postUploadError(Throwable e) {
        if (e instanceof UnknownHostException) {
            buildTaskStatus.setMsg("网络错误");
        } else {
            buildTaskStatus.setMsg(e.getMessage());
        }
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.ERROR);
        rebuildResult.postValue(buildTaskStatus);
    }

    private void postTokenError() {
        buildTaskStatus.setMsg("账号已在别处登录");
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.TOKEN_ERROR);
        rebuildResult.postValue(buildTaskStatus);
    }

    private void postGPError() {
        buildTaskStatus.setMsg("抱歉，您当前GP不足");
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.GP_ERROR);
        rebuildResult.postValue(buildTaskStatus);
    }

    /**
     * One client is shared by all disConnectWifi calls so that they reuse its connection pool.
     */
    OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * POSTs the JSON string to the given URL synchronously, so it blocks the calling thread. It
     * returns true only for HTTP 202; any other status, or an IOException while executing, returns
     * false. The try-with-resources closes the response in every case.
     */
    public boolean disConnectWifi(String url, String json) throws IOException {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            LogUtils.d("TAG","code1:"+response.code());
            if (response.code() == 202) {
                return true;
            }
        }catch (IOException e){
           e.printStackTrace();
           return false;
        }

        return false;
    }

    /**
     * Integer percentage, truncated rather than rounded: getProgress(3, 7) gives 3/7 ≈ 0.4286,
     * times 100 is 42.86, cast to 42. total must be non-zero, which holds inside the upload loop
     * because it only runs when the list is non-empty.
     */
    private int getProgress(int progress, int total) {
        return (int) (((float) progress / total) * 100);
    }


}
