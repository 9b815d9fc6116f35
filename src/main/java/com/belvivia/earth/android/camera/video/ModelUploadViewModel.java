/*
 * Runs the whole video-model upload as one chain on the RxJava IO scheduler: check the file, hash
 * it with MD5, get or create a dataset id, fetch an upload signature, upload the file with
 * progress, confirm completion, submit the build task, then delete the local file. Results reach
 * the UI only through two LiveData objects, one for progress percentages and one for the final
 * outcome. A volatile cancel flag is checked between steps, and it also stops the in-flight
 * request body. Dataset ids are cached per file path, so a retry of the same file reuses the task
 * created earlier.
 */
package com.belvivia.earth.android.camera.video;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.camera.model.ResponsePictureSignature;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.ProgressRequestBody;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.utils.AESSecurity;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.utils.MD5Util;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import retrofit2.Response;

public class ModelUploadViewModel extends ViewModel {

    /**
     * Receives upload percentages from the ProgressRequestBody callbacks; it is created lazily by
     * its getter, and posts are skipped while it is still null.
     */
    private MutableLiveData<Integer> uploadProgressLiveData;
    /**
     * Kept as a field so cancelUpload can reach the body of the request that is running; it is
     * replaced on every uploadFile call.
     */
    private ProgressRequestBody requestFile;
    /**
     * Written on the main thread by cancelUpload and read on the IO thread inside the upload
     * chain, hence volatile.
     */
    private volatile boolean cancelUpload = false;
    /**
     * Carries the final outcome: a BaseBean built with 0 after completion, or one built with -1
     * and an error message after a failure.
     */
    private MutableLiveData<BaseBean<ResponsePictureSignature>> uploadSignatureLiveData;
    /**
     * Maps a video file path to the dataset id that rebuild returned for it, so a retry skips
     * creating a new task.
     */
    private HashMap<String, String> dataSiteIdMap;

    public MutableLiveData<Integer> getUploadProgressLiveData() {
        if (uploadProgressLiveData == null) {
            uploadProgressLiveData = new MutableLiveData<>();
        }
        return uploadProgressLiveData;
    }

    public MutableLiveData<BaseBean<ResponsePictureSignature>> getUploadLiveData() {
        if (uploadSignatureLiveData == null) {
            uploadSignatureLiveData = new MutableLiveData<>();
        }
        return uploadSignatureLiveData;
    }

    /**
     * The fragment reads this after a successful upload to tie the cover image to the same
     * dataset; it returns null for a path that never reached the dataset step.
     */
    public String getDataSetId(String videoPath) {
        return dataSiteIdMap.get(videoPath);
    }

    /**
     * 放弃建模
     */
    public void cancelUpload() {
        // Only the checkpoints between steps see this flag, so a network call already in progress
        // runs to its end unless it is the file body itself.
        cancelUpload = true;
        // Passes the cancel to the latest upload body, if one was ever created.
        if (requestFile != null) {
            requestFile.cancelUpload();
        }
    }

