/*
 * Turns permission rejections reported by PermissionUtil into explanatory dialogs on one Activity.
 * initPermissionCallBack registers a FailedCallBack whose two methods each build a numbered tip
 * from the rejected permission array. shouldShowRational passes its tip to a dialog that asks
 * again with the same RequestBean. onPermissonReject adds a settings prompt and passes its tip to
 * a dialog whose button opens the settings screen. Every dialog method, including the public
 * showRequestDialog, returns without showing anything when the activity is finishing or destroyed.
 */
package com.belvivia.earth.android.Permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.lx.permission.FailedCallBack;
import com.lx.permission.PermissionUtil;
import com.lx.permission.RequestBean;

public class PermissionManager {

    /**
     * 被拒绝后的回调
     */
    public static void initPermissionCallBack(final Activity activity) {
        // The callback is stored by PermissionUtil, which invokes the methods below. Both methods
        // capture the activity given here, so their dialogs are always shown on that activity.
        PermissionUtil.setFailedCallBack(new FailedCallBack() {

            @Override
            public void shouldShowRational(final RequestBean requestBean, String[] rejectPermissons,
                                           boolean neverAsk) {
                // The tip is a heading, a blank line, then one line per rejected permission with
                // its purpose text. Coarse location never gets its own line, and fine location
                // supplies the location text. A permission matched by no branch still gets a
                // number and punctuation, but no text.
                StringBuilder tip = new StringBuilder();
                tip.append("我们需要获取以下权限:").append("\n\n");
                for (int i = 0; i < rejectPermissons.length; i++) {
                    // 去除地理位置权限
                    if (!Manifest.permission.ACCESS_COARSE_LOCATION.equals(rejectPermissons[i])) {
                        tip.append(i + 1).append("、");
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(rejectPermissons[i])) {
                            tip.append("读写设备外部存储空间的权限，将被用于获取用户头像、保存一些文件到项目文件夹中");
                        } else if (Manifest.permission.CAMERA.equals(rejectPermissons[i])) {
                            tip.append("使用摄像头的权限，被用于建模数据采集");
                        } else if (Manifest.permission.READ_PHONE_STATE.equals(rejectPermissons[i])) {
                            tip.append("读取手机状态信息的权限，将被用于登录时账号验证");
                        } else if (Manifest.permission.RECORD_AUDIO.equals(rejectPermissons[i])) {
                            tip.append("录制引起的权限，将被用于建模数据采集");
                        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(rejectPermissons[i]) ||
                                Manifest.permission.ACCESS_COARSE_LOCATION.equals(rejectPermissons[i])) {
                            tip.append("使用位置权限，被用于建模数据采集");
                        }
                        if (i == rejectPermissons.length - 1) {
                            tip.append("。");
                        } else {
                            tip.append("；");
                        }
                        tip.append("\n");
                    }
                }

                // requestBean is handed on so that the retry goes through the same request.
                showRequestPermissionDialog(requestBean, activity, tip.toString());
            }

            @Override
            public void onPermissonReject(String[] rejectPermissons) {
                // Uses the same line layout as shouldShowRational but a different heading, and the
                // finished text goes to the settings dialog instead of the retry dialog.
                StringBuilder tip = new StringBuilder();
                tip.append("我们需要的权限:").append("\n\n");
                for (int i = 0; i < rejectPermissons.length; i++) {
                    // 去除地理位置权限
                    if (!Manifest.permission.ACCESS_COARSE_LOCATION.equals(rejectPermissons[i])) {
                        tip.append(i + 1).append("、");
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(rejectPermissons[i])) {
                            tip.append("读写外部存储空间的权限，将被用于获取用户头像、保存一些文件到项目文件夹中");
                        } else if (Manifest.permission.CAMERA.equals(rejectPermissons[i])) {
                            tip.append("使用摄像头的权限，被用于建模数据采集");
                        } else if (Manifest.permission.READ_PHONE_STATE.equals(rejectPermissons[i])) {
                            tip.append("读取手机状态信息的权限，将被用于登录时账号验证");
                        } else if (Manifest.permission.RECORD_AUDIO.equals(rejectPermissons[i])) {
                            tip.append("录制引起的权限，将被用于建模数据采集");
                        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(rejectPermissons[i])) {
                            tip.append("使用位置权限，被用于建模数据采集");
                        }
                        // A line also ends with a full stop when the only entry after it is coarse
                        // location, because that entry is skipped. For [CAMERA,
                        // ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION], camera ends with "；",
                        // fine location (i == 1 == length - 2) ends with "。", and coarse location
                        // adds nothing.
                        if (i == rejectPermissons.length - 1 || (i == rejectPermissons.length - 2
                                && Manifest.permission.ACCESS_COARSE_LOCATION.equals(rejectPermissons[i + 1]))) {
                            tip.append("。");
                        } else {
                            tip.append("；");
                        }
                        tip.append("\n");
                    }
                }
                tip.append("\n请到设置里开启权限");

                showPermissionSettingDialog(activity, tip.toString());
            }
        });
    }

    /**
     * @param requestBean 请求
     * @param activity    上下文
     * @param tip         提示语
     */
    private static void showRequestPermissionDialog(final RequestBean requestBean,
                                                    final Activity activity, String tip) {
        // For an activity that is finishing or destroyed, no dialog is shown and the tip is
        // dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The activity is checked again at click time because it may have started
                // finishing while the dialog was open; in that case requestAgain is skipped.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                PermissionUtil.requestAgain(activity, requestBean);
            }
        };
        PermissionUtil.showDialog(activity, tip, listener);
    }

    /**
     * Callback for showRequestDialog; onPositiveClick runs after the dialog has been dismissed.
     */
    public interface PermissionDialogClickListener {
        void onPositiveClick();
    }

    /**
     * Explains why permissions are needed before asking; the listener runs on the positive button.
     */
    public static void showRequestDialog(final Activity activity, String tip,
                                         final PermissionDialogClickListener clickListener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PermissionUtil.showDialog(activity, tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clickListener.onPositiveClick();
            }
        });
    }

    /**
     * Dialog for the final-rejection tip; on click it dismisses itself and, if the activity is
     * still alive, opens the settings screen through PermissionUtil.
     */
    private static void showPermissionSettingDialog(final Activity activity, String tip) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                PermissionUtil.startSettingsActivity(activity);
            }
        };
        // Uses the showDialog overload that also takes two button labels, a cancel label and a
        // go-to-settings label, together with the listener.
        PermissionUtil.showDialog(activity, tip, "取消", "去设置", listener);
    }
}
