/*
 * Shows a finished certificate for a scene. The model detail and cert info arrive in the argument
 * bundle. The view model is then asked for the cert detail of that model, and each successful
 * answer replaces the stored cert info and refills the card. The card view, layout1, is
 * snapshotted to a bitmap both for saving to the gallery and for sharing. The header holds the
 * back and share icons, and the view-data button hands both objects on to the detail fragment
 * under the same argument keys.
 */
package com.belvivia.earth.android.blockchain.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.blockchain.model.CertInfo;
import com.belvivia.earth.android.databinding.FragmentBlockChainCertSuccessBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ImageUtil;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.ViewUtils;
import com.belvivia.earth.android.widget.popupwindow.SharePopupWindow;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.ui.ShareViewModel;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class BlockChainCertSuccessFragment extends BaseFragment {

    /**
     * Argument keys for the model detail and cert info; BlockChainPostConfirmFragment declares the
     * same strings, so one bundle layout serves both screens and the detail fragment launched from
     * here.
     */
    public static final String KEY_CHANGJING_DETAIL = "key_changjing_detail";
    public static final String KEY_BLOCK_CHAIN_CERT = "key_block_chain_cert";
    FragmentBlockChainCertSuccessBinding binding;
    ShareViewModel mShareViewModel;
    // * 变量作用域上, 将 ViewModel 的获取放在成员变量中
    private BlockChainlViewModel mBlockChainViewModel;
    private ModelDetail modelDetail;
    /**
     * Starts as the argument value and is replaced by each successful cert detail response, so the
     * view-data button passes the latest one received.
     */
    private CertInfo mCertInfo;

    public BlockChainCertSuccessFragment() {
    }

    public static BlockChainCertSuccessFragment newInstance() {
        return new BlockChainCertSuccessFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no argument bundle was set, getArguments() returns null, the exception is caught here
        // and both fields stay null.
        try {
            modelDetail = (ModelDetail) getArguments().getSerializable(KEY_CHANGJING_DETAIL);
            mCertInfo = (CertInfo) getArguments().getSerializable(KEY_BLOCK_CHAIN_CERT);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBlockChainCertSuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Wires the shared header: back finishes the host activity, the share icon opens the share
     * popup, and the title is fixed text.
     */
    private void initHeadHelper(View view) {
        HeadViewImageViewHelper helper = new HeadViewImageViewHelper(view);
        helper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().finish();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        helper.setRightIv(R.drawable.v126_icon_share_cert, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showShareBoard();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        helper.setTitle("认证证书");
    }

    @Override
    protected void initView() {
        initHeadHelper(binding.getRoot());
    }

    @Override
    protected void bindEvent() {
        binding.saveCertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves a snapshot of the certificate card view only, not the whole screen.
                saveImage(binding.layout1);
            }
        });
        binding.btnSeeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen in the generic container activity, passing the current
                // cert info and model detail under the same keys this fragment reads.
                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY_BLOCK_CHAIN_CERT, mCertInfo);
                bundle.putSerializable(KEY_CHANGJING_DETAIL, modelDetail);
                FragmentContainerActivity.launch(getActivity(), BlockChainCertDetailFragment.class, bundle);
            }
        });
    }

    @Override
    protected void bindViewModel() {
        // The provider is scoped to this fragment, so both view models live as long as it does and
        // survive configuration changes.
        ViewModelProvider provider = new ViewModelProvider(this);
        mBlockChainViewModel = provider.get(BlockChainlViewModel.class);
        mShareViewModel = provider.get(ShareViewModel.class);
        // Observing with the view lifecycle owner requires the view from onCreateView to exist
        // already, and delivery stops once that view is destroyed.
        mBlockChainViewModel.getCertDetailLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<CertInfo>>() {
            @Override
            public void onChanged(BaseBean<CertInfo> baseBean) {
                if (baseBean.isSuccess()) {
                    if (baseBean.getData() != null) {
                        try {
                            mCertInfo = baseBean.getData();
                            data2Ui(modelDetail, mCertInfo);

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // Runs on every response, success or not, so a progress dialog shown before the
                // request is closed here as well.
                ProgresssDialogUtils.dismiss();
            }
        });

        // Starts the request whose answer arrives in the observer above; if modelDetail is null,
        // the observer's data2Ui call returns early and the card stays empty.
        mBlockChainViewModel.searchCertInfoDetailByDataSetId(modelDetail);
    }

    /**
     * Fills the card from both objects and does nothing when detail is null. The cert image loads
     * only when its URL is non-empty, with rounded corners and a placeholder while loading. The
     * time is detail's create time in year, month, day then hours, minutes, seconds.
     */
    private void data2Ui(ModelDetail detail, CertInfo certInfo) {
        if (detail == null) {
            return;
        }
        if (!TextUtils.isEmpty(certInfo.getImgUrl())) {
            Glide.with(getContext())
                    .load(certInfo.getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                    .placeholder(R.drawable.ic_face_default)
                    .into(binding.imageUrl);
        }

        // One try covers all four setters, so an exception in one skips the fields after it.
        try {
            binding.saveCertUserId.setText(detail.getUserId());
            binding.saveName.setText(detail.getName());
            String time = TimeUtils.millis2String(detail.getCreateTime(), "yyyy年MM月dd日 HH:mm:ss");
            binding.saveCertTime.setText(time);
            binding.saveCertAuthCode.setText(certInfo.getAuthCode());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The bitmap is taken on the calling thread, since it reads views, and only the gallery write
     * runs on the new thread.
     */
    private void saveImage(View view) {
        try {
            ProgresssDialogUtils.show(getContext());
            Bitmap bitmap = ViewUtils.loadBitmapFromView(view);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    boolean isSuccess = false;
                    try {
                        isSuccess = ImageUtil.saveImageToGallery(view.getContext(), bitmap);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Copied into a final local so the main-thread runnable can capture it; an
                    // exception during the write leaves it false, which produces the failure
                    // toast.
                    final boolean saved = isSuccess;
                    {
                        Handler handler = new Handler(Looper.getMainLooper());

                        // Posts back to the main looper because the dialog and toast must be
                        // handled on the UI thread; the 800 ms delay keeps the dialog up at least
                        // that long after the write ends.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProgresssDialogUtils.dismiss();
                                ToastUtils.show(getContext(), saved ? "保存成功" : "保存失败");
                            }
                        }, 800);
                    }
                }
            }.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Snapshots the card into a share image, uses that image as its own thumbnail, and shows the
     * popup anchored to the window's decor view.
     */
    public void showShareBoard() {

        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享至");
        config.setCancelButtonText("取消");
        config.setCancelButtonVisibility(true);
        Bitmap bitmap = ViewUtils.loadBitmapFromView(binding.layout1);
        final UMImage finalImage = new UMImage(getContext(), bitmap);
        finalImage.setThumb(finalImage);
        SharePopupWindow popupWindow = new SharePopupWindow(getContext());
        popupWindow.setItemClickListener(new SharePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Checked on each click, and only for WeChat. Position 0 shares to a WeChat chat,
                // position 1 to WeChat Moments, and any other position does nothing.
                boolean isInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);

                if (isInstall) {
                    if (position == 0) {
                        try {
                            new ShareAction(getActivity()).withMedia(finalImage)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .share();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    } else if (position == 1) {
                        new ShareAction(getActivity()).withMedia(finalImage)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .share();
                    }
                } else {
                    ToastUtils.show(getContext(), "未安装微信，分享失败");
                }

            }
        });
        popupWindow.showAsDropDown(getActivity().getWindow().getDecorView());
    }


}
