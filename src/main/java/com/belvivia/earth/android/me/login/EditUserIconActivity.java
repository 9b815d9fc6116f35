/*
 * Shows the user's current avatar and lets them replace it with a camera photo or a gallery
 * picture. Both are cropped to a square through the TakePhoto library that this activity extends.
 * The header's right icon opens a TakePicturePopupWindow whose two buttons call back into
 * takePhoto or selcetPicture. Each of these sets compression and options, then hands the library
 * imageUri, a path built once in onCreate. On success, takeSuccess passes the images to showImg,
 * which displays the first one at once and uploads it as multipart form data. A code 0 reply posts
 * EditUserInfoNameSuccess and closes the screen.
 */
package com.belvivia.earth.android.me.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.modle.EditUserInfoNameSuccess;
import com.belvivia.earth.android.me.login.widget.TakePicturePopupWindow;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditUserIconActivity extends TakePhotoActivity implements TakePicturePopupWindow.OnTakePictureClickListener {
    /**
     * Target crop and compression size. Equal values give a 1:1 crop aspect and a 400-pixel
     * compression limit.
     */
    private int mHeight = 400;
    private int mWidth = 400;

    /**
     * Output location for capture and crop, set by initFilePath in onCreate before any pick can
     * start.
     */
    Uri imageUri = null;
    private static final String KEY_USER_INFO = "key_user_info";


    UserInfo userInfo;

    View rootView;
    ImageView userIconIv;
    HeadViewImageViewHelper headViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_icon);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Must run before the popup is used, since both pick paths pass imageUri to the library.
        initFilePath();


        try {
            userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWidget();
        initHeadHelper();
        dataUi(userInfo);

    }

    private void initWidget() {
        userIconIv = findViewById(R.id.edit_user_icon);
        rootView = findViewById(R.id.edit_user_icon_root);
    }

    private void initHeadHelper() {
        headViewHelper = new HeadViewImageViewHelper(EditUserIconActivity.this);
        headViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditUserIconActivity.this.finish();
            }
        });

        headViewHelper.setRightIv(R.drawable.ic_more_h, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpWindow();
            }
        });
        headViewHelper.setTitle("头像");
    }

    private void dataUi(UserInfo info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getAvatar())) {
            Glide.with(userIconIv.getContext()).load(info.getAvatar()).
                    apply(RequestOptions.bitmapTransform(new GlideRoundTransform())).into(userIconIv);
        }
    }


    public static void launch(Context context, UserInfo info) {
        Intent intent = new Intent();
        intent.putExtra(KEY_USER_INFO, (Parcelable) info);
        intent.setClass(context, EditUserIconActivity.class);
        context.startActivity(intent);
    }


    private void showPopUpWindow() {
        TakePicturePopupWindow popupWindow = new TakePicturePopupWindow(this);
        popupWindow.setClickListener(this);
        // The popup is anchored below the root view; its clicks come back through onTakePhotoClick
        // and onSelectPictureClick.
        popupWindow.showAsDropDown(rootView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void selcetPicture() {

        TakePhoto takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto, false);// 从相册中选择图片，并剪裁
        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
    }

    public void takePhoto() {
        TakePhoto takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto, true);// 拍照获取新图片，并剪裁
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }


    /**
     * Names the file by the current time in milliseconds under a temp folder on external storage,
     * so each screen opening gets a new path. Only the folder is created here, not the file.
     */
    private void initFilePath() {
        //创建存放图片的路径
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);//图片路径
    }


    private CropOptions getCropOptions() {
        int height = mHeight;
        int width = mWidth;

        CropOptions.Builder builder = new CropOptions.Builder();
        // An aspect of 400:400 means a square crop. setWithOwnCrop(true) selects the TakePhoto
        // library's own crop screen.
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * 拍照和相册获取图片均可设置压缩
     */
    private void configCompress(TakePhoto takePhoto) {
        // 102400 equals 100 × 1024. With mWidth and mHeight both 400, setMaxPixel receives 400.
        // enableReserveRaw(true) asks the library to keep the uncompressed original as well.
        int maxSize = Integer.parseInt("102400");

        int width = mWidth;
        int height = mHeight;

        CompressConfig config =
                new CompressConfig.Builder().setMaxSize(maxSize)
                        .setMaxPixel(width >= height ? width : height)
                        .enableReserveRaw(true)
                        .create();

        takePhoto.onEnableCompress(config, false);
    }


    private void configTakePhotoOption(TakePhoto takePhoto, boolean useOwnGallery) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //是否使用TakePhoto自带相册
        builder.setWithOwnGallery(useOwnGallery);
        //纠正拍照的照片旋转角度
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Cancel and failure keep the library's default handling; nothing is shown or uploaded on
     * these paths.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The library's own handling runs first; only then is the result displayed and uploaded.
        super.takeSuccess(result);

        showImg(result.getImages());

    }


    @Override
    public void onTakePhotoClick(View view) {
        takePhoto();
    }

    @Override
    public void onSelectPictureClick(View view) {
        selcetPicture();
    }

    private void showImg(ArrayList<TImage> imageUrlList) {
        //处理图像
        if (imageUrlList == null || imageUrlList.size() == 0) {
            // An empty result only shows a failure toast; the old avatar stays and nothing is
            // sent.
            ToastUtils.show(EditUserIconActivity.this, "更改图像失败");
            return;
        }

        String imageUrl;
        // Only the first image is used. Its compressed path is preferred, and the original path is
        // used when compression left none.
        if (TextUtils.isEmpty(imageUrlList.get(0).getCompressPath())) {
            imageUrl = imageUrlList.get(0).getOriginalPath();
        } else {
            imageUrl = imageUrlList.get(0).getCompressPath();
        }

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }


        //glide显示图像
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideRoundTransform()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        // Memory and disk caching are turned off, so Glide decodes this local file afresh instead
        // of showing an earlier cached image.
        Glide.with(userIconIv.getContext()).load(imageUrl).apply(requestOptions).into(userIconIv);

        //提交图片
        uploadUserImage(imageUrl);

    }

    private void uploadUserImage(String imageurl) {
        if (TextUtils.isEmpty(imageurl)) {
            return;
        }
        File file = new File(imageurl);
        // The file is sent as form field "file" under its own name, together with the
        // application's access token.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        String userToken = EarthApplication.getInstance().getAccessToken();

        HttpService.getInstance().uploadUserIcon(userToken,body).
                compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String flag) {


                        try {
                            JSONObject object = new JSONObject(data);
                            // optInt returns 0 when "code" is absent, so such a reply is also
                            // handled as success.
                            if (object.optInt("code") == 0) {
                                //修改成功
                                try {
                                    if (!TextUtils.isEmpty(object.optString("msg")) && !"null".equals(object.optString("msg"))) {
                                        showToast(object.optString("msg"));
                                    } else {
                                        showToast("图像修改成功");
                                    }

                                    // The event is posted and the screen closed whether the server
                                    // message or the default toast was shown.
                                    EditUserInfoNameSuccess edimsg = new EditUserInfoNameSuccess();
                                    EventBus.getDefault().post(edimsg);
                                    EditUserIconActivity.this.finish();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                //修改失败
                                String msg = object.optString("msg");
                                showToast(msg);
                            }

                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error message may itself be JSON. It is parsed as a BaseBean to show
                        // the server's msg, and if parsing or reading it throws, the raw message
                        // is shown instead.
                        try {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(e.getMessage(), BaseBean.class);
                            showToast(baseBean.getMsg());
                        } catch (Exception exception) {
                            showToast(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Used by the upload callbacks, both for HttpSubscriber's context and for toasts.
     */
    public Activity getActivity() {
        return this;
    }

    public void showToast(String msg) {
        try {
            // Any exception from building or showing the toast is caught and printed, so a
            // callback arriving late cannot crash here.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
