/*
 * Uploads a building task's pictures to cloud object storage in the background, then uploads an
 * overview JSON and submits the task to the server. An upload intent starts a chain on an io
 * thread. It finds or creates the data space with blocking HTTP calls, restores saved per-image
 * metadata when resuming, and builds a transfer manager. It then queues one upload per picture on
 * a single-thread executor, gated by a one-permit semaphore that each upload callback releases, so
 * pictures go up strictly one after another. Callbacks update the shared BuildTaskStatus, infoList
 * and the on-disk task checkpoint. The callback for the last picture triggers the finish step, and
 * each state change is sent as a local broadcast.
 */
package com.belvivia.earth.android.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.camera.model.BuildTaskStatus;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureAttr;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.camera.model.QCloudModel;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.utils.AppUtils;
import com.belvivia.earth.android.utils.BuildTaskCacheManagerUtil;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.utils.ImageAttrUtil;
import com.belvivia.earth.android.utils.MyToolUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import retrofit2.Call;

public class QCloudTaskServices extends Service {

    private final String TAG = "HOLT: ";
    /**
     * Intent extra keys and action codes read by onStartCommand; when the action extra is absent,
     * the action defaults to BUILDING_ACTION_UPLOAD.
     */
    public static String KEY_BUNDLE_BUILDING = "DATA_BUNDLE_BUILDING";
    public static String KEY_BUNDLE_BUILDING_ACTION = "ACTION_BUNDLE_BUILDING";
    public static String KEY_BUNDLE_ISINTERRUPT = "KEY_BUNDLE_ISINTERRUPT";
    public static int BUILDING_ACTION_UPLOAD = 1;
    public static int BUILDING_ACTION_CANCEL = 2;
    /**
     * Supplies the picture list, the resume index and the data site id for the run, and is written
     * back to disk after each successful picture so an interrupted start can continue from the
     * saved index.
     */
    private BuildingTaskModel buildingTaskModel;
    /**
     * Created by initCosService; uploadFileToCos and requestJsonFile both depend on it, so it must
     * be built before startUploadTask queues anything.
     */
    private TransferManager transferManager;
    /**
     * Data space returned by the server, holding bucket, region, store key, ids and temporary
     * keys; set to null when creating the space throws.
     */
    private QCloudModel qCloudModel;
    public static String KEY_PICTURE_FROM = "KEY_PICTURE_FROM";
    /**
     * Only the value 5 is tested; with 5 and no auto rebuilding, the run ends with UPLOAD_FINISH
     * and no server commit.
     */
    private int pictureFrom = 1;
    /**
     * True means resume: the saved infoList is reloaded and the initial 1% progress broadcast is
     * skipped.
     */
    private boolean isInterrupt = false;
    /**
     * One permit. Each queued runnable acquires it, and the upload's result callback releases it,
     * so the next picture starts only after the previous one has reported success or failure.
     */
    private Semaphore semaphore;
    private boolean uploading = false;
    private boolean cancelUploade = false;
    /**
     * Set by any picture failure; later pictures still upload, but the finish step then stops
     * before the overview and commit.
     */
    private boolean uploadFailed = false;
    /**
     * One shared instance that every post method mutates and broadcasts, so each message carries
     * whatever code, progress and text it holds at send time.
     */
    private BuildTaskStatus buildTaskStatus = new BuildTaskStatus(BuildTaskStatus.StatusCode.INIT, "未开始", 0);
    /**
     * Per-image metadata maps in upload order; rewritten to disk after each success and embedded
     * as "images" in the overview.
     */
    private List<Map<String, Object>> infoList = new ArrayList<>();
    /**
     * Written unchanged into the overview's "flag" field.
     */
    private String strMd5 = "59b514174bffe4ae402b3d63aad79fe0";
    /**
     * Starts from the task model's own error flag; once true, further picture failures are not
     * broadcast again, so at most one error message comes from failed pictures.
     */
    private boolean isError = false;

