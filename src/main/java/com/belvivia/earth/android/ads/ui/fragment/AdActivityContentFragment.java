/*
 * Shows the cached ad activity's title, date range and description, plus a fixed customer-service
 * QR image. Long-pressing the image or its save view saves the image to the gallery.
 * onActivityCreated first lets the base class create the view model and observer, then asks for
 * the cached activity, whose result reaches data2Ui through that observer. Saving captures the QR
 * view as a bitmap on the main thread and writes it on a background thread. It then posts back to
 * the main looper to close the progress dialog.
 */
package com.belvivia.earth.android.ads.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.databinding.FragmentAdActivityContentBinding;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.utils.ImageUtil;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.ViewUtils;

import java.text.SimpleDateFormat;

/**
 * 广告活动 活动内容 Fragment
 */
public class AdActivityContentFragment extends ActivityBaseFragment implements View.OnClickListener,
        View.OnLongClickListener {

    public static AdActivityContentFragment newInstance() {
        return new AdActivityContentFragment();
    }

    private FragmentAdActivityContentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAdActivityContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must follow super.onActivityCreated, which creates the view model this call uses.
        getCacheAdActivity();
        bindEvent();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == binding.saveErcode.getId()
                || v.getId() == binding.imageErcode.getId()) {
            saveImage(binding.imageErcode);
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
        return false;
    }

    private void bindEvent() {
        binding.saveErcode.setOnLongClickListener(this);
        binding.imageErcode.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void data2Ui(AdActivity adActivity) {

        if (adActivity == null) {
            return;
        }
        binding.adContentTitle.setText(adActivity.getName());
        try {
            // Both times are millisecond timestamps joined by a long dash, so a 5 March start and
            // 20 March end render as "03月05日——03月20日". A formatting exception is only printed,
            // leaving the subtitle as it was.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            String start = TimeUtils.millis2String(adActivity.getStartTime(), format);
            String end = TimeUtils.millis2String(adActivity.getEndTime(), format);
            binding.subTitleTime.setText(String.format("%s——%s", start, end));
        } catch (Exception e) {
            e.printStackTrace();

        }
        binding.activityContent.setText(adActivity.getDescription());
        // The QR image is the same remote image for every activity; nothing from adActivity is
        // used for it.
        Glide.with(binding.imageErcode)
                .load("https://cos.ap-guangzhou.myqcloud.com/YOUR_BUCKET_ID/common/config/Customer-Service-QR-Code.jpg")
                .into(binding.imageErcode);
    }

    private void saveImage(View view) {

        try {
            ProgresssDialogUtils.show(getContext());
            // The bitmap is read from the view on the main thread, before the background thread
            // starts, because views must be accessed on the UI thread.
            Bitmap bitmap = ViewUtils.loadBitmapFromView(view);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    boolean result = ImageUtil.saveImageToGallery(view.getContext(), bitmap);
                    if (result) {

                        // On success the progress dialog closes and the toast shows after 800 ms.
                        // Both run on the main looper because the save itself ran on a worker
                        // thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProgresssDialogUtils.dismiss();
                                ToastUtils.show(getContext(), "保存成功");
                            }
                        }, 800);

                    } else {
                        // close the progress dialog when saving failed
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ProgresssDialogUtils.dismiss();
                            }
                        });
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
