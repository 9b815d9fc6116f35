/*
 * Lets the user replace their avatar with a camera shot or an album image, shows the new picture
 * rounded in place and uploads it as a multipart file. onCreate restores the saved camera paths,
 * reads the passed user info and shows the current avatar. The header's right icon opens a popup
 * whose callbacks check the camera and storage permissions before starting the camera or the
 * picker. A camera result is recompressed into a second temp file before upload, while an album
 * pick goes through a system crop step whose output file is uploaded. A successful upload posts an
 * update event on EventBus and closes the screen.
 */
package com.belvivia.earth.android.me.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.Permission.PermissionManager;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.modle.UserInfoUpdateMsg;
import com.belvivia.earth.android.me.login.widget.TakePicturePopupWindow;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.google.gson.Gson;
import com.lx.permission.PermissionUtil;
import com.lx.permission.SuccessCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditUserIconActivityV2 extends BaseActivity implements TakePicturePopupWindow.OnTakePictureClickListener {

    /**
     * Both permissions are checked and requested together on either path, so the camera and the
     * album each need camera and storage access granted.
     */
    final String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private static final String KEY_USER_INFO = "key_user_info";
    private static final String KEY_PHOTO_PATH = "key_photo_path";
    private static final String KEY_COMPRESS_PATH = "key_compress_path";

    /**
     * Passed to requestPermission2 so its grant callback knows which action to retry; these are
     * separate from the request codes below.
     */
    private final int TKAE_PHOTO = 0;
    private final int SELECT_PICTURE = 1;

    /**
     * Request codes matched in onActivityResult: the camera capture, the picked album image, then
     * the crop result.
     */
    private final int CAMERA_REQ_CODE = 1000;
    private final int ALBUM_REQ_CODE = 1001;
    private final int CROP_REQ_CODE = 1002;

    /**
     * Crop output size in pixels, sent as outputX and outputY; with the 1:1 aspect the crop aims
     * for a 400 by 400 image.
     */
    private int mHeight = 400;
    private int mWidth = 400;

    ImageView userIconIv;
    HeadViewImageViewHelper headViewHelper;
    /**
     * mCurrentPhotoPath is the full-size camera file and mCurrentCompressFile the recompressed
     * copy that is uploaded; createImageFile sets both, and onSaveInstanceState keeps them across
     * recreation.
     */
    String mCurrentPhotoPath;
    /**
     * Crop target file; on Android R and later it is replaced after cropping by the file FileUtils
     * resolves from its shared uri.
     */
    File imageCropFile;
    File mCurrentCompressFile;
    View rootView;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_icon);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Runs first so imageUri already holds a file URI before the album intent reads it.
        initFilePath();
        // The camera app can run while this activity is destroyed; restoring the paths lets
        // showCameraImage find the capture instead of returning on an empty path.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
            String compressPath = savedInstanceState.getString(KEY_COMPRESS_PATH);
            if (compressPath != null) {
                mCurrentCompressFile = new File(compressPath);
            }
        }
        // The extra is read inside try/catch, so a missing or unreadable value leaves userInfo
        // null, which dataUi tolerates.
        try {
            userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initWidget();
        initHeadHelper();

        dataUi(userInfo);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The compress path is stored only once a camera capture has created it.
        outState.putString(KEY_PHOTO_PATH, mCurrentPhotoPath);
        if (mCurrentCompressFile != null) {
            outState.putString(KEY_COMPRESS_PATH, mCurrentCompressFile.getAbsolutePath());
        }
    }

    private void initWidget() {
        userIconIv = findViewById(R.id.edit_user_icon);
        rootView = findViewById(R.id.edit_user_icon_root);
    }

    private void initHeadHelper() {
        headViewHelper = new HeadViewImageViewHelper(this);
        headViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headViewHelper.setRightIv(R.drawable.ic_more_h, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's photo and album buttons call back into onTakePhotoClick and
                // onSelectPictureClick.
                showPopUpWindow();
            }
        });
        headViewHelper.setTitle("头像");
    }

    /**
     * Shows the current avatar URL rounded; with no user info or an empty avatar the view keeps
     * its layout default.
     */
    private void dataUi(UserInfo userInfo) {
        if (null != userInfo && !TextUtils.isEmpty(userInfo.getAvatar())) {
            Glide.with(userIconIv.getContext())
                    .load(userInfo.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                    .into(userIconIv);
        }
    }

    /**
     * Starts this screen with the user passed as a Parcelable extra under KEY_USER_INFO, the key
     * onCreate reads back.
     */
    public static void launch(Context context, UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra(KEY_USER_INFO, (Parcelable) userInfo);
        intent.setClass(context, EditUserIconActivityV2.class);
        context.startActivity(intent);
    }

    private void showPopUpWindow() {
        TakePicturePopupWindow takePictureW = new TakePicturePopupWindow(this);
        takePictureW.setClickListener(this);
        takePictureW.showAsDropDown(rootView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("LLLL", " BaseActivity onActivityResult");
        // Results other than RESULT_OK, such as a cancelled camera or crop, match no branch and
        // change nothing.
        if (requestCode == CAMERA_REQ_CODE && resultCode == Activity.RESULT_OK) { // 当请求code等于REQ_CAMERA_CODE，视为相机跳转过来的返回结果
            showCameraImage(); // 3.调用图片处理
        } else if (requestCode == ALBUM_REQ_CODE && resultCode == Activity.RESULT_OK) {
            //如果是直接从相册获取
            Uri uri = data.getData();

            // The picked image is not shown directly; it goes to cropImg, and the cropped file
            // arrives later under CROP_REQ_CODE.
            cropImg(uri);
        } else if (requestCode == CROP_REQ_CODE && resultCode == Activity.RESULT_OK) {
            if (imageCropFile != null && imageCropFile.getAbsolutePath() != null) {
                // From Android R the crop wrote to FileUtils.uri rather than a file URI, so the
                // file is resolved again from that uri before display and upload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (FileUtils.uri != null) {
                        imageCropFile = FileUtils.getCropFile(this, FileUtils.uri);
                    }
                }
                showAlbumImage();
            }

        }
    }

    /*
        选择图片
    */
    public void selcetPicture() {
        // When a permission is missing, the dialog flow calls this method again after a grant,
        // which re-checks and then opens the album.
        if (!checkPermission(permissions)) {
            requestPermission2(permissions, SELECT_PICTURE);
            return;
        }
        openAlbum();
    }

    /*
        拍照
    */
    public void takePhoto() {
        if (!checkPermission(permissions)) {
            requestPermission2(permissions, TKAE_PHOTO);
            return;
        }
        openCamera();
    }


    /*
        打开相册
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, ALBUM_REQ_CODE);
    }

    /*
        拍照
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有可处理拍照的Activity
        if (intent.resolveActivity(getPackageManager()) != null) {
            // If the temp files can't be created, the camera is not started and the tap has no
            // visible effect.
            File imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageFile != null) {
                // A content URI from the app's FileProvider, authority packageName plus
                // .fileprovider, lets the camera app write into this app's storage.
                imageUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider", imageFile);
                // 设置图片的保存地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAMERA_REQ_CODE);
            }
        }
    }

    //剪裁图片
    public void cropImg(Uri uri) {
        // Uses the system crop action with a square box; return-data false asks the crop app to
        // write to EXTRA_OUTPUT instead of returning a bitmap in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", mWidth);//输出图片大小
        intent.putExtra("outputY", mHeight);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);//黑边
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出图片格式

        // The crop output file comes from FileUtils; if it is null no crop is started and the pick
        // is dropped.
        imageCropFile = FileUtils.createImageFile(getApplicationContext(), true);
        if (imageCropFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R and later the output target is FileUtils.uri rather than a file URI;
                // onActivityResult reads the same field back.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.uri);

            } else {
                imageUri = Uri.fromFile(imageCropFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            System.out.println("uritempFile => " + imageUri);
            startActivityForResult(intent, CROP_REQ_CODE);
        }


    }

    private File createImageFile() throws IOException {
        // Prefix uses a timestamp to the second; createTempFile adds a unique part, so two
        // captures in the same second still get different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File imageFile = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        // A second empty file is made now to receive the recompressed JPEG in showCameraImage;
        // both files live in the app's external Pictures directory.
        File compressFile = File.createTempFile(imageFileName + "_compress", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        // 保存文件路径
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        mCurrentCompressFile = compressFile;
        return imageFile;
    }

    private void initFilePath() {
        // Builds a timestamped jpg path under the cache's earth folder and creates the folder; the
        // file itself is not created, only its file URI is kept in imageUri.
        String savePath = getActivity().getCacheDir()
                .getAbsolutePath() + File.separator + "earth";

        //这里指定了图片的名字和其父容器
        File file = new File(savePath + File.separator + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
    }

    /*
            拍照点击回调
         */
    @Override
    public void onTakePhotoClick(View view) {
        // Permissions are checked here and again inside takePhoto, so after a grant the action
        // still goes through takePhoto's own check.
        if (!checkPermission(permissions)) {
            requestPermission2(permissions, TKAE_PHOTO);
            return;
        }
        takePhoto();
    }

    /*
        选择图片点击回调
     */
    @Override
    public void onSelectPictureClick(View view) {
        // Same gate as the photo callback, retrying through selcetPicture after a grant.
        if (!checkPermission(permissions)) {
            requestPermission2(permissions, SELECT_PICTURE);
            return;
        }
        selcetPicture();
    }


    /**
     * Shared target URI: set in initFilePath, replaced by the FileProvider URI in openCamera and
     * by the crop file's URI before Android R.
     */
    Uri imageUri = null;

    /*
        显示相机的图片
     */
    private void showCameraImage() {
        // An empty path means no capture file was set up, so there is nothing to process.
        if (TextUtils.isEmpty(mCurrentPhotoPath)) {
            return;
        }

        // The full capture is decoded, round-tripped through JPEG at quality 20 to shed detail,
        // then written at quality 80 into the compress file; only that file is uploaded.
        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
        bitmap = compressBitmap(bitmap, 20);
        try (FileOutputStream fos = new FileOutputStream(mCurrentCompressFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            Log.d("WANG: ", "mCurrentCompressFile: " + mCurrentCompressFile.getAbsolutePath());
            uploadUserImage(mCurrentCompressFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The preview shows the original full-size capture, not the uploaded copy; memory and disk
        // caching are off so the view decodes the file fresh.
        Glide.with(userIconIv.getContext())
                .load(mCurrentPhotoPath)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()).skipMemoryCache(true)) // 圆角
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 关闭本地缓存
                .into(userIconIv);



    }

    private void showAlbumImage() {
        if (TextUtils.isEmpty(imageCropFile.getAbsolutePath())) {
            return;
        }
        // Displays the cropped file with caching off, then uploads that same file.
        Glide.with(userIconIv.getContext())
                .load(imageCropFile)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform())
                        .skipMemoryCache(true)) // 圆角
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 关闭本地缓存
                .into(userIconIv);

        uploadUserImage(imageCropFile.getAbsolutePath());
    }

    /*
        压缩图片
     */
    private Bitmap compressBitmap(Bitmap bitmap, int quality) {
        // Encodes to JPEG at the given quality and decodes the bytes back, giving a new bitmap
        // with the lossy artifacts while its pixel size stays the same.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    /*
       上传头像图片
    */
    private void uploadUserImage(String imagurl) {
        if (TextUtils.isEmpty(imagurl)) {
            return;
        }

        File file = new File(imagurl);
        // The file is sent as form field file under its own name, with multipart/form-data as the
        // part's media type; the access token comes from the application singleton.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        String accessToken = EarthApplication.getInstance().getAccessToken();

        // The subscriber gets IDialog.FORBID_LOADING and reports the outcome through the listener
        // below.
        HttpService.getInstance().uploadUserIcon(accessToken, part).compose(new ConvertSchedulersNoCode<>())
                .subscribe(
                        new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING,
                                new SimpleNetResponseListener<String>() {
                                    @Override
                                    public void onSucceed(String result, String obj) {
                                        try {
                                            JSONObject response = new JSONObject(result);
                                            // A code other than 0 is a failure and only its msg is
                                            // toasted; a missing code reads as 0 and so counts as
                                            // success.
                                            if (response.optInt("code") != 0) {
                                                String msg = response.optString("msg");
                                                showToast(msg);
                                                return;
                                            }
                                            try {
                                                // A server msg is shown when present and not the
                                                // literal text null, otherwise a default success
                                                // text; then UserInfoUpdateMsg tells subscribers to
                                                // refresh and the screen closes.
                                                if (!TextUtils.isEmpty(response.optString("msg")) && !"null".equals(response.optString("msg"))) {
                                                    showToast(response.optString("msg"));
                                                } else {
                                                    showToast("图像修改成功");
                                                }
                                                EventBus.getDefault().post(new UserInfoUpdateMsg());
                                                finish();
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        } catch (Exception e) {
                                            // A body that is not valid JSON ends the callback with
                                            // no toast and no finish.
                                            return;
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        try {
                                            // The error message is tried as JSON for a BaseBean
                                            // msg; if that parse fails the raw message is toasted.
                                            BaseBean baseBean = new Gson().fromJson(e.getMessage(), BaseBean.class);
                                            showToast(baseBean.getMsg());
                                        } catch (Exception exception) {
                                            showToast(e.getMessage());
                                        }
                                    }
                                }));
    }

    @Override
    public void showToast(String s) {
        // Toast failures are caught and printed so a late callback can't crash the screen.
        try{
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
            权限请求
     */
    private void requestPermission2(String permissions[], int position) {
        // An explanation dialog comes first; only its positive button requests the permissions,
        // and on grant the action chosen by position is retried, which checks the permissions
        // again.
        PermissionManager.showRequestDialog(getActivity(), "为了更换您的头像, 我们需要申请您设备的拍照权限以及媒体权限来获取照片", new PermissionManager.PermissionDialogClickListener() {
            @Override
            public void onPositiveClick() {
                PermissionUtil.request(getActivity(), permissions, new SuccessCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (position == TKAE_PHOTO) {
                            takePhoto();
                        } else if (position == SELECT_PICTURE) {
                            selcetPicture();
                        }
                    }
                });
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
