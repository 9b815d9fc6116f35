package com.belvivia.earth.android.http;

import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.camera.model.ResponsePictureGroup;
import com.belvivia.earth.android.camera.model.ResponsePictureSignature;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.model_dir.model.DataSetIdsGetFrom;
import com.belvivia.earth.android.main.model_dir.model.FolderCreateForm;
import com.belvivia.earth.android.print.model.Address;
import com.belvivia.earth.android.print.model.OrderCreateParams;
import com.belvivia.earth.android.print.model.OrderListResponse;
import com.belvivia.earth.android.stub.server.PaidOrders;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on, checked through the app's own HttpService against the stand-in server
 * (plain JVM: Retrofit calls are run blocking, without the Android schedulers).
 */
public class StubServerRulesTest {

    /**
     * Random start below 9,000,000 so numbers from separate runs are unlikely to repeat; each
     * phone() call takes the next value.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(new Random().nextInt(9_000_000));
    private static HttpService api;

    @BeforeClass
    public static void startServer() {
        String base = StubServer.start();
        assertEquals(base, BaseUrlManager.getInstance().getApiBaseUrl());
        api = HttpService.getInstance();
    }

    // ------------------------------------------------------------------ token path

    @Test
    public void missingUnknownAndLoggedOutTokensAnswer401WithTheReloginBody() throws Exception {
        // Both a null token and an unknown one must get 401 with code 1 and the
        // invalid-credentials message.
        for (String token : Arrays.asList(null, "no-such-token")) {
            Response<String> r = api.getUserInfo(token).blockingFirst();
            assertEquals(401, r.code());
            JsonObject body = json(r.errorBody().string());
            assertEquals(1, body.get("code").getAsInt());
            assertEquals("无效的用户凭证", body.get("msg").getAsString());
        }
        String token = login();
        JsonObject ok = json(api.getUserInfo(token).blockingFirst().body());
        assertEquals(0, ok.get("code").getAsInt());
        assertTrue(ok.get("msg").isJsonNull());
        // Only the success answer carries data, and in it info.avatar must be a string.
        assertNotNull(ok.getAsJsonObject("data").getAsJsonObject("info").get("avatar").getAsString());

        // Logout takes the token with a "Bearer " prefix, while the other calls here take it bare.
        assertEquals(0, json(api.logout("Bearer " + token).blockingFirst().body()).get("code").getAsInt());
        // After logout the same token is refused on a second endpoint and on the build endpoint
        // too.
        assertEquals(401, api.getGP(token).blockingFirst().code());
        assertEquals(401, api.rebuild(model("after logout"), token).execute().code());
    }

    @Test
    public void smsCodesAreCheckedAndResendIsRefusedWithMinus111() throws Exception {
        String phone = phone();
        assertEquals(0, json(api.sendCode(phone, 1).blockingFirst().body()).get("code").getAsInt());
        // A second request for the same phone is refused with -111.
        assertEquals(-111, json(api.sendCode(phone, 1).blockingFirst().body()).get("code").getAsInt());
        String code = StubServer.lastSmsCode(phone);
        // Picks a code that surely differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // The username is the phone with an "SMS@" prefix, and a wrong code gets 400.
        Response<String> bad = api.getTokenByCode("SMS@" + phone, wrong, "all", "mobile", null).blockingFirst();
        assertEquals(400, bad.code());
        Response<String> good = api.getTokenByCode("SMS@" + phone, code, "all", "mobile", null).blockingFirst();
        JsonObject tok = json(good.body());
        // A token answer has no msg key at all, unlike the answers with a code.
        assertFalse("the token answer must not carry msg", tok.has("msg"));
        assertEquals(phone, tok.getAsJsonObject("user_info").get("phone").getAsString());
        // After the login the phone is reported as registered.
        assertEquals(Boolean.TRUE, json(api.checkPhoneOrEmailExist(phone).blockingFirst().body()).get("data").getAsBoolean());
    }

    // ------------------------------------------------------------------ paging

    @Test
    public void pagesSplitTheListWithoutOverlapAndReportTotals() throws Exception {
        String token = login();
        // Five data sets for a fresh user, so the list holds exactly five.
        for (int i = 0; i < 5; i++) {
            assertEquals(0, api.rebuild(model("m" + i), token).execute().body().getCode());
        }
        Set<String> seen = new HashSet<>();
        // With page size 2, five rows make 3 pages holding 2, 2 and 1 rows; seen fails on any row
        // listed twice.
        for (int page = 1; page <= 3; page++) {
            JsonObject data = json(api.searchByConditionMy(page, 2, false, null, null, null, "NEAR", null, null, null,
                    "ANDROID", null, null, null, token).blockingFirst().body()).getAsJsonObject("data");
            assertEquals(page, data.get("pageNum").getAsInt());
            assertEquals(3, data.get("totalPages").getAsInt());
            assertEquals(5, data.get("totalSize").getAsInt());
            JsonArray rows = data.getAsJsonArray("contents");
            assertEquals(page < 3 ? 2 : 1, rows.size());
            for (JsonElement e : rows) {
                assertTrue("no row twice", seen.add(e.getAsJsonObject().get("dataSetId").getAsString()));
            }
        }
        // A page past the last one, page 4, is empty but still answers.
        JsonObject past = json(api.searchByConditionMy(4, 2, false, null, null, null, "NEAR", null, null, null,
                "ANDROID", null, null, null, token).blockingFirst().body()).getAsJsonObject("data");
        assertEquals(0, past.getAsJsonArray("contents").size());
    }

    // ------------------------------------------------------------------ folders and the dustbin

    @Test
    public void foldersAndTheDustbinMoveDataSetsAndBringThemBack() throws Exception {
        String token = login();
        String a = api.rebuild(model("a"), token).execute().body().getData().getDataSetId();
        String b = api.rebuild(model("b"), token).execute().body().getData().getDataSetId();
        FolderCreateForm form = new FolderCreateForm();
        form.setFolderName("box");
        form.setParentId(0);
        // Creating a folder succeeds, and the same name in the same parent is refused with a
        // nonzero code.
        assertEquals(0, code(api.createFolder(form, token).blockingFirst()));
        assertNotEquals("same name twice in one folder", 0, code(api.createFolder(form, token).blockingFirst()));
        // The root listing's first folder is the one just created, since the user is new.
        int folder = json(api.searchModelFolderAndDetail(0, token).blockingFirst().body()).getAsJsonObject("data")
                .getAsJsonArray("folders").get(0).getAsJsonObject().get("folderId").getAsInt();

        DataSetIdsGetFrom ids = new DataSetIdsGetFrom();
        ids.setDataSetIds(Collections.singletonList(a));
        // Moving a into the folder takes it out of the root, where only b is left.
        assertEquals(0, code(api.moveModel2Dir(folder, ids, token).blockingFirst()));
        assertEquals(Collections.singletonList(a), dataSetIds(api.searchModelFolderAndDetail(folder, token).blockingFirst()));
        assertEquals(Collections.singletonList(b), dataSetIds(api.searchModelFolderAndDetail(0, token).blockingFirst()));

        // the folder goes to the dustbin with what it holds; the dustbin lists the folder only
        assertEquals(0, code(api.moveFolder2Dustbin(folder, token).blockingFirst()));
        JsonArray bin = json(api.searchDustbinModel("ANDROID", 1, 20, "NEAR", token).blockingFirst().body())
                .getAsJsonObject("data").getAsJsonArray("contents");
        assertEquals(1, bin.size());
        assertEquals(2, bin.get(0).getAsJsonObject().get("dashboardDataType").getAsInt());
        assertEquals(1, rows(api.searchByConditionMy(1, 20, false, null, null, null, "NEAR", null, null, null, "ANDROID",
                null, null, null, token).blockingFirst()).size());
        // Restoring the folder brings a back inside it.
        assertEquals(0, code(api.recovryFolderById(folder, token).blockingFirst()));
        assertEquals(Collections.singletonList(a), dataSetIds(api.searchModelFolderAndDetail(folder, token).blockingFirst()));

        // a data set: dustbin, restore, and delete for good only from the dustbin
        HashMap<String, ArrayList<String>> one = new HashMap<>();
        one.put("ids", new ArrayList<>(Collections.singletonList(b)));
        // A data set cannot be deleted for good while it is outside the dustbin.
        assertNotEquals(0, api.deleteRealChangJingByIdsSync(one, token).execute().body().getCode());
        // Logical delete empties the root, and restore by ids brings b back.
        assertEquals(0, code(api.deleteLogicChangJingById(b, token).blockingFirst()));
        assertEquals(Collections.emptyList(), dataSetIds(api.searchModelFolderAndDetail(0, token).blockingFirst()));
        assertEquals(0, code(api.recovryChangJingByIds(one, token).blockingFirst()));
        assertEquals(Collections.singletonList(b), dataSetIds(api.searchModelFolderAndDetail(0, token).blockingFirst()));
        // Deleting for good succeeds only after b is binned again; after that its detail answers
        // with a nonzero code.
        assertEquals(0, api.deleteLogicChangJingByIdSync(b, token).execute().body().getCode());
        assertEquals(0, api.deleteRealChangJingByIdsSync(one, token).execute().body().getCode());
        assertNotEquals(0, code(api.getChangJingDetailById(b, token).blockingFirst()));

        // a folder deleted for good from the workspace leaves its data sets at the root
        assertEquals(0, code(api.realDeleteFolder(folder, token).blockingFirst()));
        assertEquals(Collections.singletonList(a), dataSetIds(api.searchModelFolderAndDetail(0, token).blockingFirst()));
    }

    // ------------------------------------------------------------------ build and the order status flow

    @Test
    public void aBuildNeedsEnoughPhotosAndTheOrderStatusFlowHolds() throws Exception {
        String token = login();
        // A data set with one photo and one with three are both accepted for build; the outcome
        // shows only after the clock moves.
        String few = uploadedDataSet(token, 1);
        assertEquals(0, api.submitBuildTask(few, "ANDROID", token).execute().body().getCode());
        String built = uploadedDataSet(token, 3);
        assertEquals(0, api.submitBuildTask(built, "ANDROID", token).execute().body().getCode());
        assertEquals("RUNNING", detail(built, token).get("status").getAsString());
        StubServer.advanceClock(3_600_000);
        assertEquals("FAILED", detail(few, token).get("status").getAsString());
        JsonObject done = detail(built, token);
        assertEquals("COMPLETED", done.get("status").getAsString());
        // The completed model's preview address must answer a plain GET with 200.
        String uri = json(api.previewModleId(done.get("modelId").getAsString(), "GET3D", token).blockingFirst().body()).get("data").getAsString();
        assertEquals(200, get(uri));

        Address address = new Address();
        address.setName("收货人");
        address.setPhone("13900000000");
        address.setProvince("广东省");
        address.setCity("广州市");
        address.setDistrict("天河区");
        address.setDetails("1号");
        String addressId = api.addAddress(token, address).blockingFirst().body().getData();

        String first = order(token, built, addressId);
        assertEquals("awaiting the quote", 0, status(token, "0,1", first));
        StubServer.advanceClock(600_000);
        assertEquals(1, status(token, "0,1", first));
        // Paying succeeds but leaves the status at 1, so receipt and delete are still refused.
        BaseBean<String> paid = api.pay(payOrderId(token, first), token).blockingFirst().body();
        assertEquals(0, paid.getCode());
        assertEquals("payment only records the attempt", 1, status(token, "0,1", first));
        assertNotEquals("not shipped yet", 0, api.confirmReceived(first, token).blockingFirst().body().getCode());
        assertNotEquals("not finished yet", 0, api.deleteOrder(first, token).blockingFirst().body().getCode());
        // Cancelling moves the order to 11, cancelling again is refused, and after delete the
        // order is no longer listed.
        assertEquals(0, api.cancelOrder(first, token, "不要了").blockingFirst().body().getCode());
        assertEquals(11, status(token, "11", first));
        assertNotEquals("cancelled once", 0, api.cancelOrder(first, token, "again").blockingFirst().body().getCode());
        assertEquals(0, api.deleteOrder(first, token).blockingFirst().body().getCode());
        assertEquals(-1, status(token, null, first));

        String second = order(token, built, addressId);
        StubServer.advanceClock(600_000);
        PaidOrders.paid(second);
        assertEquals(200, post(StubServer.start() + "/operator/order/" + second + "/ship"));
        assertEquals(3, status(token, "3", second));
        // A shipped order, status 3, cannot be cancelled, and confirming receipt moves it to 10.
        assertNotEquals("shipped orders cannot be cancelled", 0, api.cancelOrder(second, token, "x").blockingFirst().body().getCode());
        assertEquals(0, api.confirmReceived(second, token).blockingFirst().body().getCode());
        assertEquals(10, status(token, "10", second));
    }

    // ------------------------------------------------------------------ helpers

    private static String phone() {
        // "137" plus eight zero-padded digits gives an 11-digit number, e.g. 42 becomes
        // 13700000042.
        return "137" + String.format("%08d", PHONES.incrementAndGet());
    }

    private static String login() {
        String phone = phone();
        api.sendCode(phone, 1).blockingFirst();
        String body = api.getTokenByCode("SMS@" + phone, StubServer.lastSmsCode(phone), "all", "mobile", null).blockingFirst().body();
        return json(body).get("access_token").getAsString();
    }

    private static RebuildModle model(String name) {
        RebuildModle m = new RebuildModle();
        m.setName(name);
        m.setScene("NEAR");
        m.setType("REBUILD");
        // The current time in milliseconds, as a string, serves as the shoot time.
        m.setShootTime(String.valueOf(System.currentTimeMillis()));
        return m;
    }

    /**
     * Creates a data set with one group and uploads photos one by one: signature, a refused
     * upload, the real upload, then completion.
     */
    private static String uploadedDataSet(String token, int photos) throws Exception {
        ModelDetail d = api.rebuild(model("photos" + photos), token).execute().body().getData();
        BaseBean<ResponsePictureGroup> g = api.createPictureGroup(token, d.getDataSetId(), "g").execute().body();
        String group = g.getData().getPhotoGroupId();
        for (int i = 0; i < photos; i++) {
            // Seeded random bytes with length 1000 + i give each photo its own content and MD5,
            // the same on every run.
            byte[] bytes = new byte[1000 + i];
            new Random(i).nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            // The digest goes to the signature request as lowercase hex, two characters per byte.
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            ResponsePictureSignature sig = api.getUploadPictureSignature(group, hex.toString(), "p" + i + ".jpg", token).execute().body().getData();
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
            // Sending the fixed Content-MD5 instead of the signed one is refused with 400 before
            // the real upload.
            assertEquals(400, api.uploadFile(sig.getUrl(), "AAAAAAAAAAAAAAAAAAAAAA==", body).execute().code());
            assertEquals(200, api.uploadFile(sig.getUrl(), sig.getContentMd5(), body).execute().code());
            // Completion is reported after each photo, not once per group.
            assertEquals(0, api.uploadComplete(group, "opaque", token).execute().body().getCode());
        }
        return d.getDataSetId();
    }

