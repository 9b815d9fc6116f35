package com.belvivia.earth.android.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.AccountSafeFragmentBinding;
import com.belvivia.earth.android.me.login.modle.UserHomeMenuItem;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.setting.adapter.AboutMenuAdapter;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * About screen, opened from the Me tab's ABOUT row in FragmentContainerActivity. It lists the
 * update log, the user agreement and the privacy policy; AboutMenuAdapter opens each by row
 * position. It shares the head-plus-list layout of the account security screen.
 */
public class AboutFragment extends BaseFragment {
    AccountSafeFragmentBinding binding;
    HeadViewImageViewHelper headViewHelper;
    AboutMenuAdapter adapter;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AccountSafeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    protected void initView() {
        headViewHelper = new HeadViewImageViewHelper(getActivity());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle(new UserHomeMenuItem(UserHomeMenuItem.Menu.ABOUT, "", 0, 0).getName());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AboutMenuAdapter(getAboutMenuList());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindViewModel() {
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * Row order is fixed: AboutMenuAdapter opens update info at 0, user agreement at 1 and the
     * privacy policy at 2.
     */
    private List<UserHomeMenuItem> getAboutMenuList() {
        List<UserHomeMenuItem> list = new ArrayList<>();
        list.add(new UserHomeMenuItem(UserHomeMenuItem.Menu.UPDATE_LOG, "", R.drawable.ic_right_arrow, 0));
        list.add(new UserHomeMenuItem(UserHomeMenuItem.Menu.USER_REPORT, "", R.drawable.ic_right_arrow, 0));
        list.add(new UserHomeMenuItem(UserHomeMenuItem.Menu.USER_RULE, "", R.drawable.ic_right_arrow, 0));
        return list;
    }
}
