/*
 * Provides a DialogFragment base whose show() adds the fragment in a transaction committed with
 * state loss allowed. Its onActivityCreated calls the subclass hooks initView, bindEvent and
 * bindViewModel in that order.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public abstract class DialogFragmentBase extends DialogFragment {
    /**
     * Writes nothing and does not call super, so no DialogFragment state is put into outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showAllowingStateLoss(
            @NonNull FragmentManager manager, @Nullable String tag) {
        // Set DialogFragment's internal state flags via reflection, as show() would,
        // then commit without the state-loss check.
        setBooleanField("mDismissed", false);
        setBooleanField("mShownByMe", true);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    private void setBooleanField(@NonNull String name, boolean value) {
        try {
            Class<?> superclass = DialogFragment.class;
            // Looks the field up on DialogFragment itself, not on the subclass. If it is absent or
            // inaccessible, the exception is printed and the dialog is still added.
            Field dismissedField = superclass.getDeclaredField(name);
            dismissedField.setAccessible(true);
            dismissedField.setBoolean(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        bindViewModel();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A dialog that is already visible is not added a second time.
        if (isVisible()) {
            return;
        }

        // When the manager's state is already saved or the manager is destroyed, the call returns
        // without showing anything.
        if (!manager.isStateSaved() && !manager.isDestroyed()) {
            showAllowingStateLoss(manager, tag);
        }
    }

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void bindViewModel();
}
