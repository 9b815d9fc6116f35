/*
 * Reads a Throwable's message as BaseBean JSON, clearing the stored access token when its code is
 * 1.
 */
package com.belvivia.earth.android.http;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.google.gson.Gson;

public class ErrorUtils {
    public static BaseBean parseError(Throwable throwable) {
        BaseBean model;
        try {
            // Gson gives null for a null message, so getCode throws and the catch returns the -1
            // fallback, as malformed JSON does.
            model = new Gson().fromJson(throwable.getMessage(), BaseBean.class);
            if (model.getCode() == 1) {
                EarthApplication.getInstance().setAccessTokenNull();
            }
        } catch (Exception e) {
            throwable.printStackTrace();
            model = new BaseBean(-1, "未知错误");
        }
        return model;
    }
}
