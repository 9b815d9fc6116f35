package com.belvivia.earth.android.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.fragment.MyModelListViewModel;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import java.util.List;

/**
 * Paged list of the user's own models. modelListViewModel is ready once super.onActivityCreated
 * has run; page 1 replaces the list, later pages are appended.
 */
public abstract class MyModelListBaseFragment extends BaseFragment {

    protected MyModelListViewModel modelListViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shared with the host activity, which sets the filters and refreshes the same search.
        modelListViewModel = new ViewModelProvider(requireActivity()).get(MyModelListViewModel.class);
        observeModelList();
    }

    private void observeModelList() {
        modelListViewModel.getSearchLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {
                // On failure the list is null and still handed on, so the subclass stops its
                // refresh or load-more indicator.
                List<ModelDetail> contents = null;
                if (listBaseBean.getCode() == 0) {
                    contents = listBaseBean.getData();
                } else {
                    ToastUtils.show(getContext(), listBaseBean.getMsg());
                }
                if (modelListViewModel.getSearchParams().getPageNum() <= 1) {
                    updateContentList(contents);
                } else {
                    addContentList(contents);
                }
            }
        });
    }

    protected abstract void updateContentList(List<ModelDetail> modelList);

    protected abstract void addContentList(List<ModelDetail> modelList);

    protected void refresh() {
        modelListViewModel.refresh(getActivity(), false);
    }

    protected void loadMore() {
        modelListViewModel.loadMore(getActivity(), false);
    }
}
