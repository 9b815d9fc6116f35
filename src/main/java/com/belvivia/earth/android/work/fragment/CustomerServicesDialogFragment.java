/*
 * Presents a bottom sheet with a QR image loaded by Glide from a fixed remote address, a dial
 * action and a save-to-gallery action. The view is inflated through view binding in onCreateView,
 * and the three controls are looked up in onViewCreated. The controls only get click listeners in
 * onActivityCreated, so onClick relies on that order having filled the view fields. Saving draws
 * the image view into a bitmap on the main thread and writes it to the gallery on a new thread.
 * The progress dismissal and result toast are then posted back to the main looper.
 */
package com.belvivia.earth.android.work.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentCustomerServicesDialogBinding;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.utils.ImageUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * classname: CustomerServicesDialogFragment
 *
 */
public class CustomerServicesDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set to null in onDestroyView, so the fragment stops referring to the inflated views once
     * they are destroyed.
     */
    private FragmentCustomerServicesDialogBinding binding;
    private TextView callTv;
    private TextView saveImageTv;
    private ImageView closeIv;

    public static CustomerServicesDialogFragment newInstance() {
        return new CustomerServicesDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentCustomerServicesDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        callTv = view.findViewById(R.id.connection_services_tel_action);
        saveImageTv = view.findViewById(R.id.save_image);
        closeIv = view.findViewById(R.id.close_iv);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, so the frameless style and the dialog
        // theme apply to it.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view's id with the ids of the three stored controls; a click from
        // any other view does nothing.
        if (v.getId() == callTv.getId()) {
            call();
        } else if (v.getId() == saveImageTv.getId()) {
            saveImage(binding.imageErcode);
        } else if (v.getId() == closeIv.getId()) {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps run after onCreateView and onViewCreated, so the binding and the three
        // control fields are already set.
        data2Ui();
        bindEvent();
    }

    private void data2Ui() {
        Glide.with(binding.imageErcode)
                .load("https://files.example/common/config/customer-service-qr-code.jpg")
                .into(binding.imageErcode);
    }


    private void bindEvent() {
        callTv.setOnClickListener(this);
        saveImageTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    private void call() {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. If no activity handles
            // it, startActivity throws and the catch shows a toast instead.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "10000000000");
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), "您的设备不支持拨打电话", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveImage(View view) {
        try {
            ProgresssDialogUtils.show(getContext());
            // The bitmap is taken on the main thread because it draws the view; only the gallery
            // write moves to the worker thread.
            Bitmap bitmap = ViewUtils.loadBitmapFromView(view);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (ImageUtil.saveImageToGallery(view.getContext(), bitmap)) {
                        // On success the progress dialog closes after an 800 ms delay; on failure
                        // it closes at once. Both paths post to the main looper because the dialog
                        // and toast must be touched on the UI thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProgresssDialogUtils.dismiss();
                                ToastUtils.show(getContext(), "保存成功");
                            }
                        }, 800);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ProgresssDialogUtils.dismiss();
                                ToastUtils.show(getContext(), "保存失败");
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
