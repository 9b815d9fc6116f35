// Stand-in for com.lx.permission.SuccessCallback: called when every asked permission is granted.
package com.lx.permission;

public interface SuccessCallback {

    void onPermissionGranted();
}
