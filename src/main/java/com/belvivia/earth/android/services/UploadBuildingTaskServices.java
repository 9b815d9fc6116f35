/*
 * Uploads a capture task's photos in a started service and submits the task for model building.
 * Upload intents queue a BuildingTaskModel, skipping ids already recorded, and uploadTask runs one
 * task at a time on an IO thread: obtain a model id, create a photo group, then sign, upload and
 * confirm each photo, and finally submit. Each step caches the task, so a re-added task resumes
 * from its stored ids and uploaded flags. Outcomes go into one shared BuildTaskStatus, sent as
 * local broadcasts; a cancel intent is checked between steps.
 */
package com.belvivia.earth.android.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.belvivia.earth.android.utils.BuildTaskCacheManagerUtil;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.utils.ImageAttrUtil;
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
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UploadBuildingTaskServices extends Service {

    public static String KEY_BUNDLE_BUILDING = "DATA_BUNDLE_BUILDING";
    public static String KEY_BUNDLE_BUILDING_ACTION = "ACTION_BUNDLE_BUILDING";

    public static int BUILDING_ACTION_UPLOAD = 1;
    public static int BUILDING_ACTION_CANCEL = 2;

    /**
     * Capacity of the pending queue; offer returns false rather than blocking once it is full.
     */
    private final int MAX_QUEUE_SIZE = 10_000;

    private final String TAG = "BuildingTaskServices";

    //待上传队列
    private ArrayBlockingQueue<BuildingTaskModel> mArrayBlockingQueue;

    //已加入的任务, 以dataSiteId为键, 防止重复添加
    private HashMap<String, BuildingTaskModel> dataSiteIdMap = new HashMap<>();

    /**
     * True while a task's pipeline runs; uploadTask sets it and only the complete, cancel, error,
     * token and GP posts clear it, so addBuildingTask starts a task only when none is running.
     */
    private boolean uploading = false;
    /**
     * Set by a cancel intent and read between pipeline steps; the next upload intent clears it
     * again, so a cancel affects only the work already under way.
     */
    private boolean cancelUploade = false;

    /**
     * One status object is reused for every broadcast; each post method overwrites some of its
     * fields, so fields not set by the current post keep their earlier values.
     */
    private BuildTaskStatus buildTaskStatus = new BuildTaskStatus(BuildTaskStatus.StatusCode.INIT, "未开始", 0);


    /**
     * The action defaults to upload when the extra is absent, and any other action value is
     * ignored; START_REDELIVER_INTENT asks the system to redeliver the last intent if the service
     * is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.i(TAG, "onStartCommand");
        if (intent == null) {
            return Service.START_REDELIVER_INTENT;
        }
        try {
            BuildingTaskModel task = (BuildingTaskModel) intent.getSerializableExtra(KEY_BUNDLE_BUILDING);
            int action = intent.getIntExtra(KEY_BUNDLE_BUILDING_ACTION, BUILDING_ACTION_UPLOAD);

            if (action == BUILDING_ACTION_UPLOAD) {
                cancelUploade = false;
                addBuildingTask(task);
            } else if (action == BUILDING_ACTION_CANCEL) {
                cancelUploade = true;
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        // The queue is created in onCreate, which runs before the first onStartCommand, so
        // addBuildingTask always finds it.
        mArrayBlockingQueue = new ArrayBlockingQueue<>(MAX_QUEUE_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * Ignores a null task and any whose data site id is already in the map; otherwise it records,
     * caches and queues the task, and if nothing is uploading it starts the head of the queue,
     * which is this task when the queue was empty. Tasks without an id share one map key, so only
     * one of them is accepted until uploadTask frees that key.
     */
    private void addBuildingTask(BuildingTaskModel task) {
        Log.i(TAG, "addBuildingTask");
        if (task == null) {
            return;
        }

        if (dataSiteIdMap.containsKey(task.getDataSitId())) {
            return;
        }

        dataSiteIdMap.put(task.getDataSitId(), task);
        BuildTaskCacheManagerUtil.cacheBuildingTask(task);
        mArrayBlockingQueue.offer(task);

        if (!uploading) {
            uploadTask(mArrayBlockingQueue.poll());
        }
    }


    /**
     * Asks the server to create a model for a task that has none, filling the request from the
     * task's group name and mode, the app's last location if known, and fixed values; the shoot
     * time is the current epoch milliseconds as a string. The call is synchronous, so it must run
     * off the main thread, and any non-200 status or exception gives null.
     */
    private BaseBean<ModelDetail> rebuild(BuildingTaskModel buildingTaskModel) throws IOException {

        RebuildModle rebuildModle = new RebuildModle();
        rebuildModle.setName(buildingTaskModel.getGroupName());
        rebuildModle.setMode(buildingTaskModel.getModel());

        String accessToken = EarthApplication.getInstance().getAccessToken();

        Location location = EarthApplication.getInstance().getLocation();
        if (location != null) {
            rebuildModle.setLatitude(location.getLatitude());
            rebuildModle.setLongitude(location.getLongitude());
            rebuildModle.setLocationType(1);

        }

        rebuildModle.setGeometricAccuracy(0);
        rebuildModle.setTextureQuality(0);
        rebuildModle.setScene("NEAR");
        rebuildModle.setOutputType(34);
        rebuildModle.setShootTime(System.currentTimeMillis() + "");
        rebuildModle.setType("REBUILD");

        try {
            Response<BaseBean<ModelDetail>> response = HttpService.getInstance()
                    .rebuild(rebuildModle, accessToken).execute();


            if (response.code() != 200) {
                return null;
            }

            return response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Creates a photo group for the task's data site id and group name with a blocking call; a
     * non-200 status or an exception gives null.
     */
    private BaseBean<ResponsePictureGroup> rebuildPictureGroup(BuildingTaskModel buildingTaskModel) {

        String accessToken = EarthApplication.getInstance().getAccessToken();

        Call<BaseBean<ResponsePictureGroup>> call = HttpService.getInstance()
                .createPictureGroup(accessToken, buildingTaskModel.getDataSitId(), buildingTaskModel.getGroupName());
        try {
            Response<BaseBean<ResponsePictureGroup>> response = call.execute();

            if (response.code() != 200) {
                return null;
            }

            return response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The MD5 is stored on the picture before it is checked, so an empty MD5 both returns null and
     * stays on the picture, which is how the caller tells this case apart from a server failure.
     * The server is then asked for an upload signature for that MD5 and the file name.
     */
    private BaseBean<ResponsePictureSignature> pictureUploadSignature(String groupId, PictureModel pictureModel) {

        String accessToken = EarthApplication.getInstance().getAccessToken();

        String md5 = MD5Util.getFileMD5(pictureModel.getFile());

        pictureModel.setMd5(md5);

        if (TextUtils.isEmpty(md5)) {
            return null;
        }

        Call<BaseBean<ResponsePictureSignature>> call = HttpService.getInstance()
                .getUploadPictureSignature(groupId, md5, pictureModel.getFile().getName(), accessToken);
        try {
            Response<BaseBean<ResponsePictureSignature>> response = call.execute();

            if (response.code() != 200) {
                return null;
            }

            return response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Sends the file to the signed URL with the signature's content MD5 and returns the HTTP
     * status, or -1 on an exception; the caller treats anything but 200 as failure.
     */
    private int uploadPicture(PictureModel pictureModel, ResponsePictureSignature responsePictureSignature) {

        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"),
                    pictureModel.getFile());

            Response<String> response = HttpService.getInstance().uploadFile(responsePictureSignature.getUrl(),
                    responsePictureSignature.getContentMd5(), requestFile).execute();

            String res = "";
            if (response.code() == 200) {
                res = response.body();
            }

            return response.code();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 通知服务器照片上传完成
     */
    private int uploadComplete(String groupId, PictureModel pictureModel) throws IOException {

        // The image attributes get the MD5 computed during signing, the file name and the byte
        // size as a string; altitude is sent empty, and the coordinates are empty strings when the
        // picture has no location.
        PictureAttr pictureAttr = ImageAttrUtil.getImageAttr(pictureModel.getFile());

        pictureAttr.setMd5(pictureModel.getMd5());
        pictureAttr.setName(pictureModel.getFile().getName());
        pictureAttr.setSize(pictureModel.getFile().length() + "");


        Location location = pictureModel.getLocation();

        pictureAttr.setAltitude("");

        if (location != null) {
            pictureAttr.setLongitude(location.getLongitude() + "");
            pictureAttr.setLatitude(location.getLatitude() + "");
        } else {
            pictureAttr.setLongitude("");
            pictureAttr.setLatitude("");
        }


        // The attributes reach the server only as their Gson JSON encrypted by AESSecurity.
        String data = "";
        if (pictureAttr != null) {
            //aes加密过程
            String json = new Gson().toJson(pictureAttr);
            data = AESSecurity.encrypt("YOUR_AES_KEY_16B", json);
        }


        // A non-200 status is returned as is, otherwise the body's own code, so the caller reads 0
        // as confirmed and 1 as a token error; an exception gives -1.
        try {
            String accessToken = EarthApplication.getInstance().getAccessToken();

            Response<BaseBean<String>> response = HttpService.getInstance().uploadComplete(groupId, data, accessToken).execute();
            if (response.code() != 200) {
                return response.code();
            }

            return response.body().getCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;

    }


    /**
     * Returns the parsed body without checking the HTTP status; Retrofit gives a null body for an
     * unsuccessful status, and the caller reports null as a failed submit.
     */
    private BaseBean<String> commitTask(BuildingTaskModel buildingTaskModel) {

        try {
            String accessToken = EarthApplication.getInstance().getAccessToken();
            Response<BaseBean<String>> response = HttpService.getInstance().submitBuildTask(
                    buildingTaskModel.getDataSitId(), "ANDROID", accessToken).execute();

            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Runs one task's whole pipeline inside an Observable. Ids already on the task skip the create
     * calls and pictures marked uploaded are skipped, so a cached task re-added after an
     * interruption resumes where it stopped. A null task, as from an empty queue, returns without
     * touching the uploading flag.
     */
    private void uploadTask(final BuildingTaskModel buildingTask) {
        if (buildingTask == null) {
            return;
        }

        Log.i(TAG, "uploadTask");

        // Set before the work starts so that tasks added meanwhile are only queued.
        uploading = true;
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    //上传开始
                    buildTaskStatus.setCode(BuildTaskStatus.StatusCode.START_UPLOAD);
                    buildTaskStatus.setDataSiteId(buildingTask.getDataSitId());
                    // Progress 1 marks the start and 2 a created model; these fixed values come
                    // before the per-picture percentages.
                    postUploadProgress(1);

                    //1.请求模型id
                    if (TextUtils.isEmpty(buildingTask.getDataSitId())) {
                        // The empty id this task was queued under is freed, so the next new task
                        // is not taken for it.
                        dataSiteIdMap.remove(buildingTask.getDataSitId());
                        //待上传的任务中没有模型id 重新创建模型
                        BaseBean<ModelDetail> response = rebuild(buildingTask);
                        // A null response, or a code other than 0 and 1, leaves the id empty, and
                        // the check below turns that into an error.
                        if (response != null) {
                            if (response.getCode() == 0) {
                                //获取modelSetId
                                String modelSetId = response.getData() == null ? null : response.getData().getDataSetId();
                                buildingTask.setDataSitId(modelSetId);

                                //更新状态
                                postUploadProgress(2);
                            } else if (response.getCode() == 1) {
                                // A token error returns without calling the emitter, so neither
                                // onError nor onComplete runs; postTokenError alone clears the
                                // uploading flag and the queue does not advance.
                                postTokenError();
                                return;
                            }
                        }
                    }

                    //模型id不存在
                    if (TextUtils.isEmpty(buildingTask.getDataSitId())) {
                        Log.e(TAG, "创建任务失败,没有获取到dataSetId");
                        emitter.onError(new Exception("创建模型失败"));
                        return;
                    }

                    // The task is cached again now that it carries its model id, so a resumed run
                    // skips rebuild.
                    BuildTaskCacheManagerUtil.cacheBuildingTask(buildingTask);

                    //上传取消
                    if (cancelUploade) {
                        //删除任务
                        BuildTaskCacheManagerUtil.removeBuildingTask(buildingTask.getDataSitId());
                        // A cancel drops the cached task and returns without an emitter call, so
                        // the next queued task is not started from here.
                        postUploadCancel();
                        return;
                    }


                    //2.创建照片组 返回photoGroupId
                    String groupId = null;

                    // A group id saved by an earlier attempt is reused instead of creating a new
                    // photo group.
                    if (!TextUtils.isEmpty(buildingTask.getGroupId())) {
                        groupId = buildingTask.getGroupId();
                    } else {
                        BaseBean<ResponsePictureGroup> response = rebuildPictureGroup(buildingTask);
                        if (response != null) {
                            if (response.getCode() == 0) {
                                groupId = response.getData() == null ? null : response.getData().getPhotoGroupId();
                                buildingTask.setGroupId(groupId);
                            } else if (response.getCode() == 1) {
                                postTokenError();
                                return;
                            }
                        }
                    }

                    // Reached by a null response, a code other than 0 and 1, or a successful
                    // response without data.
                    if (TextUtils.isEmpty(groupId)) {

                        emitter.onError(new Exception("创建照片组失败"));
                        return;
                    }

                    BuildTaskCacheManagerUtil.cacheBuildingTask(buildingTask);

                    //上传取消
                    if (cancelUploade) {
                        //删除任务
                        BuildTaskCacheManagerUtil.removeBuildingTask(buildingTask.getDataSitId());
                        postUploadCancel();
                        return;
                    }


                    //3.单张照片上传
                    int total = buildingTask.getPictureList().size();
                    // The total counts every picture, including ones already uploaded, so progress
                    // continues from the resumed position.
                    buildTaskStatus.setTotal(total);

                    for (int i = 0; i < buildingTask.getPictureList().size(); i++) {
                        PictureModel pictureModel = buildingTask.getPictureList().get(i);
                        // Pictures confirmed in an earlier attempt are skipped without sending
                        // progress.
                        if (pictureModel.isUploaded()) {

                            continue;
                        }

                        ResponsePictureSignature responsePictureSignature = null;
                        BaseBean<ResponsePictureSignature> response = pictureUploadSignature(groupId, pictureModel);
                        if (response != null) {
                            if (response.getCode() == 0) {
                                responsePictureSignature = response.getData();
                            } else if (response.getCode() == 1) {
                                postTokenError();
                                return;
                            }
                        }

                        // A picture whose file is gone has no MD5 and is skipped. Any other failed
                        // picture ends the task in an error, and the cached task keeps it for the
                        // retry instead of submitting without it.
                        if (responsePictureSignature == null) {
                            pictureModel.setUploaded(false);
                            Log.e(TAG, String.format("照片%s获取上传url失败", pictureModel.getFile().getName()));
                            if (TextUtils.isEmpty(pictureModel.getMd5())) {
                                continue;
                            }
                            emitter.onError(new Exception("照片上传失败"));
                            return;
                        }

                        //上传取消
                        if (cancelUploade) {
                            //删除任务
                            BuildTaskCacheManagerUtil.removeBuildingTask(buildingTask.getDataSitId());
                            postUploadCancel();
                            return;
                        }

                        //上传图片
                        int resCode = uploadPicture(pictureModel, responsePictureSignature);

                        // Any status but 200, including -1 from an exception, fails the whole task
                        // and leaves the picture unuploaded for the retry.
                        if (resCode != 200) {
                            pictureModel.setUploaded(false);
                            Log.e(TAG, String.format("照片%s上传失败", pictureModel.getFile().getName()));
                            emitter.onError(new Exception("照片上传失败"));
                            return;
                        }

                        //照片上传完成
                        int code = uploadComplete(groupId, pictureModel);
                        // Code 1 ends the task. Any other code, including -1 and HTTP statuses,
                        // leaves the picture unuploaded and ends the task in an error.
                        if (code == 0) {
                            // Only a confirmed picture is marked uploaded; its file is deleted if
                            // it is flagged for deletion, and the task is cached so that a retry
                            // skips this picture.
                            pictureModel.setUploaded(true);
                            try {
                                if (pictureModel.isDelete()) {
                                    //删除文件
                                    FileUtils.deleteFile(pictureModel.getFile());
                                }

                                BuildTaskCacheManagerUtil.cacheBuildingTask(buildingTask);
                                dataSiteIdMap.remove(buildingTask.getDataSitId());

                            } catch (Exception e) {
                            }

                            //上传进度广播
                            buildTaskStatus.setCurrent(i + 1);
                            // Progress is based on the picture's position, not on how many
                            // pictures were sent in this run: with 10 pictures and the first 4
                            // done earlier, confirming the fifth sets current to 5 and progress to
                            // 50.
                            int progress = getProgress(i + 1, total);
                            postUploadProgress(progress);


                            // The observer ignores onNext, so the emitted name and index only mark
                            // the picture's completion in the stream.
                            emitter.onNext(pictureModel.getFile().getName() + ";" + i);

                        } else if (code == 1) {
                            postTokenError();
                            return;
                        } else {
                            pictureModel.setUploaded(false);
                            Log.e(TAG, String.format("照片%s确认完成上传失败", pictureModel.getFile().getName()));
                            emitter.onError(new Exception("照片上传失败"));
                            return;
                        }

                    }

                    // A cancel that arrives during the last picture still takes effect here,
                    // before the task is submitted.
                    if (cancelUploade) {
                        //删除任务
                        BuildTaskCacheManagerUtil.removeBuildingTask(buildingTask.getDataSitId());
                        postUploadCancel();
                        return;
                    }

                    //提交建模任务
                    BaseBean<String> response = commitTask(buildingTask);
                    // Code 0 removes the cached task and completes the stream, which starts the
                    // next queued task; code 1 and code 2701 are broadcast as a token error and a
                    // GP error and end without completing, so the queue waits.
                    if (response != null) {
                        if (response.getCode() == 0) {
                            //提交任务成功
                            BuildTaskCacheManagerUtil.removeBuildingTask(buildingTask);
                            emitter.onComplete();
                        } else if (response.getCode() == 1) {
                            postTokenError();
                        } else if (response.getCode() == 2701) {
                            postGPError();
                        } else {
                            emitter.onError(new Exception("提交建模任务失败"));
                        }
                    } else {
                        emitter.onError(new Exception("提交建模任务失败"));
                    }

                } catch (Exception e) {
                    // An exception thrown by any step ends the stream through onError.
                    emitter.onError(e);
                }
            }
        });

        // Runs on the main thread. Both terminal callbacks dispose the subscription, but only
        // onComplete moves on to the next queued task.
        Observer observer = new Observer<String>() {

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
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                e.printStackTrace();
                // An error does not start the next queued task. The task's id is freed so that
                // the retry the screen offers is taken.
                dataSiteIdMap.remove(buildingTask.getDataSitId());
                postUploadError(e);
            }

            @Override
            public void onComplete() {

                if (mDisposable != null) {
                    mDisposable.dispose();
                }

                try {
                    // The server ids are cleared on the finished task, so if the same object is
                    // queued again its pipeline starts with a new rebuild and a new photo group.
                    buildingTask.setGroupId(null);
                    buildingTask.setDataSitId(null);
                } catch (Exception e) {
                }

                //上传成功
                postUploadComplete();
                //开始下一个队列的上传
                uploadTask(mArrayBlockingQueue.poll());
            }
        };

        // subscribeOn runs the blocking network calls on an IO thread, and observeOn moves the
        // observer callbacks, and with them the queue advance and error broadcast, to the main
        // thread; the post methods called inside subscribe still run on the IO thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    /**
     * Used for every in-progress update; the value is a whole percentage from 0 to 100, apart from
     * the fixed 1 and 2 sent before the pictures.
     */
    private void postUploadProgress(int progress) {
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.UPLOADING);
        buildTaskStatus.setProgress(progress);
        sendMessage(buildTaskStatus);
    }

    /**
     * Each terminal post clears uploading first, so after any of them the next addBuildingTask
     * starts a task.
     */
    private void postUploadComplete() {
        uploading = false;
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.COMPLETE);
        buildTaskStatus.setProgress(100);
        buildTaskStatus.setMsg("上传成功");
        sendMessage(buildTaskStatus);
    }

    private void postUploadCancel() {
        uploading = false;
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.CANCEL);
        buildTaskStatus.setProgress(0);
        sendMessage(buildTaskStatus);
    }

    /**
     * An unknown host becomes a network error message; any other error passes on its own message,
     * either one of the texts raised in uploadTask or a library message.
     */
    private void postUploadError(Throwable e) {
        uploading = false;

        if (e instanceof UnknownHostException) {
            buildTaskStatus.setMsg("网络错误");
        } else {
            buildTaskStatus.setMsg(e.getMessage());
        }

        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.ERROR);
        sendMessage(buildTaskStatus);
    }

    private void postTokenError() {
        uploading = false;
        buildTaskStatus.setMsg("账号已再别出登录");
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.TOKEN_ERROR);
        sendMessage(buildTaskStatus);
    }

    private void postGPError() {
        uploading = false;
        buildTaskStatus.setMsg("抱歉，您当前GP不足");
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.GP_ERROR);
        sendMessage(buildTaskStatus);
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app's process see
     * it; the same status object goes out each time.
     */
    private void sendMessage(BuildTaskStatus buildTaskStatus) {
        Log.i(TAG, "sendMessage");
        if (buildTaskStatus == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(UploadBuildingTaskBroadCastReceiver.INTENT_ACTION_UPLOAD_BUILDING);
        intent.putExtra(UploadBuildingTaskBroadCastReceiver.KEY_BUNDLE_UPLOAD_BUILDING_STATUS, buildTaskStatus);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Turns a 1-based position into a truncated percentage: position 1 of 3 gives 33 and 3 of 3
     * gives 100. A total of 0 never gets here, because the picture loop does not run.
     */
    private int getProgress(int position, int total) {
        return (int) (100 * ((float) position / total));
    }


}
