package com.belvivia.earth.android.work;

import static org.junit.Assert.assertEquals;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.camera.model.ResponsePictureSignature;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Models made through the app's own HttpService against the stand-in, the way the app makes them
 * (data set, photo upload, build, publish, review); the accounts come from {@link AppTestSupport}.
 */
public final class SquareModels {

    private SquareModels() {
    }

    /** A new account, logged in by SMS code; not yet handed to the app. */
    public static LoginBean newAccount() {
        return AppTestSupport.newAccount();
    }

    /** Logs a new account into the app as the login screens do. */
    public static LoginBean logIn() {
        return AppTestSupport.logInNewAccount();
    }

    /** A built (COMPLETED) model of the owner. */
    public static ModelDetail built(LoginBean owner, String name) throws Exception {
        return built(owner.getAccess_token(), name);
    }

    /** A built (COMPLETED), unpublished model of the account with this token. */
    public static ModelDetail built(String token, String name) throws Exception {
        String dataSetId = upload(token, name);
        StubServer.advanceClock(3_600_000);
        ModelDetail d = detail(dataSetId, token);
        assertEquals("COMPLETED", d.getStatus());
        return d;
    }

    /** A model built, published and approved, so it shows in the square. */
    public static ModelDetail published(LoginBean owner, String name, int label) throws Exception {
        return published(owner.getAccess_token(), name, label);
    }

    public static ModelDetail published(String token, String name, int label) throws Exception {
        String dataSetId = built(token, name).getDataSetId();
        MultipartBody.Part cover = MultipartBody.Part.createFormData("file", "cover.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        BaseBean<String> r = HttpService.getInstance().pushModel(token, 0, dataSetId, name, "简介" + name, label, cover)
                .blockingFirst().body();
        assertEquals(r.getMsg(), 0, r.getCode());
        StubServer.advanceClock(3_600_000);
        return detail(dataSetId, token);
    }

    public static ModelDetail detail(String dataSetId, String token) {
        String body = HttpService.getInstance().getChangJingDetailById(dataSetId, token).blockingFirst().body();
        return new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), ModelDetail.class);
    }

    private static String upload(String token, String name) throws Exception {
        HttpService api = HttpService.getInstance();
        RebuildModle m = new RebuildModle();
        m.setName(name);
        m.setScene("NEAR");
        m.setType("REBUILD");
        m.setShootTime(String.valueOf(System.currentTimeMillis()));
        String dataSetId = api.rebuild(m, token).execute().body().getData().getDataSetId();
        String group = api.createPictureGroup(token, dataSetId, "g").execute().body().getData().getPhotoGroupId();
        for (int i = 0; i < 3; i++) {
            byte[] bytes = (name + "#" + i).getBytes("UTF-8");
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            ResponsePictureSignature sig = api.getUploadPictureSignature(group, hex.toString(), "p" + i + ".jpg", token)
                    .execute().body().getData();
            api.uploadFile(sig.getUrl(), sig.getContentMd5(), RequestBody.create(MediaType.parse("image/jpeg"), bytes)).execute();
            api.uploadComplete(group, "opaque", token).execute();
        }
        BaseBean<String> r = api.submitBuildTask(dataSetId, "ANDROID", token).execute().body();
        assertEquals(r.getMsg(), 0, r.getCode());
        return dataSetId;
    }
}
