// Stand-in for com.lx.permission.FailedCallBack: told which permissions were refused. Android may
// still ask again (shouldShowRational) or the user chose "don't ask again" (onPermissonReject).
package com.lx.permission;

public interface FailedCallBack {

    void shouldShowRational(RequestBean requestBean, String[] rejectPermissions, boolean neverAsk);

    void onPermissonReject(String[] rejectPermissions);
}