    /**
     * 上传
     * @param filePath 文件路径
     */
    public void upload(String filePath, String videoName, long videoTime) {
        // Cleared first so that a retry after an earlier cancel is not stopped at the first
        // checkpoint.
        cancelUpload = false;
        if (dataSiteIdMap == null) {
            dataSiteIdMap = new HashMap<>();
        }
        // Each step below is a blocking Retrofit execute() call, which is why the chain is
        // subscribed on Schedulers.io() at the end of this method.
        Observable<BaseBean<ResponsePictureSignature>> signatureObservable = Observable.create(new ObservableOnSubscribe<BaseBean<ResponsePictureSignature>>() {

            @Override
            public void subscribe(ObservableEmitter<BaseBean<ResponsePictureSignature>> emitter) throws Exception {
                try {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        emitter.onError(new Exception("文件不存在"));
                        return;
                    }
                    // A cancelled run returns without onError or onComplete, so neither LiveData
                    // receives anything for it.
                    if (cancelUpload) {
                        return;
                    }
                    // The same MD5 is sent with the signature request and again with the
                    // completion call, so both refer to the same file content.
                    String md5Code = MD5Util.getFileMD5(file);
                    // On a retry for the same path the cached id is reused; only a missing or
                    // empty id triggers rebuild, which creates a new server-side task.
                    String videoDataSetId = dataSiteIdMap.get(filePath);
                    //重新建模
                    if (TextUtils.isEmpty(videoDataSetId)) {
                        videoDataSetId = rebuild(videoName);
                    }
                    if (TextUtils.isEmpty(videoDataSetId)) {
                        emitter.onError(new Exception("创建任务失败"));
                        return;
                    }
                    // Cached before the later steps so that if signing, uploading or confirming
                    // fails, the retry goes back to the same dataset.
                    dataSiteIdMap.put(filePath, videoDataSetId);
                    if (cancelUpload) {
                        return;
                    }
                    // The server-side name is the user-given video name plus the extension of the
                    // local file, for example "scan" and "/x/a.mp4" give "scan.mp4".
                    String name = videoName + "." + FileUtils.getFileExtension(filePath);
                    BaseBean<ResponsePictureSignature> responseSignature = getVideoSignature(videoDataSetId, md5Code, name);
                    if (responseSignature == null || !responseSignature.isSuccess() || responseSignature.getData() == null) {
                        emitter.onError(new Exception("获取上传签名失败"));
                        return;
                    }
                    if (cancelUpload) {
                        return;
                    }
                    // The signed URL and content MD5 come from the signature response; only HTTP
                    // 200 counts as success, so any other code, even 2xx, fails the chain.
                    int code = uploadFile(filePath, responseSignature.getData(), getUploadStatus());
                    if (code != 200) {
                        emitter.onError(new Exception("文件上传失败"));
                        return;
                    }
                    if (cancelUpload) {
                        return;
                    }
                    //确认上传成功
                    BaseBean<String> uploadCompleteBaseBean = videoUploadComplete(videoDataSetId, md5Code, name, videoTime);
                    // Tells the server that the file is in place, using the same name and MD5 as
                    // the signature request plus the video duration.
                    if (!uploadCompleteBaseBean.isSuccess()) {
                        emitter.onError(new Exception("确认完成失败"));
                        return;
                    }
                    if (cancelUpload) {
                        return;
                    }

                    // Starts the model build for the dataset; a failure here is reported with its
                    // own message because the video is already uploaded.
                    BaseBean<String> commitTaskBaseBean = commitTask(videoDataSetId);
                    if (!commitTaskBaseBean.isSuccess()) {
                        emitter.onError(new Exception("视频上传成功，开始建模失败"));
                        return;
                    }

                    // The local video is removed only after the build is submitted; a failed
                    // delete is ignored and does not change the successful result.
                    try {
                        FileUtils.deleteFile(filePath);
                    } catch (Exception exception) {

                    }

                    emitter.onComplete();
                } catch (UnknownHostException e) {
                    // Unknown-host and connection failures both map to the network-error message;
                    // the caught exception itself is only printed.
                    e.printStackTrace();
                    emitter.onError(new Exception("网络错误"));
                } catch (ConnectException connectException) {
                    connectException.printStackTrace();
                    emitter.onError(new Exception("网络错误"));
                } catch (Exception exception) {
                    // Any other exception, including IOException from the blocking calls, becomes
                    // the generic unknown-error message.
                    exception.printStackTrace();
                    emitter.onError(new Exception("未知错误"));
                }
            }
        });

