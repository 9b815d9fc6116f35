/*
 * Shows a generated video and lets the user share it to WeChat chat or moments, or save it
 * locally. The image and video arrive as base64 strings inside a BigBinder extra written by launch
 * and read back in initData. initData also writes the video to a file, and the share and download
 * listeners all use that file's path (video_path). Playback follows the visible lifecycle: onStart
 * builds a fresh player and onStop releases it, so the player field is non-null only between those
 * two calls.
 */
package com.belvivia.earth.android.me.login.wucwork.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityCreateMediaBinding;
import com.belvivia.earth.android.me.login.wucwork.utils.BigBinder;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

/**
 * @Package com.belvivia.earth.android.me.login.wucwork.activity
 * @Description: 生成视频页面
 */
public class CreateMediaActivity extends BaseActivity {

    private HeadViewImageViewHelper headViewHelper;
    private String url;
    private ModelDetail modelDetail;
    private ModelFrom modelFrom;
    private ActivityCreateMediaBinding binding;
    /**
     * Created in onStart via videoPlay and reset to null in onStop, so it is null whenever the
     * activity is stopped.
     */
    private SimpleExoPlayer player = null;
    private String base64Image, base64Video;
    /**
     * Local file path produced from base64Video; an empty or null value means conversion gave no
     * file, and the download button retries the conversion in that case.
     */
    private String video_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateMediaBinding.inflate(getLayoutInflater());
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
        headViewHelper.setTitle("生成视频");
    }

    private void initData() {
        // getExtras() is used without a null check, so the activity expects to be started through
        // launch, which always sets the "data" binder; the two strings are read back from that
        // binder rather than from plain string extras.
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        modelDetail = (ModelDetail) extras.getSerializable("modelDetail");
        modelFrom = (ModelFrom) extras.getSerializable("modelFrom");
        BigBinder bigBinder = (BigBinder) extras.getBinder("data");
        base64Image = bigBinder.getImageUrl();
        base64Video = bigBinder.getVideoUrl();
        Log.d("wuc", "跳转后视频流大小:" + base64Video.length());

        video_path = Utils.base64ToVideo(getActivity(), base64Video);
        // The image string is split at commas and element 1 is decoded, so it needs a prefix
        // followed by a comma, as in "data:image/png;base64,AAAA" where "AAAA" is decoded; a
        // string with no comma throws ArrayIndexOutOfBoundsException here.
        byte[] decode = Base64.decode(base64Image.split(",")[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

        binding.videoImage.setVisibility(View.GONE);

        binding.wechatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(getActivity(), "分享到微信");

                Log.e("wuc", "分享到微信");
                // The bitmap decoded in initData is captured by this listener and wrapped as the
                // video thumbnail on every click; a failure inside share() is caught and only
                // printed.
                UMVideo video = new UMVideo(video_path);
                video.setTitle(modelDetail.getName());//视频的标题
                UMImage umImage = new UMImage(getActivity(), bitmap);
                video.setThumb(umImage);
                try {
                    new ShareAction(getActivity())
                            .withMedia(video)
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
                ToastUtils.show(getActivity(), "分享到微信朋友圈");
                // Same sequence as the chat share, differing only in the WEIXIN_CIRCLE platform.
                UMVideo video = new UMVideo(video_path);
                video.setTitle(modelDetail.getName());//视频的标题
                UMImage umImage = new UMImage(getActivity(), bitmap);
                video.setThumb(umImage);
                try {
                    new ShareAction(getActivity())
                            .withMedia(video)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.downloadVideoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //若本地视频路径为空，先将视频流转化为本地视频
                if (TextUtils.isEmpty(video_path)) {
                    video_path = Utils.base64ToVideo(getActivity(), base64Video);
                }
                // Success is judged only by whether a path exists after the retry, so a path
                // already set in initData reports success without writing the file again.
                if (TextUtils.isEmpty(video_path)) {
                    ToastUtils.show(getActivity(), "下载视频失败");
                } else {
                    ToastUtils.show(getActivity(), "下载视频成功");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start and pairs with releasePlayer in onStop, so returning to the screen
        // builds a new player.
        videoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    private void initializePlayer() {
        player = new SimpleExoPlayer.Builder(getActivity())
                .build();

        binding.video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        binding.video.setPlayer(player);
        // Build the media item.
        MediaItem mediaItem = MediaItem.fromUri(base64Video);
        // Set the media item to be played.
        player.setMediaItem(mediaItem);
        player.setPlayWhenReady(true);
        // Prepare the player.
        player.prepare();
    }

    /**
     * The null check lets this run when no player exists, and clearing the field lets the next
     * onStart begin from scratch.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    private void videoPlay() {
        // Like the thumbnail, the video string must contain a comma, or split()[1] throws before
        // the player is built.
        String ret = base64Video.split(",")[1];
        byte[] decode = Base64.decode(ret, Base64.DEFAULT);
        initializePlayer();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }


    /**
     * Packs both base64 strings into a BigBinder stored with putBinder under "data", next to the
     * model objects and url; any exception while building or starting the intent is printed and no
     * screen opens.
     */
    public static void launch(Context context, String url, ModelDetail modelDetail, ModelFrom modelFrom, String base64Image, String base64Video) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, CreateMediaActivity.class);
            BigBinder bigBinder = new BigBinder(base64Image, base64Video);

            Bundle bundle = new Bundle();
            bundle.putBinder("data", bigBinder);
            bundle.putSerializable("modelDetail", modelDetail);
            bundle.putSerializable("modelFrom", modelFrom);
            bundle.putString("url", url);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
