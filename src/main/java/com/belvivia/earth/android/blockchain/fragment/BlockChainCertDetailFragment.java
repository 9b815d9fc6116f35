/*
 * Reads a model and its certificate from the fragment's arguments in onCreate, fills two text
 * views from them once the binding exists, and wires the copy button to join those views' current
 * text. The binding lives only between onCreateView and onDestroyView, so initView and bindEvent
 * must run inside that window.
 */
package com.belvivia.earth.android.blockchain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.blockchain.model.CertInfo;
import com.belvivia.earth.android.databinding.FragmentBlockChainCertDetailBinding;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;

/**
 * The data behind an issued certificate, opened from BlockChainCertSuccessFragment's "see data".
 * It shows the application id and the model's data-set id; the copy button copies both.
 */
public class BlockChainCertDetailFragment extends BaseFragment {
    FragmentBlockChainCertDetailBinding binding;
    private ModelDetail modelDetail;
    private CertInfo mCertInfo;

    public BlockChainCertDetailFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments Bundle, or with a value of another type, the call or cast throws;
        // the exception is only logged, so any field not yet set stays null.
        try {
            modelDetail = (ModelDetail) getArguments().getSerializable(BlockChainCertSuccessFragment.KEY_CHANGJING_DETAIL);
            mCertInfo = (CertInfo) getArguments().getSerializable(BlockChainCertSuccessFragment.KEY_BLOCK_CHAIN_CERT);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBlockChainCertDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, because the fragment can outlive its view.
        binding = null;
    }

    @Override
    protected void initView() {
        // Each view is filled only when its source object arrived.
        if (mCertInfo != null) {
            binding.certApplyId.setText(mCertInfo.getCertApplyId());
        }
        if (modelDetail != null) {
            binding.dataSetId.setText(modelDetail.getDataSetId());
        }
    }

    @Override
    protected void bindEvent() {
        binding.btnCopyCertData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies what the views show, one id per line: A1 and D9 give A1, a line break,
                // then D9. When both are blank the text trims to empty and nothing is copied.
                String text = binding.certApplyId.getText() + "\n" + binding.dataSetId.getText();
                // The toast appears only when Utils.copyText reports success.
                if (!TextUtils.isEmpty(text.trim()) && Utils.copyText(v.getContext(), text)) {
                    ToastUtils.show(v.getContext(), "已复制");
                }
            }
        });
    }

    @Override
    protected void bindViewModel() {
    }
}
