package com.belvivia.earth.android.me.personalhomepage.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Template fragment: once the view and the activity exist it runs initView, bindEvent and
 * bindViewModel in that order (as DialogFragmentBase does for dialogs). It also holds the
 * logged-in user's id and the id of the user being shown, and the subscriptions to dispose.
 */
public abstract class BaseFragment extends com.belvivia.earth.android.base.fragment.BaseFragment {

    protected String loginUserId;
    protected String currentUserId;

    private CompositeDisposable compositeDisposable;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        bindViewModel();
    }

    protected abstract void initView();

    protected abstract void bindViewModel();

    protected abstract void bindEvent();

    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes every subscription added so far.
     */
    protected void unSubscribe() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
