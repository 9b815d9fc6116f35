package com.belvivia.earth.android.base.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.utils.ToastUtils;

/**
 * Base fragment with the small helpers its screens share.
 */
public class BaseFragment extends Fragment {

    /**
     * Closes the host activity, if still attached.
     */
    protected void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void showToast(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    /**
     * Runs r on the main thread, or drops it once the fragment has left its activity.
     */
    protected void runOnMainUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }
}