    private static JsonObject detail(String id, String token) {
        return json(api.getChangJingDetailById(id, token).blockingFirst().body()).getAsJsonObject("data");
    }

    /**
     * Places a one-piece print order and returns its print order id; a nonzero code fails with the
     * server's message.
     */
    private static String order(String token, String dataSetId, String addressId) {
        OrderCreateParams p = new OrderCreateParams();
        p.setAddressId(addressId);
        p.setDataSetId(dataSetId);
        p.setModelColor("white");
        p.setPrintHeight("100");
        p.setPrintNum(1);
        p.setPrintType(1);
        BaseBean<String> r = api.createOrder(token, p).blockingFirst().body();
        assertEquals(r.getMsg(), 0, r.getCode());
        return r.getData();
    }

    /** The order's status as listed under the status filter, or -1 when it is not listed. */
    private static int status(String token, String filter, String printOrderId) {
        // Reads only the first page of 50, which holds every order of a fresh user.
        OrderListResponse list = api.getOrderList(token, filter, 50, 1, null, null).blockingFirst().body().getData();
        for (com.belvivia.earth.android.print.model.Order o : list.getContents()) {
            if (o.getPrintOrderId().equals(printOrderId)) {
                return o.getStatus();
            }
        }
        return -1;
    }

    /**
     * Searches the unfiltered list, so it finds the order whatever its status.
     */
    private static String payOrderId(String token, String printOrderId) {
        for (com.belvivia.earth.android.print.model.Order o : api.getOrderList(token, null, 50, 1, null, null).blockingFirst().body().getData().getContents()) {
            if (o.getPrintOrderId().equals(printOrderId)) {
                return o.getPayOrderId();
            }
        }
        throw new AssertionError("order not listed");
    }

    private static int get(String url) throws Exception {
        // The response is closed on return, which frees its connection.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.code();
        }
    }

    private static int post(String url) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(null, new byte[0])).build()).execute()) {
            return r.code();
        }
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /**
     * Reads code from the body on success and from the error body otherwise, so refusals compare
     * alike either way.
     */
    private static int code(Response<String> r) {
        return json(r.isSuccessful() ? r.body() : errorText(r)).get("code").getAsInt();
    }

    private static String errorText(Response<String> r) {
        try {
            // errorBody().string() can throw IOException, which is rethrown as a test failure.
            return r.errorBody().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonArray rows(Response<String> r) {
        return json(r.body()).getAsJsonObject("data").getAsJsonArray("contents");
    }

    /**
     * Lists data set ids in the order the folder listing returns them, for direct comparison with
     * expected lists.
     */
    private static java.util.List<String> dataSetIds(Response<String> r) {
        java.util.List<String> out = new ArrayList<>();
        for (JsonElement e : json(r.body()).getAsJsonObject("data").getAsJsonArray("dataSets")) {
            out.add(e.getAsJsonObject().get("dataSetId").getAsString());
        }
        return out;
    }
}
