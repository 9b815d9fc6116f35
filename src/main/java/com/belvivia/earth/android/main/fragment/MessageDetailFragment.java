/*
 * Shows one message passed in as a serialized MessageBean. The bean is read from the arguments in
 * onCreate, its title goes into the header bar, and its HTML body, with pictures, is rendered into
 * the msgDetail view. The activity-scoped MessageViewModel is then asked to mark the record read.
 * HtmlUtils is set up against the view in initView and released in onDestroyView together with the
 * binding.
 */
package com.belvivia.earth.android.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentMessageDetailBinding;
import com.belvivia.earth.android.main.ui.main.MessageViewModel;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.work.moudle.MessageBean;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

public class MessageDetailFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "message";

    private MessageBean messageBean;

    FragmentMessageDetailBinding binding;

    MessageViewModel messageViewModel;


    /**
     * This is the only way the bean reaches the fragment. onCreate, initView and bindViewModel all
     * rely on it, so a fragment built without these arguments leaves messageBean null.
     */
    public static MessageDetailFragment newInstance(MessageBean param1) {
        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            messageBean = (MessageBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentMessageDetailBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HtmlUtils.release();
        this.binding = null;
    }

    private void initHeadHelper(View view) {
        HeadViewImageViewHelper viewHelper = new HeadViewImageViewHelper(view);
        viewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this screen off the parent fragment manager at once instead of scheduling
                // the pop.
                getParentFragmentManager().popBackStackImmediate();
            }
        });

        viewHelper.setTitle(messageBean.getTitle());
    }

    @Override
    protected void initView() {
        initHeadHelper(binding.getRoot());
        HtmlUtils htmlUtils = HtmlUtils.getInstance(getActivity(), binding.msgDetail);
        htmlUtils.setHtmlWithPic(messageBean.getMessage());
    }

    @Override
    protected void bindViewModel() {
        // Scoped to the activity, so the read-status update goes through the same view model
        // instance that other fragments of that activity see.
        messageViewModel = new ViewModelProvider(getActivity()).get(MessageViewModel.class);
        messageViewModel.updateReadStatus(getContext(), messageBean.getWebsiteRecordId());
    }

    @Override
    protected void bindEvent() {
    }

}
