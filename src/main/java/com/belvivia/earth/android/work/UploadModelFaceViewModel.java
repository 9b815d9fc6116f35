/*
 * Uploads a cover image for a data set and publishes the result as a BaseBean through LiveData.
 * The Bitmap entry saves the image to a file on a new thread and then calls the path entry, which
 * sends a multipart request with the current access token. A success response, a server error
 * message, a parse failure and a network error are each turned into a BaseBean with code 0 or -1
 * and posted. Results use postValue, so they can be sent from any thread. getUploadFaceLiveData
 * must run before an upload, because the uploads write to the field without creating it.
 */
package com.belvivia.earth.android.work;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.utils.ImageUtil;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UploadModelFaceViewModel extends ViewModel {

    private MutableLiveData<BaseBean> uploadFaceLiveData;

    /**
     * Created lazily on first call; the upload paths assume it already exists.
     */
    public MutableLiveData<BaseBean> getUploadFaceLiveData() {
        if (uploadFaceLiveData == null) {
            uploadFaceLiveData = new MutableLiveData<>();
        }
        return uploadFaceLiveData;
    }

    public void uploadModelFace(Context context, Bitmap bitmap, String dataSetId) {
        // Writing the bitmap to disk happens off the calling thread, and the network request is
        // then started from this worker thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String imagePath = ImageUtil.saveImage(context, bitmap);
                // A null or empty path posts a failure and skips the upload.
                if (TextUtils.isEmpty(imagePath)) {
                    uploadFaceLiveData.postValue(new BaseBean<>(-1, "获取封面图片失败"));
                    return;
                }
                uploadModelFace(imagePath, dataSetId);
            }
        }.start();
    }

    public void uploadModelFace(String imagePath, String dataSetId) {
        File file = new File(imagePath);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().uploadModelFace(dataSetId, accessToken, body)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String cacheKey) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // optInt yields 0 when "code" is missing or not a number, so such a
                            // response takes the success branch.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                try {
                                    // Even with code 0, a non-empty msg other than the literal
                                    // "null" counts as failure: {"code":0,"msg":"x"} posts (-1,
                                    // "x"), while an absent msg (optString gives "") or "null"
                                    // posts success.
                                    if (!TextUtils.isEmpty(jsonObject.optString("msg"))  &&!"null".equals(jsonObject.optString("msg"))) {
                                        uploadFaceLiveData.postValue(new BaseBean<>(-1, jsonObject.optString("msg")));
                                        return;
                                    }
                                    uploadFaceLiveData.postValue(new BaseBean<>(0, "封面修改成功"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String msg = jsonObject.optString("msg");
                                uploadFaceLiveData.postValue(new BaseBean<>(-1, msg));
                            }
                        } catch (Exception e) {
                            // 响应解析失败时按失败处理
                            uploadFaceLiveData.postValue(new BaseBean<>(-1, e.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        try {
                            Gson gson = new Gson();
                            // The error message is tried as BaseBean JSON; Gson returns null for
                            // null or empty input, which falls back to a plain failure, and
                            // non-JSON text throws into the catch below.
                            BaseBean baseBean = gson.fromJson(e.getMessage(), BaseBean.class);
                            if (baseBean == null) {
                                baseBean = new BaseBean<>(-1, e.getMessage());
                            }
                            uploadFaceLiveData.postValue(baseBean);
                        } catch (Exception ex) {
                            uploadFaceLiveData.postValue(new BaseBean<>(-1, e.getMessage()));
                        }
                    }
                }));
    }
}
