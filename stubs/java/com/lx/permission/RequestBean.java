// Stand-in for com.lx.permission.RequestBean: one permission request, kept so it can be asked again.
package com.lx.permission;

public class RequestBean {

    private final String[] permissions;
    private final SuccessCallback successCallback;

    public RequestBean(String[] permissions, SuccessCallback successCallback) {
        this.permissions = permissions;
        this.successCallback = successCallback;
    }

    public String[] getPermissions() {
        return permissions.clone();
    }

    public SuccessCallback getSuccessCallback() {
        return successCallback;
    }
}
