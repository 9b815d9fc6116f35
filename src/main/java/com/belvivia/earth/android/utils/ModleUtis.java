/*
 * Builds URLs for a web 3D viewer page. Each URL joins a base URL from BaseUrlManager, a fixed
 * page path and a sign parameter. The sign holds a JSON object turned into UTF-8 bytes and passed
 * through the package's Base64.encode. getChangJingUrl identifies the model by id, with a fixed
 * "publish" mode and the access token. getModelViewUrl identifies it by a full resource path and
 * name, and for sources other than the model square it adds the data set id, the token and the API
 * server path. Both methods throw JSONException if JSONObject.put rejects a value.
 */
package com.belvivia.earth.android.utils;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.BaseUrlManager;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ModleUtis {

    /**
     * Takes its base from getEarBaseUrl, not from the per-source base that getModelViewUrl uses.
     */
    public static String getChangJingUrl(ModelDetail rowsBean) throws JSONException {
        String get3dBaseUrl = BaseUrlManager.getInstance().getEarBaseUrl();
        String viewerUrl = get3dBaseUrl + "/static/get3d/viewer/index.html?version=v257_20220106&sign=";
        // The value sent as userToken comes from getAccessToken.
        String userId = EarthApplication.getInstance().getAccessToken();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("modelId", rowsBean.getModelId());
        jsonObject.put("mode", "publish");
        jsonObject.put("userToken", userId);
        String signString = jsonObject.toString();
        byte[] data = signString.getBytes(StandardCharsets.UTF_8);
        // The encoded text is appended directly after "sign=", so the viewer page must decode that
        // same encoding.
        String encode = Base64.encode(data);
        return viewerUrl + encode;
    }

    public static String getModelViewUrl(String modelViewFullPath, ModelDetail rowsBean, ModelFrom from) throws JSONException {
        // The MODEL_SQUARE branch sends only uri and name, with no token or server path. Both
        // branches ask getGet3DBaseUrlV128 with the same from, so the base may still differ by
        // source.
        if (from == ModelFrom.MODEL_SQUARE) {
            String get3dBaseUrl = BaseUrlManager.getInstance().getGet3DBaseUrlV128(from);
            String viewerUrl = get3dBaseUrl + "/static/get3d/app/index.html?version=v270_20230113&sign=";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uri", modelViewFullPath);
            jsonObject.put("name", rowsBean.getName());
            String string = jsonObject.toString();
            byte[] data = string.getBytes(StandardCharsets.UTF_8);
            String encode = Base64.encode(data);
            return viewerUrl + encode;
        } else {
            String get3dBaseUrl = BaseUrlManager.getInstance().getGet3DBaseUrlV128(from);
            String viewerUrl = get3dBaseUrl + "/static/get3d/app/index.html?version=v270_20230113&sign=";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uri", modelViewFullPath);
            jsonObject.put("name", rowsBean.getName());
            jsonObject.put("dataSetId", rowsBean.getDataSetId());
            jsonObject.put("userToken", EarthApplication.getInstance().getAccessToken());
            // A slash is always appended, so an API base ending without one gains it, and a base
            // that already ends in "/" ends up with two.
            jsonObject.put("serverPath", BaseUrlManager.getInstance().getApiBaseUrl() + "/");
            String string = jsonObject.toString();
            byte[] data = string.getBytes(StandardCharsets.UTF_8);
            String encode = Base64.encode(data);
            return viewerUrl + encode;
        }
    }

}