    public QCloudTaskServices() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        // A null intent starts nothing; the returned mode still asks the system to redeliver the
        // last intent if the process is killed.
        if (intent == null) {
            return START_REDELIVER_INTENT;
        }
        // If the task extra is missing, buildingTaskModel.isError() throws inside this try and the
        // catch only prints it, so no upload starts.
        try {
            buildingTaskModel = (BuildingTaskModel) intent.getSerializableExtra(KEY_BUNDLE_BUILDING);
            int action = intent.getIntExtra(KEY_BUNDLE_BUILDING_ACTION, BUILDING_ACTION_UPLOAD);
            // Both defaults are the current field values, so a missing extra keeps whatever the
            // previous start set.
            pictureFrom = intent.getIntExtra(KEY_PICTURE_FROM, pictureFrom);
            isInterrupt = intent.getBooleanExtra(KEY_BUNDLE_ISINTERRUPT, isInterrupt);
            isError = buildingTaskModel.isError();
            if (action == BUILDING_ACTION_UPLOAD) {
                // Cleared so that a cancel or failure from an earlier run does not block or cancel
                // this one.
                cancelUploade = false;
                uploadFailed = false;
                handleOnStartAction();
            } else if (action == BUILDING_ACTION_CANCEL) {
                // Cancel only raises a flag; uploads not yet started are skipped, and the flag is
                // acted on once the last picture is done or skipped.
                cancelUploade = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return START_REDELIVER_INTENT;
    }

    private void handleOnStartAction() {
        // Runs setup and queueing on an io thread because every HTTP call below uses blocking
        // execute(). The emitter is never called, so an exception thrown in any step reaches the
        // observer only through onError on the main thread.
        Observable observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // A fresh start begins with an empty metadata list.
                if (!isInterrupt) {
                    infoList = new ArrayList<>();
                    requestQueryDataSpace();
                } else {
                    // The space is queried first because downloadUploadInfoList needs
                    // qCloudModel's biz id to locate the saved list.
                    requestQueryDataSpace();
                    downloadUploadInfoList();
                }
                // Needs the region and keys from qCloudModel; if the lookup left it null, this
                // throws and the error is broadcast via onError.
                initCosService();
                // Only queues the uploads and returns; the work continues on the executor and in
                // the COS callbacks.
                startUploadTask();

            }
        });
        Observer observer = new Observer<String>() {
            Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(String o) {
            }

            @Override
            public void onError(Throwable e) {
                if (null != mDisposable) {
                    mDisposable.dispose();
                }
                e.printStackTrace();
                // Broadcasts an ERROR status carrying the exception's message.
                postUploadError(e);
            }

            @Override
            public void onComplete() {
                if (null != mDisposable) {
                    mDisposable.dispose();
                }
                try {
                    buildingTaskModel.setGroupId(null);
                    buildingTaskModel.setDataSitId(null);
                } catch (Exception ignored) {
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initCosService() {
        // The provider keeps the qCloudModel object present at this moment; reassigning the field
        // later does not change the credentials it serves.
        QCloudCredentialProvider cloudCredentialProvider = new QCloudCredentialProvider(qCloudModel);
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(qCloudModel.getRegion())
                .isHttps(true)
                .builder();
        CosXmlService cosXmlService = new CosXmlService(getApplicationContext(), cosXmlServiceConfig, cloudCredentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    private void startUploadTask() {
        if (!isInterrupt) {
            // The 1% progress value marks a fresh start; a resumed run's first broadcast comes
            // from the first successful upload.
            postUploadProgress(1);
        }
        final int size = buildingTaskModel.getPictureList().size();
        // Total is the full list size, even when resuming partway through.
        buildTaskStatus.setTotal(size);
        buildTaskStatus.setDataSiteId(buildingTaskModel.getDataSitId());
        // Together with the single worker thread, this keeps at most one upload in flight, because
        // the worker blocks here until the previous upload's callback releases the permit.
        semaphore = new Semaphore(1);  // 初始化计数信号量为1
        ExecutorService executor = Executors.newFixedThreadPool(1); //创建一个固定大小的线程池
        // Resumes from the saved index. For example, with 10 pictures and a saved index of 4,
        // tasks for indices 4 through 9 are queued.
        for (int i = buildingTaskModel.getCurrentUploadIndex(); i < size; i++) {
            final int taskIndex = i;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        semaphore.acquire(); // 请求信号量
                        // After a cancel, each remaining task takes and returns the permit at
                        // once. Only the task for the last index calls the finish step, so the
                        // cancel broadcast goes out once.
                        if (cancelUploade) {
                            semaphore.release();
                            if (taskIndex == size - 1) {
                                handleUploadFinishAction();
                            }
                            return;
                        }
                        PictureModel pictureModel = buildingTaskModel.getPictureList().get(taskIndex);
                        uploadFileToCos(pictureModel, taskIndex);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        semaphore.release();
                    }
                }
            };
            executor.execute(runnable);
        }
        // Stops new submissions only; tasks already queued still run, and the thread ends when the
        // queue is empty.
        executor.shutdown();
    }

    /**
     * Called after the last picture is done or skipped. Cancel takes priority: the cached task is
     * removed and a cancel status is sent instead of committing.
     */
    private void handleUploadFinishAction() {
        if (cancelUploade) {
            BuildTaskCacheManagerUtil.removeBuildingTask(buildingTaskModel.getDataSitId());
            postUploadCancel();
            return;
        }
        // A failed picture has already posted its error in onFail, so no overview is written and
        // no commit is made.
        if (uploadFailed) {
            return;
        }
        // current is set from the index of the latest success, so it equals the size only when the
        // last picture succeeded. For example, with 10 pictures, a success at index 9 sets current
        // to 10.
        if (buildTaskStatus.getCurrent() != buildingTaskModel.getPictureList().size()) {
            return;
        }

        // The overview upload is started asynchronously; the steps below run from its success
        // callback.
        requestJsonFile();
    }

    /**
     * Runs once the overview has been uploaded.
     */
    private void handleOverviewUploadedAction() {
        // This branch does not remove the cached task, because removal happens only after a
        // successful commit.
        if (pictureFrom == 5 && !buildingTaskModel.isAutoRebuilding()) {
            postUploadFinish();
        } else {
            //调提交任务接口
            BaseBean<String> baseBean = commitTask();
            // Server codes map as follows: 0 removes the cached task and sends COMPLETE, 1 sends
            // TOKEN_ERROR, 2701 sends GP_ERROR, and any other code sends no broadcast.
            if (baseBean != null && baseBean.getCode() == 0) {
                BuildTaskCacheManagerUtil.removeBuildingTask(buildingTaskModel);
                postUploadComplete();
            } else if (baseBean != null && baseBean.getCode() == 1) {
                postTokenError();
            } else if (baseBean != null && baseBean.getCode() == 2701) {
                postGPError();
            } else {
                Log.d(TAG, "提交建模任务失败");
            }

        }
    }

    private void uploadFileToCos(PictureModel pictureModel, int index) {
        String bucket = qCloudModel.getBucket();
        // Key is storeKey + "images/" + file name. For example, "a/b/" and "IMG_1.jpg" give
        // "a/b/images/IMG_1.jpg", matching the overview's prefixPath of "images/". Two pictures
        // with the same file name map to the same key.
        String cosKey = qCloudModel.getStoreKey() +"images/"+pictureModel.getFile().getName();
        String srcPath = pictureModel.getFile().getAbsolutePath();
        Log.d(TAG, "cosPath: " + cosKey + " srcPath: " + srcPath);
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosKey, srcPath, null);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Logs only when the transferred bytes reach max, so the logged ratio is normally
                // 1.0.
                if (progress == max) {
                    float res = (float) progress / max;
                    Log.d(TAG, "progress: " + res);
                }
            }
        });

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                try {
                    // Order: progress and task checkpoint first, then metadata, then the saved
                    // list, then the finish check for the last index. The finally block releases
                    // the permit even if one of these steps throws, so queued pictures can still
                    // proceed.
                    handleOnSuccessAction(index);
                    addInfoDict(index);
                    saveUploadInfoList();
                    if (index == buildingTaskModel.getPictureList().size() - 1) {
                        handleUploadFinishAction();
                    }
                } finally {
                    semaphore.release();
                }
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException exception1) {
                Log.e(TAG, "request on fail");
                // The loop is not stopped; the flag only takes effect in handleUploadFinishAction.
                uploadFailed = true;
                if (!isError) {
                    isError = true;
                    //请求出错
                    if (exception != null) {
                        exception.printStackTrace();
                        postUploadError(exception);
                    } else {
                        exception1.printStackTrace();
                        postUploadError(exception1);
                    }
                }

                // The finish step also runs when the last picture fails, so a pending cancel is
                // still broadcast.
                if (index == buildingTaskModel.getPictureList().size() - 1) {
                    handleUploadFinishAction();
                }
                semaphore.release();
            }
        });
    }

    private void handleOnSuccessAction(int currentIndex) {
        // Converts the zero-based index to a count. For example, with 10 pictures, a success at
        // index 3 gives current 4 and progress 40.
        currentIndex = currentIndex + 1;
        int allCount = buildingTaskModel.getPictureList().size();
        buildTaskStatus.setCurrent(currentIndex);
        postUploadProgress(getProgress(currentIndex, allCount));
        // After the last picture the saved index stays at size-1 (for example 9 of 10), so a
        // resumed loop still has one task to run.
        if (currentIndex == allCount) {
            buildingTaskModel.setCurrentUploadIndex(currentIndex - 1);
        } else {
            buildingTaskModel.setCurrentUploadIndex(currentIndex);
        }
        // The global auto-rebuild setting is copied into the model before it is saved, and the
        // finish step reads it later.
        buildingTaskModel.setAutoRebuilding(MyToolUtils.getInstance().isAutoRebuilding());
        final File infoFile = FileUtils.getLocalInfoFile(getApplication(), buildingTaskModel.getDataSitId());
        // Overwrites the per-data-site checkpoint that a later interrupted start resumes from.
        FileUtils.saveBuildingTaskModel(buildingTaskModel, infoFile);
    }

    private void addInfoDict(int index) {
        try {
            PictureModel pictureModel = buildingTaskModel.getPictureList().get(index);
            Map<String, Object> infoDict = new HashMap<>();
            // Id is sequenceId*100000 + index. For example, sequence 7 and index 12 give 700012;
            // ids stay distinct within a sequence while index is below 100000.
            infoDict.put("id", qCloudModel.getSequenceId() * 100000 + index);
            infoDict.put("name", pictureModel.getFile().getName());
            PictureAttr pictureAttr = ImageAttrUtil.getImageAttr(pictureModel.getFile());
            if (pictureAttr != null) {
                infoDict.put("size", pictureModel.getFile().length());
                infoDict.put("height", pictureAttr.getHeight());
                infoDict.put("width", pictureAttr.getWidth());
                Map<String, Object> gpsMap = new HashMap<>();
                gpsMap.put("lng", pictureAttr.getLongitude());
                gpsMap.put("lat", pictureAttr.getLatitude());
                gpsMap.put("alt", pictureAttr.getAltitude());
                infoDict.put("gps", gpsMap);
            } else {
                infoDict.put("size", 0);
                infoDict.put("height", 0);
                infoDict.put("width", 0);
                Map<String, Object> gpsMap = new HashMap<>();
                gpsMap.put("lng", 0);
                gpsMap.put("lat", 0);
                gpsMap.put("alt", 0);
                infoDict.put("gps", gpsMap);
            }
            infoList.add(infoDict);
        } catch (IOException e) {
            // Wrapped so it escapes the COS success callback; the callback's finally block still
            // releases the permit.
            throw new RuntimeException(e);
        }
    }

    private void requestJsonFile() {
        // Called with null rather than the biz id used for the saved info list.
        File jsonFile = FileUtils.getOverViewFile(getApplicationContext(), null);
        //外层
        Map<String, Object> overview = new HashMap<>();
        // Resulting shape: {dataSpaceId, type, rootPrefixPath, flag, datas:[{prefixPath, images,
        // imagesCount, from, vision, marker}]}.
        overview.put("dataSpaceId", qCloudModel.getSpaceId());
        overview.put("type", "SINGLE_PHOTO");
        overview.put("rootPrefixPath", qCloudModel.getStoreKey());
        overview.put("flag", strMd5);
        //中层
        List<Map<String, Object>> infoDisList = new ArrayList<>();
        Map<String, Object> info = new HashMap<>();
        info.put("prefixPath", "images/");
        //内层
        info.put("images", infoList);
        info.put("imagesCount", infoList.size());
        info.put("from", "android");
        info.put("vision", AppUtils.getVerName(getApplicationContext()));
        info.put("marker", MyToolUtils.getPhoneBrand());
        infoDisList.add(info);
        overview.put("datas", infoDisList);


        //将 Map 转换为 JSON 字符串
        Gson gson = new Gson();
        String strJsonFile = gson.toJson(overview);
        Log.d(TAG, "strJsonFile: " + strJsonFile);

        //将 JSON 字符串写入到文件中
        try {
            // FileWriter truncates any previous content; a write failure throws before the upload
            // starts, so no overview is sent and nothing is committed.
            FileWriter writer = new FileWriter(jsonFile);
            writer.write(strJsonFile);
            writer.close();
            Log.d(TAG, "文件写入成功");
        } catch (IOException e) {
            Log.e(TAG, "文件写入失败");
            throw new RuntimeException(e);
        }

        String bucket = qCloudModel.getBucket();
        // Placed directly under the store key, alongside the images/ prefix.
        String cosKey = qCloudModel.getStoreKey() + "overview.json";
        Log.d(TAG, "spaceId: " + qCloudModel.getSpaceId());
        String srcPath = jsonFile.getAbsolutePath();
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosKey, srcPath, null);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                float res = (float) progress / max;
                Log.d(TAG, "progress: " + res);
            }
        });

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Log.d(TAG, "overview 上传成功");
                // Success leads on to the commit or finish step.
                handleOverviewUploadedAction();
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException exception1) {
                //请求出错
                if (exception != null) {
                    exception.printStackTrace();
                    // A failure only broadcasts ERROR; the overview is not retried and no commit
                    // is made.
                    postUploadError(exception);
                } else {
                    exception1.printStackTrace();
                    postUploadError(exception1);
                }
            }
        });
    }

    private void saveUploadInfoList() {
        // Keyed by biz id, the same file downloadUploadInfoList reads on resume.
        File jsonFile = FileUtils.getOverViewFile(getApplicationContext(), qCloudModel.getBizId());
        //将 Map 转换为 JSON 字符串
        Gson gson = new Gson();
        // The whole list is rewritten after each success, so the file always holds every entry
        // gathered so far.
        String strJsonFile = gson.toJson(infoList);
        Log.d(TAG, "strJsonFile: " + strJsonFile);

        //将 JSON 字符串写入到文件中
        try {
            FileWriter writer = new FileWriter(jsonFile);
            writer.write(strJsonFile);
            writer.close();
            Log.d(TAG, "infoList 文件写入成功");
        } catch (IOException e) {
            Log.e(TAG, "infoList 文件写入失败");
            throw new RuntimeException(e);
        }
    }

    private void downloadUploadInfoList() {
        // A missing file raises an IOException, which is rethrown here and ends setup through
        // onError.
        File jsonFile = FileUtils.getOverViewFile(getApplicationContext(), qCloudModel.getBizId());
        try {
            BufferedReader reader = new BufferedReader(new FileReader(jsonFile));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            String strJsonFile = builder.toString();
            Log.d(TAG, "strJsonFile: " + strJsonFile);

            //将字符串反向解析为List集合
            Gson gson = new Gson();
            // Gson reads every JSON number into a Map<String, Object> as a Double.
            List<Map<String, Object>> mapList = gson.fromJson(strJsonFile, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            //将double类型的数据转为int类型
            for (Map<String, Object> map : mapList) {
                map.put("size", ((Double) map.get("size")).longValue());
                map.put("id", ((Double) map.get("id")).intValue());
                map.put("width", ((Double) map.get("width")).intValue());
                map.put("height", ((Double) map.get("height")).intValue());
            }
            Log.d(TAG, "mapList: " + mapList);
            if (infoList != null) {
                // The restored list replaces the current one entirely rather than being merged
                // with it.
                infoList = mapList;
                Log.d(TAG, "infoListCount: " + infoList.size());
                Log.d(TAG, "infoList1: " + infoList);
            }
        } catch (IOException e) {
            Log.e(TAG, "infoList 文件读取失败");
            throw new RuntimeException(e);
        }
    }

    private void postUploadProgress(int progress) {
        // Every progress update also resets the status code to UPLOADING.
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.UPLOADING);
        buildTaskStatus.setProgress(progress);
        sendMessage(buildTaskStatus);
    }

    private void postUploadFinish() {
        uploading = false;
        buildTaskStatus.setCode(BuildTaskStatus.StatusCode.UPLOAD_FINISH);
        buildTaskStatus.setProgress(100);
        buildTaskStatus.setMsg("上传成功");
        sendMessage(buildTaskStatus);
    }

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

    private void postUploadError(Throwable exception) {
        uploading = false;
        // Unknown-host failures get a fixed network message; any other exception uses its own
        // message, which may be null.
        if (exception instanceof UnknownHostException) {
            buildTaskStatus.setMsg("网络错误");
        } else {
            buildTaskStatus.setMsg(exception.getMessage());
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

    private void sendMessage(BuildTaskStatus buildTaskStatus) {
        Log.i(TAG, "sendMessage");
        if (buildTaskStatus == null) {
            return;
        }
        Intent intent = new Intent();
        // Sent through LocalBroadcastManager, so only receivers in this app's process registered
        // for this action receive it.
        intent.setAction(UploadBuildingTaskBroadCastReceiver.INTENT_ACTION_UPLOAD_BUILDING);
        intent.putExtra(UploadBuildingTaskBroadCastReceiver.KEY_BUNDLE_UPLOAD_BUILDING_STATUS, buildTaskStatus);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private BaseBean<String> commitTask() {
        try {
            String token = EarthApplication.getInstance().getAccessToken();
            // The GP value is cast to long, dropping any fraction (2.9 becomes 2). The call blocks
            // the calling thread.
            Call<BaseBean<String>> callTask = HttpService.getInstance().submitBuildTask(buildingTaskModel.getDataSitId(),
                    "ANDROID",
                    buildingTaskModel.getPictureList().size(),
                    (long) buildingTaskModel.getTotalGPValue(),
                    token);
            BaseBean<String> baseBean = callTask.execute().body();
            return baseBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The space name is group name + "_" + data site id, e.g. "Tower" and "42" give "Tower_42". On
     * an exception qCloudModel is cleared.
     */
    private void requestCreateDataSpace() {
        try {
            String token = EarthApplication.getInstance().getAccessToken();
            Call<BaseBean<QCloudModel>> call = HttpService.getInstance().requestCreateDataSpace(buildingTaskModel.getDataSitId()
                    , "DATA_SET_SINGLE_PHOTO", buildingTaskModel.getGroupName() + "_" + buildingTaskModel.getDataSitId()
                    , "DATA_SET_PHOTO", token);
            BaseBean<QCloudModel> baseBean = call.execute().body();
            // A null response body makes getData() throw, which the catch turns into a null
            // qCloudModel.
            qCloudModel = baseBean.getData();
        } catch (Exception e) {
            e.printStackTrace();
            qCloudModel = null;
            Log.e(TAG, "requestCreateDataSpaceErr:" + e.getLocalizedMessage());
        }
    }

    private void requestQueryDataSpace() {
        try {
            String token = EarthApplication.getInstance().getAccessToken();
            Call<BaseBean<List<QCloudModel>>> call = HttpService.getInstance().requestQueryDataSpaceList(buildingTaskModel.getDataSitId(), token);
            BaseBean<List<QCloudModel>> bean = call.execute().body();
            List<QCloudModel> modelList = bean.getData();
            // An existing space is reused, taking the first list entry, and is then replaced by
            // requestTmpDataSetSpace's result for that space id; with no spaces, one is created.
            if (modelList != null && modelList.size() > 0) {
                qCloudModel = modelList.get(0);
                requestTmpDataSetSpace();
            } else {
                requestCreateDataSpace();
            }
        } catch (IOException e) {
            qCloudModel = null;
            Log.e(TAG, "requestQueryDataSpaceErr:" + e.getLocalizedMessage());
        }
    }

    private void requestTmpDataSetSpace() {
        try {
            String token = EarthApplication.getInstance().getAccessToken();
            Call<BaseBean<QCloudModel>> call = HttpService.getInstance().requestTmpDataSpace(qCloudModel.getSpaceId(), token);
            BaseBean<QCloudModel> bean = call.execute().body();
            qCloudModel = bean.getData();
        } catch (IOException e) {
            // On an IOException, qCloudModel keeps the entry taken from the list.
            Log.e(TAG, "requestTmpDataSetSpaceErr:" + e.getLocalizedMessage());
        }

    }

    /**
     * Feeds the COS SDK with temporary credentials read from the data space model each time new
     * credentials are fetched.
     */
    public static class QCloudCredentialProvider extends BasicLifecycleCredentialProvider {
        private QCloudModel model;

        public QCloudCredentialProvider(QCloudModel qCloudModel) {
            model = qCloudModel;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String tmpSecretId = model.getAccessKey();
            String tmpSecretKey = model.getSecretKey();
            String sessionToken = model.getSessionToken();
            // SessionQCloudCredentials takes epoch seconds, so the apply time is divided by 1000
            // (5000 becomes 5) while the expire time is passed as is; the expire time must
            // therefore already be in seconds.
            long startTime = model.getApplyTime() / 1000;
            long expiredTime = model.getExpireTime();
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
        }
    }

    /**
     * Sends a HEAD request and returns true for status 200 through 399; any IOException, including
     * a malformed URL, returns false.
     */
    private boolean isWebsiteAccessible(String url) {
        try {
            URL u = new URL(url);
            HttpURLConnection huc = (HttpURLConnection) u.openConnection();
            huc.setRequestMethod("HEAD");
            int responseCode = huc.getResponseCode();
            if (responseCode >= 200 && responseCode <= 399) {
                return true;
            }
        } catch (IOException e) {
        }
        return false;
    }

    private int getProgress(int current, int total) {
        // The result truncates rather than rounds. For example, 2 of 3 gives 66, and 1 of 200
        // gives 0.
        float a = (float) current / (float) total;
        return (int) (a * 100);
    }

}
