/*
 * Relative endpoint paths; {dataSetId} is a path placeholder, and createUser and
 * checkPhoneOrEmailExist share one path.
 */
package com.belvivia.earth.android.http.interfac;

/**
 * serverUrl 接口
 */

public interface ServerUrl {
    String getToken = "/auth/oauth/token";
    String getChangJingDetailById = "/rebuild/dataSet/getById/{dataSetId}";
    String createUser = "/admin/user";
    String checkPhoneOrEmailExist = "/admin/user";
    String sendCode = "/admin/code/send";

    String searchByCondition = "/rebuild/dashboard/searchByCondition";

    String mServerUrl = "";
}
