/*
 * Base for fragments that display one ad activity. onActivityCreated gets a view model scoped to
 * this fragment and observes its activity LiveData with the view lifecycle. Subclasses trigger
 * loads with getCacheAdActivity or getAdActivity. A result with code 0 goes to the subclass's
 * data2Ui, and any other code shows its message as a toast.
 */
package com.belvivia.earth.android.ads.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.base.fragment.BaseFragment;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.utils.ToastUtils;

/**
 * 活动基础Fragment
 */
public abstract class ActivityBaseFragment extends BaseFragment {

    private AdActivityViewModel mViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclasses must call super.onActivityCreated before either request method, since both
        // dereference mViewModel.
        mViewModel = new ViewModelProvider(ActivityBaseFragment.this).get(AdActivityViewModel.class);
        observerAdActivity();
    }

    protected void getCacheAdActivity() {
        mViewModel.getCacheAdActivity();
    }

    /**
     * 请求后端,获取活动信息
     */
    protected void getAdActivity() {
        mViewModel.getAdActivity(getActivity());
    }

    private void observerAdActivity() {
        mViewModel.getAdActivityLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<AdActivity>>() {
            @Override
            public void onChanged(BaseBean<AdActivity> adActivityBaseBean) {
                if (adActivityBaseBean.getCode() == 0) {
                    AdActivity adActivity = adActivityBaseBean.getData();
                    data2Ui(adActivity);
                } else {
                    ToastUtils.show(getActivity(), adActivityBaseBean.getMsg());
                }
            }
        });
    }

    /**
     * Receives whatever getData returned for a code-0 result, with no null check on this side.
     */
    protected abstract void data2Ui(AdActivity adActivity);
}
