/*
 * Lets the user apply for blockchain certification of a scene. The argument bundle supplies the
 * model detail and any existing cert info; the header, cover, name and date are filled; and the
 * starting state picks between the submit button area and the result area. Submitting requires the
 * agreement checkbox and calls the view model's apply with the dataset id. Apply, cert status and
 * cert detail responses come back through three LiveData observers, each of which closes the
 * progress dialog and may switch the two areas again. Clicks on submit, contact services and user
 * report all go through onClick.
 */
package com.belvivia.earth.android.blockchain.fragment;

import android.os.Bundle;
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
import com.belvivia.earth.android.databinding.FragmentBlockChainPostConfirmBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.setting.fragment.ConnectServicesFragment;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

/**
 * 区块链认证申请界面
 */
public class BlockChainPostConfirmFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Same key strings as in BlockChainCertSuccessFragment, so a bundle built for one screen can
     * be read by the other.
     */
    public static final String KEY_CHANGJING_DETAIL = "key_changjing_detail";
    public static final String KEY_BLOCK_CHAIN_CERT = "key_block_chain_cert";
    private FragmentBlockChainPostConfirmBinding binding;
    private ModelDetail mModelDetail;
    private BlockChainlViewModel mBlockChainViewModel;
    /**
     * Stays null when no cert info was passed in, which initWidget treats as no application yet.
     */
    private CertInfo mCertInfo;

    public BlockChainPostConfirmFragment() {
        // Required empty public constructor
    }

    public static BlockChainPostConfirmFragment newInstance() {
        return new BlockChainPostConfirmFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBlockChainPostConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no argument bundle, getArguments() returns null, the exception is caught and both
        // fields stay null.
        try {
            mModelDetail = (ModelDetail) getArguments().getSerializable(KEY_CHANGJING_DETAIL);
            mCertInfo = (CertInfo) getArguments().getSerializable(KEY_BLOCK_CHAIN_CERT);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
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
     * Picks the starting state. No cert info shows the button area. With status NONE, a non-empty
     * apply id shows the result area and an empty one shows the buttons. Any other status leaves
     * both areas as the layout declared them.
     */
    private void initWidget() {
        if (mCertInfo == null) {
            binding.btnContainer.setVisibility(View.VISIBLE);
            binding.bottomResultContainer.setVisibility(View.GONE);
        } else {
            if ("NONE".equals(mCertInfo.getApplyStatus())) {
                if (!TextUtils.isEmpty(mCertInfo.getCertApplyId())) {
                   if(mCertInfo.getApplyStatus().equals("FAIL")){
                       binding.btnContainer.setVisibility(View.VISIBLE);
                       binding.bottomResultContainer.setVisibility(View.GONE);
                   }else{
                       binding.btnContainer.setVisibility(View.GONE);
                       binding.bottomResultContainer.setVisibility(View.VISIBLE);
                   }
                } else {
                    binding.btnContainer.setVisibility(View.VISIBLE);
                    binding.bottomResultContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initView() {
        // All three calls read binding, so this hook has to run after onCreateView has inflated
        // it.
        initHeadHelper(binding.getRoot());
        data2Ui(mModelDetail);
        initWidget();
    }

    @Override
    protected void bindEvent() {
        binding.btnSubmitBlockChainTv.setOnClickListener(this);
        binding.connectionServices.setOnClickListener(this);
        binding.userReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches by view id against the bound views, so the three click targets need distinct
        // ids.
        if (v.getId() == binding.btnSubmitBlockChainTv.getId()) {
            submit();
        } else if (v.getId() == binding.connectionServices.getId()) {
            FragmentContainerActivity.launch(getContext(), ConnectServicesFragment.class);
        } else if (v.getId() == binding.userReport.getId()) {
            openUserReport();
        }
    }

    private void openUserReport() {
        try {
            AboutUserReportActivity.launch(getActivity());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void bindViewModel() {
        // The view model is scoped to this fragment; its three LiveData are observed with the view
        // lifecycle owner, so this must run once the view exists.
        mBlockChainViewModel = new ViewModelProvider(this).get(BlockChainlViewModel.class);
        mBlockChainViewModel.getApplyLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Dismissed first, so the dialog opened by submit closes on every outcome,
                // including error codes.
                ProgresssDialogUtils.dismiss();
                // Code 0 with data shows the result area in place of the buttons; code 0 with no
                // data brings the buttons back; any other code only shows the server message and
                // leaves both areas unchanged.
                if (baseBean.getCode() == 0) {
                    if (baseBean.getData() != null) {
                        binding.btnContainer.setVisibility(View.GONE);
                        binding.bottomResultContainer.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnContainer.setVisibility(View.VISIBLE);
                        binding.bottomResultContainer.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(getContext(), baseBean.getMsg());
                }
            }
        });
        mBlockChainViewModel.getCertStatusLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<CertInfo>>() {
            @Override
            public void onChanged(BaseBean<CertInfo> baseBean) {
                ProgresssDialogUtils.dismiss();
                if (baseBean.getCode() == 0) {
                    if (baseBean.getData() != null) {
                        try {
                            CertInfo data = baseBean.getData();
                            // FAIL only shows a toast, while PASS requests the full cert detail,
                            // which arrives in the third observer. For these and any other status,
                            // the button area is shown afterwards.
                            if ("FAIL".equals(data.getApplyStatus())) {
                                ToastUtils.show(getContext(), "证书审核未通过");
                            } else if ("PASS".equals(data.getApplyStatus())) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(KEY_CHANGJING_DETAIL, mModelDetail);
                                mBlockChainViewModel.searchCertInfoDetailByDataSetId(mModelDetail);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        binding.btnContainer.setVisibility(View.VISIBLE);
                        binding.bottomResultContainer.setVisibility(View.GONE);
                    } else {
                        // A successful status reply without data shows the result area instead of
                        // the buttons.
                        binding.btnContainer.setVisibility(View.GONE);
                        binding.bottomResultContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(getContext(), baseBean.getMsg());
                }
            }
        });

        mBlockChainViewModel.getCertDetailLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<CertInfo>>() {
            @Override
            public void onChanged(BaseBean<CertInfo> baseBean) {
                // Same handling as the status observer, except that PASS starts no further
                // request, so the status-then-detail sequence ends here.
                ProgresssDialogUtils.dismiss();
                if (baseBean.getCode() == 0) {
                    if (baseBean.getData() != null) {
                        try {
                            CertInfo data = baseBean.getData();
                            if ("FAIL".equals(data.getApplyStatus())) {
                                ToastUtils.show(getContext(), "证书审核未通过");
                            } else if ("PASS".equals(data.getApplyStatus())) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(KEY_CHANGJING_DETAIL, mModelDetail);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        binding.btnContainer.setVisibility(View.VISIBLE);
                        binding.bottomResultContainer.setVisibility(View.GONE);
                    } else {
                        binding.btnContainer.setVisibility(View.GONE);
                        binding.bottomResultContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(getContext(), baseBean.getMsg());
                }

            }
        });
    }

    /**
     * Does nothing for a null detail. The cover thumbnail loads only when non-empty, with rounded
     * corners and a placeholder; then the name is set and the create time is shown as
     * year-month-day.
     */
    private void data2Ui(ModelDetail detail) {
        if (detail == null) {
            return;
        }
        if (!TextUtils.isEmpty(detail.getCoverThumb())) {
            Glide.with(getContext())
                    .load(detail.getCoverThumb())
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                    .placeholder(R.drawable.ic_face_default)
                    .into(binding.faceIv);
        }

        // Both text fields share one try, so a failure while setting the name also skips the date.
        try {
            binding.blockChainModelName.setText(detail.getName());
            String time = TimeUtils.millis2String(detail.getCreateTime(), "yyyy-MM-dd");
            binding.blockChainModelCreateTime.setText(time);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Needs the agreement box checked, otherwise a toast is shown, and a model detail, otherwise
     * it returns silently; the progress dialog shown here is closed by the apply observer.
     */
    private void submit() {
        if (!binding.agree.isChecked()) {
            ToastUtils.show(getContext(), "请先同意用户协议");
            return;
        }
        if (mModelDetail == null) {
            return;
        }
        ProgresssDialogUtils.show(getContext());
        mBlockChainViewModel.apply(mModelDetail.getDataSetId());
    }

    /**
     * Header with a back icon that finishes the host activity and a fixed title; unlike the
     * success screen it has no share icon.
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

        helper.setTitle("区块链认证");
    }

    private void setCertInfoDetail(ModelDetail detail) {
    }

}
