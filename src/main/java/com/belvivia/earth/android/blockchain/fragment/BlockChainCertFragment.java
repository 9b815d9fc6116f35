/*
 * Holds the screen for a certificate still being issued: onCreate reads the model and certificate
 * from the arguments under the two keys below, and the view, built from its binding, has one live
 * control, the customer-service link. The binding exists only between onCreateView and
 * onDestroyView, which bindEvent relies on.
 */
package com.belvivia.earth.android.blockchain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.blockchain.model.CertInfo;
import com.belvivia.earth.android.databinding.FragmentBlockChainCertBinding;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.setting.fragment.ConnectServicesFragment;
import com.belvivia.earth.android.work.moudle.ModelDetail;

/**
 * A model's blockchain certificate while it is being issued (status ING); the text is the
 * layout's own. The customer-service link opens ConnectServicesFragment.
 */
public class BlockChainCertFragment extends BaseFragment {
    /**
     * Callers put a ModelDetail and a CertInfo under these keys; any other type there makes the
     * cast in onCreate throw.
     */
    public static final String KEY_CHANGJING_DETAIL = "key_changjing_detail";
    public static final String KEY_BLOCK_CHAIN_CERT = "key_block_chain_cert";

    FragmentBlockChainCertBinding binding;
    private ModelDetail modelDetail;
    private CertInfo mCertInfo;

    public BlockChainCertFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing Bundle or a wrong type throws here; the exception is only logged, so a field
        // can be left null.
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
        binding = FragmentBlockChainCertBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views along with the view hierarchy; the fragment itself may live on.
        binding = null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindEvent() {
        binding.connectionServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the fragment class, with no arguments from this screen.
                FragmentContainerActivity.launch(getActivity(), ConnectServicesFragment.class);
            }
        });
    }

    @Override
    protected void bindViewModel() {
    }
}