        // Runs on the main thread because of observeOn, turning the chain's terminal events into
        // values on uploadSignatureLiveData.
        Observer<BaseBean<ResponsePictureSignature>> observerSignature = new Observer<BaseBean<ResponsePictureSignature>>() {
            Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(BaseBean<ResponsePictureSignature> value) {
                if (uploadSignatureLiveData != null) {
                    uploadSignatureLiveData.postValue(value);
                }
            }

            // The message set inside subscribe becomes the BaseBean msg that the fragment shows in
            // test builds.
            @Override
            public void onError(Throwable e) {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                e.printStackTrace();
                BaseBean baseBean = new BaseBean(-1);
                if (e instanceof UnknownHostException) {
                    baseBean.setMsg("网络错误");
                } else {
                    baseBean.setMsg(e.getMessage());
                }
                // Errors that arrive after the user cancelled are not posted, so a closing screen
                // gets no failure report.
                if (uploadSignatureLiveData != null && !cancelUpload) {
                    uploadSignatureLiveData.postValue(baseBean);
                }
            }

            @Override
            public void onComplete() {
                // Posts BaseBean(0) as the success signal; the fragment checks it with isSuccess
                // before moving on to the cover upload.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                if (uploadSignatureLiveData != null) {
                    uploadSignatureLiveData.postValue(new BaseBean(0));
                }

            }
        };
        // The work runs on the IO pool, and the observer callbacks are delivered back on the
        // Android main thread.
        signatureObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerSignature);
    }

    /**
     * Creates a new video reconstruction task with fixed settings and returns its dataset id; any
     * non-200 response or any exception gives null, which the caller reports as a task-creation
     * failure.
     */
    private String rebuild(String name) throws IOException {
        RebuildModle rebuildModle = new RebuildModle();
        rebuildModle.setName(name);
        rebuildModle.setMode(1);
        String accessToken = EarthApplication.getInstance().getAccessToken();
        rebuildModle.setGeometricAccuracy(0);
        rebuildModle.setTextureQuality(0);
        rebuildModle.setScene("NEAR");
        rebuildModle.setOutputType(34);
        // The shoot time is sent as the current epoch milliseconds in string form.
        rebuildModle.setShootTime(System.currentTimeMillis() + "");
        rebuildModle.setType("VIDEO");
        try {
            Response<BaseBean<ModelDetail>> baseBeanResponse = HttpService.getInstance().rebuild(rebuildModle, accessToken).execute();
            // A non-200 code returns null before the body is read.
            if (baseBeanResponse.code() != 200) {
                return null;
            }
            return baseBeanResponse.body().getData().getDataSetId();
        } catch (Exception requestException) {
            requestException.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a non-200 code; an IOException from execute() goes up to the catch blocks
     * in upload.
     */
    private BaseBean<ResponsePictureSignature> getVideoSignature(String videoDataSetId, String md5, String name) throws IOException {
        String accessToken = EarthApplication.getInstance().getAccessToken();
        Response<BaseBean<ResponsePictureSignature>> responseSignature = HttpService.getInstance().getUploadModelVideoSignature(videoDataSetId, md5, name, accessToken).execute();
        if (responseSignature.code() != 200) {
            return null;
        }
        return responseSignature.body();
    }

    /**
     * Sends the file to the signed URL from the signature response, with the signature's content
     * MD5, and returns the raw HTTP status code.
     */
    private int uploadFile(String filePath, ResponsePictureSignature pictureSignature,
                           ProgressRequestBody.UploadCallbacks onUploadCallback) throws IOException {
        File file = new File(filePath);
        // The progress callbacks are wired into the body itself, so percentages are reported while
        // the bytes are written.
        requestFile = new ProgressRequestBody(file
                , "image/*", onUploadCallback);

        Response<String> call = HttpService.getInstance().uploadFile(pictureSignature.getUrl(), pictureSignature.getContentMd5(),
                requestFile).execute();
        int uploadStatus = call.code();
        if (uploadStatus == 200) {
            String bodyString = call.body();
        }
        return uploadStatus;
    }

    /**
     * Builds a JSON object with name, md5 and time, encrypts its text with AESSecurity, and sends
     * the cipher text along with the dataset id.
     */
    private BaseBean<String> videoUploadComplete(String dataId, String md5, String name, long duration) throws IOException {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("md5", md5);
        jsonObject.addProperty("time", duration);
        String s = AESSecurity.encrypt("AES_KEY_16_CHARS", jsonObject.toString());
        String accessToken = EarthApplication.getInstance().getAccessToken();
        Response<BaseBean<String>> response = HttpService.getInstance().uploadModelVideoComplete(dataId, s, accessToken).execute();

        return response.body();
    }

    /**
     * Submits the build for the dataset, sending "ANDROID" with the request.
     */
    private BaseBean<String> commitTask(String dataId) throws IOException {
        String accessToken = EarthApplication.getInstance().getAccessToken();
        Response<BaseBean<String>> response = HttpService.getInstance().submitBuildTask(dataId, "ANDROID", accessToken).execute();
        return response.body();
    }

    /**
     * Progress percentages go to uploadProgressLiveData through postValue, which is needed because
     * the callbacks come from the upload thread; error and finish are only logged.
     */
    private ProgressRequestBody.UploadCallbacks getUploadStatus() {
        return new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                System.out.println("上传状态:progress:" + percentage);
                if (uploadProgressLiveData != null) {
                    uploadProgressLiveData.postValue(percentage);
                }
            }

            @Override
            public void onError() {
                System.out.println("上传状态:onError");
            }

            @Override
            public void onFinish() {
                System.out.println("上传状态:onFinish");
            }
        };
    }
}
