/*
 * Shows the account-security settings screen as a three-row list (real-name verification, phone
 * binding, account deletion) and sends each row to its own screen through
 * FragmentContainerActivity. The row labels are worked out once from EarthApplication state when
 * the list is built. After that, EventBus messages posted by other screens keep them current;
 * BindPhoneFragment posts one after a successful bind. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy. Real-name verification needs a bound phone, and without
 * one a dialog offers to open phone binding instead.
 */
package com.belvivia.earth.android.setting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.AccountSafeFragmentBinding;
import com.belvivia.earth.android.me.login.fragment.UserHomeViewModel;
import com.belvivia.earth.android.me.login.modle.RealNameResult;
import com.belvivia.earth.android.me.login.modle.UserHomeMenuItem;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.setting.adapter.AccountSafeMenuAdapter;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSafeFragment extends BaseFragment {
    AccountSafeFragmentBinding binding;
    HeadViewImageViewHelper headViewHelper;

    /**
     * Stays null until initRecycleView runs, which is why the event handler checks it before
     * updating a row.
     */
    AccountSafeMenuAdapter adapter;

    public static AccountSafeFragment newInstance() {
        return new AccountSafeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AccountSafeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes the adapter. The indexes 1 and 0 must match the
     * order in which getUserHomeMenuList adds rows (real name at 0, phone at 1), so reordering
     * that list means changing these indexes. Any other event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(EventBusEmptyMessage.EventCode eventCode) {
        if (eventCode == EventBusEmptyMessage.EventCode.BIND_PHONE) {
            if (adapter != null)
                adapter.updatePosition(1, "已绑定");
        } else if (eventCode == EventBusEmptyMessage.EventCode.REAL_NAME) {
            if (adapter != null)
                adapter.updatePosition(0, "已认证");
        }
    }

    @Override
    protected void initView() {
        initHelper();
        initRecycleView();
    }

    private UserHomeViewModel userHomeViewModel;

    @Override
    protected void bindViewModel() {
        userHomeViewModel = new ViewModelProvider(this).get(UserHomeViewModel.class);
    }

    private void initHelper() {
        headViewHelper = new HeadViewImageViewHelper(getActivity());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle(getString(R.string.account_safe));
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets a fresh snapshot of the labels each time the view is set up, so a
        // recreated view reflects current application state even if it missed events.
        adapter = new AccountSafeMenuAdapter(getUserHomeMenuList());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AccountSafeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, UserHomeMenuItem item) {
                // Dispatches on the item's menu value rather than its position, so clicks stay
                // correct if the rows are reordered.
                if (UserHomeMenuItem.Menu.DELETE_ACCOUNT == item.getMenu()) {
                    FragmentContainerActivity.launch(getContext(), UnregisterAccountFragment.class);
                } else if (UserHomeMenuItem.Menu.REAL_NAME == item.getMenu()) {
                    // Checks the bound phone at click time rather than trusting the row label, so
                    // a phone bound since the list was built is still accepted.
                    if (TextUtils.isEmpty(EarthApplication.getInstance().getBindPhone())) {
                        showNoBindPhoneDialog();
                        return;
                    }
                    FragmentContainerActivity.launch(getContext(), RealNameFragment.class);
                } else if (UserHomeMenuItem.Menu.BIND_PHONE == item.getMenu()) {
                    FragmentContainerActivity.launch(getContext(), BindPhoneFragment.class);
                }
            }
        });
    }

    /**
     * Builds the rows in a fixed order: real name, bind phone, delete account. The event handler
     * relies on indexes 0 and 1. Each status label starts as the "not verified" or "not bound"
     * text and changes only when the application holds a non-empty value. Any exception while
     * reading application state keeps that default.
     */
    private List<UserHomeMenuItem> getUserHomeMenuList() {
        List<UserHomeMenuItem> list = new ArrayList<>();

        String realNameValue = "未认证";
        try {
            RealNameResult realNameResult = EarthApplication.getInstance().getRealNameResult();
            // A user counts as verified only when a RealNameResult exists and its ID card field is
            // non-empty. A null result or an empty ID card leaves the label unverified.
            if (realNameResult != null && !TextUtils.isEmpty(realNameResult.getIdCard())) {
                realNameValue = "已认证";
            }
        } catch (Exception e) {
        }
        UserHomeMenuItem real_name = new UserHomeMenuItem(UserHomeMenuItem.Menu.REAL_NAME, realNameValue,
                R.drawable.ic_right_arrow, 0);


        String bindPhoneValue = "未绑定";
        try {
            if (!TextUtils.isEmpty(EarthApplication.getInstance().getBindPhone())) {
                bindPhoneValue = "已绑定";
            }
        } catch (Exception e) {
        }
        UserHomeMenuItem bindPhone = new UserHomeMenuItem(UserHomeMenuItem.Menu.BIND_PHONE, bindPhoneValue,
                R.drawable.ic_right_arrow, 0);


        // The delete row has an empty value text because it carries no status, only navigation.
        UserHomeMenuItem unregister = new UserHomeMenuItem(UserHomeMenuItem.Menu.DELETE_ACCOUNT, "",
                R.drawable.ic_right_arrow, 0);
        list.add(real_name);
        list.add(bindPhone);
        list.add(unregister);

        return list;
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * 提示绑定手机号
     */
    private void showNoBindPhoneDialog() {
        // Shown through the child fragment manager and tagged with the dialog's class name. The
        // left button adds no action of its own.
        CommonDialog.newInstance()
                .msg("您还没有绑定手机号，无法进行实名认证，现在去绑定?")
                .msgGravity(Gravity.CENTER)
                .leftBtnText("暂不考虑")
                .rightBtnText("去绑定")
                .onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onLeftClick(View v) {
                    }

                    @Override
                    public void onRightClick(View view) {
                        // Opens the same binding screen as the phone row, so the user can bind a
                        // phone and then retry verification.
                        FragmentContainerActivity.launch(getContext(), BindPhoneFragment.class);
                    }

                })
                .show(getChildFragmentManager(), CommonDialog.class.getName());
    }
}
