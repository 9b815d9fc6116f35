// Stand-in for com.lx.permission.PermissionUtil: asks Android for runtime permissions through a
// headless fragment on the activity, then calls the success callback or the failed callback.
package com.lx.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    private static final String FRAGMENT_TAG = "com.lx.permission.request";
    private static FailedCallBack failedCallBack;

    public static void setFailedCallBack(FailedCallBack callBack) {
        failedCallBack = callBack;
    }

    public static void request(Activity activity, String[] permissions, SuccessCallback callback) {
        requestAgain(activity, new RequestBean(permissions, callback));
    }

    public static void requestAgain(Activity activity, RequestBean requestBean) {
        if (activity == null || requestBean == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String[] missing = denied(activity, requestBean.getPermissions());
        if (missing.length == 0) {
            granted(requestBean);
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.bean = requestBean;
        fragment.missing = missing;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static void showDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        showDialog(activity, message, "取消", "确定", listener);
    }

    public static void showDialog(Activity activity, String message, String negativeText, String positiveText,
                                  DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(positiveText, listener)
                .show();
    }

    /** Opens this app's page in the system settings, where permissions can be switched on. */
    public static void startSettingsActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private static String[] denied(Activity activity, String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                out.add(p);
            }
        }
        return out.toArray(new String[0]);
    }

    private static void granted(RequestBean bean) {
        if (bean.getSuccessCallback() != null) {
            bean.getSuccessCallback().onPermissionGranted();
        }
    }

    private static void onResult(Activity activity, RequestBean bean, String[] permissions, int[] results) {
        List<String> rejected = new ArrayList<>();
        boolean neverAsk = false;
        boolean canAskAgain = false;
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                rejected.add(permissions[i]);
                if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    canAskAgain = true;
                } else {
                    neverAsk = true;
                }
            }
        }
        // An empty result means the request was interrupted; nothing was granted.
        if (results.length == 0) {
            rejected.addAll(java.util.Arrays.asList(permissions));
            canAskAgain = true;
        }
        if (rejected.isEmpty()) {
            granted(bean);
            return;
        }
        FailedCallBack callBack = failedCallBack;
        if (callBack == null) {
            return;
        }
        String[] rejectedArray = rejected.toArray(new String[0]);
        if (canAskAgain) {
            callBack.shouldShowRational(bean, rejectedArray, neverAsk);
        } else {
            callBack.onPermissonReject(rejectedArray);
        }
    }

    /** Holds one request while Android's permission dialog is up. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x4C58;

        RequestBean bean;
        String[] missing;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (bean == null) {
                // Recreated by the system without its request; nothing to ask.
                remove();
            } else if (!asked) {
                asked = true;
                requestPermissions(missing, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            RequestBean request = bean;
            remove();
            if (activity != null && request != null) {
                onResult(activity, request, permissions, grantResults);
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
