/*
 * Shows a customer-service screen with a QR image loaded from a remote address, a button that
 * opens the dialer with a fixed number, and a button that saves the shown QR image to the gallery.
 * Saving takes a bitmap of the image view on the main thread, writes it to the gallery on a new
 * background thread, then returns to the main looper to close the progress dialog. Click listeners
 * are set in onCreateView, while the header and image load run later in onActivityCreated.
 */
package com.belvivia.earth.android.setting.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ConnectServicesFragmentBinding;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.utils.ImageUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.ViewUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

public class ConnectServicesFragment extends Fragment {

    private DeleteAccountViewModel mViewModel;

    ConnectServicesFragmentBinding binding;
    HeadViewImageViewHelper headViewHelper;

    public static ConnectServicesFragment newInstance() {
        return new ConnectServicesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ConnectServicesFragmentBinding.inflate(inflater, container, false
        );
        bindEvent();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(DeleteAccountViewModel.class);

        initHelper();
        data2Ui();
    }

    private void initHelper() {
        headViewHelper = new HeadViewImageViewHelper(getActivity());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle(getString(R.string.connection_services));

    }

    private void data2Ui() {
        // Glide.with(view) ties the request to the lifecycle of the screen that holds the view, so
        // the load stops when that screen goes away.
        Glide.with(binding.imageErcode).load(
                "https://cdn.example/common/config/Customer-Service-QR-Code.jpg").into(
                binding.imageErcode);
    }

    private void bindEvent() {
        binding.connectionServicesTelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call. If no app can handle it, startActivity throws and the toast says the
                    // device cannot make calls.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "12345678900"));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), "您的设备不支持拨打电话",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage(binding.imageErcode);
            }
        });
    }

    /**
     * 保存二维码图片
     */
    private void saveImage(View view) {
        // The catch covers only the steps run here: showing the dialog, taking the bitmap and
        // starting the thread. An exception inside the background thread is not caught by it.
        try {
            ProgresssDialogUtils.show(getContext());
            // The bitmap is taken before the thread starts so the view is read on the UI thread
            // and only the gallery write runs in the background.
            Bitmap bitmap = ViewUtils.loadBitmapFromView(view);
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (ImageUtil.saveImageToGallery(view.getContext(), bitmap)) {

                        // On success the dialog is closed and the toast shown after an 800 ms
                        // delay. On failure the dialog is closed at once with no message.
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
                            }
                        });
                    }
                }
            };
            thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
