/*
 * Builds a poster from a model's name, description, author and cover, plus a QR code made from the
 * share url. The user can save the poster to the gallery or share it to WeChat chat or moments.
 * launch puts the data into intent extras, initData fills the views, and the QR bitmap is
 * generated on a worker thread and posted back to the UI. Saving and sharing both capture the
 * poster container createPlaybillImageCons as a bitmap at click time, so the result shows whatever
 * images had loaded by then. onDestroy clears binding, and the QR callback checks it before
 * touching views.
 */
package com.belvivia.earth.android.me.login.wucwork.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.databinding.ActivityCreatePlaybillBinding;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.utils.ImageUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.ViewUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ShareInfo;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * @Package com.belvivia.earth.android.me.login.wucwork.activity
 * @Description: 生成海报页面
 */
public class CreatePlaybillActivity extends BaseActivity {

    private HeadViewImageViewHelper headViewHelper;
    private String url;
    private ModelDetail modelDetail;
    private ModelFrom modelFrom;
    private ActivityCreatePlaybillBinding binding;
    private ShareInfo shareInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreatePlaybillBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        initHelper();
        initData();

    }

    private void initHelper() {
        //头部
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle("生成海报");
        // Download saves the same container view that the two share buttons capture.
        binding.downloadPlaybillImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(binding.createPlaybillImageCons);
            }
        });
        binding.wechatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享图片到微信聊天页面
                Bitmap bitmap = ViewUtils.loadBitmapFromView(binding.createPlaybillImageCons);
                UMImage umImage = new UMImage(getActivity(), bitmap);
                // The poster image serves as its own thumbnail.
                umImage.setThumb(umImage);

                //检测是否安装微信
                boolean isInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                if (!isInstall) {
                    ToastUtils.show(getActivity(), "未安装微信，分享失败");
                    return;
                }
                try {
                    new ShareAction(getActivity())
                            .withMedia(umImage)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.friendCircleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享图片到微信朋友圈
                Bitmap bitmap = ViewUtils.loadBitmapFromView(binding.createPlaybillImageCons);
                UMImage umImage = new UMImage(getActivity(), bitmap);
                umImage.setThumb(umImage);

                //检测是否安装微信
                boolean isInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                if (!isInstall) {
                    ToastUtils.show(getActivity(), "未安装微信，分享失败");
                    return;
                }
                new ShareAction(getActivity())
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .share();
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        modelDetail = (ModelDetail) intent.getSerializableExtra("modelDetail");
        modelFrom = (ModelFrom) intent.getSerializableExtra("modelFrom");
        shareInfo = (ShareInfo) intent.getSerializableExtra("shareInfo");

        // Each text field shows empty text when modelDetail is null. The image loads pass null
        // instead, and since placeholder and error are both the default face drawable, that
        // drawable is what appears.
        binding.consName.setText(modelDetail != null ? modelDetail.getName() : "");
        binding.consDesc.setText(modelDetail != null ? modelDetail.getDescription() : "");
        binding.userName.setText(modelDetail != null ? modelDetail.getNickname() : "");
        Glide.with(this).load(modelDetail != null ? modelDetail.getAvatar() : null)
                .placeholder(R.drawable.ic_face_default)
                .error(R.drawable.ic_face_default).into(binding.userHead);

        // For work-space models the author name and avatar are replaced with the logged-in user's,
        // which requires a login bean with user info; this Glide load into userHead supersedes the
        // earlier one.
        if (modelFrom == ModelFrom.WORK_SPACE) {
            UserInfo userInfo = EarthApplication.getInstance().getLoginBean().getUser_info();
            binding.userName.setText(userInfo.getNickname());
            Glide.with(this).load(userInfo.getAvatar())
                    .placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default).into(binding.userHead);
        }
        Glide.with(this).load(modelDetail != null ? modelDetail.getCover() : null)
                .placeholder(R.drawable.ic_face_default)
                .error(R.drawable.ic_face_default).into(binding.consImage);

        // QR generation runs on a plain thread so it stays off the main thread; the cover
        // thumbnail and url fall back to empty strings when missing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Utils.generateQRCodeWithLogo(modelDetail != null ? modelDetail.getCoverThumb() : "", url != null ? url : "");
                //子线程中通过runOnUiThread更新ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may be destroyed while the QR is generated; onDestroy sets
                        // binding to null, so this check keeps the callback away from released
                        // views.
                        if (binding == null) {
                            return;
                        }
                        Glide.with(getActivity()).load(bitmap)
                                .placeholder(R.drawable.ic_face_default)
                                .error(R.drawable.ic_face_default)
                                .into(binding.userBarcode);
                    }
                });

            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }


    /**
     * All values go in as plain intent extras, with ModelDetail, ModelFrom and ShareInfo as
     * Serializable to match the getSerializableExtra casts in initData; exceptions are printed and
     * nothing starts.
     */
    public static void launch(Context context, String url, ModelDetail modelDetail, ModelFrom modelFrom, ShareInfo shareInfo) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, CreatePlaybillActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("modelDetail", modelDetail);
            intent.putExtra("modelFrom", modelFrom);
            intent.putExtra("shareInfo", shareInfo);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a progress dialog, captures the view on the calling thread, then saves on a worker
     * thread; in both outcomes the dialog is dismissed on the main looper.
     */
    private void saveImage(View view) {
        try {
            ProgresssDialogUtils.show(getActivity());

            // Captured before the worker starts, so the worker only writes an already rendered
            // bitmap and never reads views.
            final Bitmap screenShot = ViewUtils.loadBitmapFromView(view);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // When saving returns true, the dialog dismissal and the success toast are
                    // posted to the main looper 800 ms later; otherwise a failure toast is shown.
                    if (ImageUtil.saveImageToGallery(view.getContext(), screenShot)) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProgresssDialogUtils.dismiss();
                                ToastUtils.show(getActivity(), "保存成功");
                            }
                        }, 800);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ProgresssDialogUtils.dismiss();
                                ToastUtils.show(getActivity(), "保存失败");
                            }
                        });
                    }
                }
            }.start();
        } catch (Exception e) {
            // This catch covers only the setup on the calling thread; exceptions thrown inside the
            // worker's run are outside its reach.
            e.printStackTrace();
        }
    }

}
