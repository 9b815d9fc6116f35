/*
 * Declares the app's REST endpoints as a Retrofit interface and supplies one lazily built, shared
 * implementation through getInstance. Holder reads the current API base URL, adds a trailing
 * slash, and builds a new OkHttp client and Retrofit proxy only on first use or when that
 * normalized URL differs from the last one. Each annotated method maps one request: path segments,
 * query keys, form fields and bodies come from its arguments. Observable returns go through the
 * RxJava 2 adapter, and because they wrap Response, a 4xx or 5xx status still arrives as a normal
 * emission, while only network or conversion failures reach onError. Nothing is sent until an
 * Observable is subscribed or a Call is executed or enqueued.
 */
package com.belvivia.earth.android.http;

import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.blockchain.model.CertInfo;
import com.belvivia.earth.android.camera.model.QCloudModel;
import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.camera.model.ResponsePictureGroup;
import com.belvivia.earth.android.camera.model.ResponsePictureSignature;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.data.model.RegistBean;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.interfac.ServerUrl;
import com.belvivia.earth.android.main.model.CommentCreateForm;
import com.belvivia.earth.android.main.model_dir.model.DataSetIdsGetFrom;
import com.belvivia.earth.android.main.model_dir.model.FolderCreateForm;
import com.belvivia.earth.android.me.login.modle.RealNameResult;
import com.belvivia.earth.android.me.personalhomepage.bean.UserFollowCreateForm;
import com.belvivia.earth.android.print.model.Address;
import com.belvivia.earth.android.print.model.OrderCreateParams;
import com.belvivia.earth.android.print.model.OrderListResponse;
import com.belvivia.earth.android.update.model.AppVersion;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelList;
import com.belvivia.earth.android.work.moudle.SceneDesPhoto;
import com.belvivia.earth.android.work.moudle.ShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's server API (Retrofit 2 + RxJava 2).
 *
 * <p>Return types follow how the callers consume each call: {@code Observable<Response<String>>} for
 * callers that parse the JSON themselves (ConvertSchedulersNoCode&lt;String&gt;),
 * {@code Observable<Response<BaseBean<X>>>} for callers that read a typed envelope
 * (ConvertSchedulersNoCode / ConvertSchedulersHtppStatus / ConvertSchedulers), and {@code Call<..>} for
 * the blocking calls made on worker threads.
 *
 * <p>The callers pass the raw access token to every method; it travels as the {@code access_token}
 * query parameter (inside the multipart body for {@link #saveModelInfo} and {@link #pushModelInfo},
 * as a Bearer header for {@link #logout}). Paths named by {@link ServerUrl} are used as given.
 */
public interface HttpService {

    String TOKEN = "access_token";

    /** The shared instance, rebuilt when {@link BaseUrlManager#getApiBaseUrl()} changes. */
    static HttpService getInstance() {
        // Every call goes through the synchronized Holder.get, so the base URL is read again each
        // time. A caller that keeps the returned reference keeps the URL that instance was built
        // with, even after a later rebuild.
        return Holder.get();
    }

    /**
     * Holds the cached proxy and the base URL it was built for. As a class nested in an interface
     * it is implicitly public and static, and the private constructor keeps it from being
     * instantiated.
     */
    final class Holder {
        /**
         * Null until the first get. After that it is paired with serviceBaseUrl, because both are
         * written inside the same synchronized method.
         */
        private static HttpService service;
        private static String serviceBaseUrl;

        private Holder() {
        }

        /**
         * Static synchronized, so it locks Holder.class. Two threads cannot both see a changed URL
         * and build two proxies, and neither reads the pair of statics half-updated.
         */
        static synchronized HttpService get() {
            String base = BaseUrlManager.getInstance().getApiBaseUrl();
            // Retrofit rejects a base URL whose path does not end in a slash, so one is added
            // here. Normalizing before the comparison also means a base ending in /api and one
            // ending in /api/ compare equal and do not force a rebuild.
            if (!base.endsWith("/")) {
                base = base + "/";
            }
            // Rebuilds on first use or when the normalized URL changed. Otherwise the cached proxy
            // is returned, so its OkHttp client and connection pool are reused across calls.
            if (service == null || !base.equals(serviceBaseUrl)) {
                // OkHttp applies each limit to a single connect, read or write operation, not to
                // the whole call. A long upload therefore fails only when one write stalls past
                // 120 seconds.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .build();
                // Retrofit asks converter factories in the order they were added. String bodies
                // and results go to the scalars converter as plain text, and every other type
                // falls through to Gson, which reads and writes JSON.
                service = new Retrofit.Builder()
                        .baseUrl(base)
                        .client(client)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(HttpService.class);
                // Recorded only after a successful build. If Retrofit throws on a malformed URL,
                // the previous service and URL stay in place and the next call tries again.
                serviceBaseUrl = base;
            }
            // Returns the same instance until the normalized base URL changes.
            return service;
        }
    }

    // ---------------------------------------------------------------- auth / account

    @POST(ServerUrl.getToken)
    Observable<Response<LoginBean>> getTokenByPassword(@Query("username") String username, @Query("password") String password,
                                                       @Query("scope") String scope, @Query("grant_type") String grantType);

    /**
     * Same endpoint as getTokenByPassword, but the reply stays raw text for the caller to parse.
     * Retrofit leaves out any query key whose argument is null, so a null inviteCode sends no
     * inviteCode key at all.
     */
    @POST(ServerUrl.getToken)
    Observable<Response<String>> getTokenByCode(@Query("mobile") String mobile, @Query("code") String code,
                                                @Query("scope") String scope, @Query("grant_type") String grantType,
                                                @Query("inviteCode") String inviteCode);

    /**
     * A literal path that starts with a slash keeps only the base URL's host and replaces its
     * path, so a base ending in /api/ still sends this request to /auth/token/logout; the same
     * holds for every literal path here. Retrofit sends the header argument verbatim, so any
     * scheme prefix must already be in it, and a null argument omits the header.
     */
    @DELETE("/auth/token/logout")
    Observable<Response<String>> logout(@Header("Authorization") String bearerToken);

    /**
     * The boolean goes into the query string as the text true or false.
     */
    @POST(ServerUrl.createUser)
    Observable<Response<BaseBean<RegistBean>>> createUser(@Query("phone") String phone, @Query("code") String code,
                                                          @Query("nickname") String nickname, @Query("autoRegister") boolean autoRegister);

    /**
     * The lookup value travels under the key phoneOrEmail, whatever the parameter is called.
     */
    @GET(ServerUrl.checkPhoneOrEmailExist)
    Observable<Response<String>> checkPhoneOrEmailExist(@Query("phoneOrEmail") String phone);

    /**
     * type is sent as decimal text, so 2 becomes type=2.
     */
    @GET(ServerUrl.sendCode)
    Observable<Response<String>> sendCode(@Query("phone") String phone, @Query("type") int type);

    /**
     * No body is declared, yet OkHttp requires one for PUT, so Retrofit sends an empty request
     * body. The same applies to every bodiless PUT and POST below.
     */
    @PUT("/admin/user/phone")
    Observable<Response<BaseBean>> bindPhone(@Query("phone") String phone, @Query("code") String code, @Query(TOKEN) String token);

    /**
     * Both arguments and the token travel in the query string; this DELETE carries no body.
     */
    @DELETE("/admin/user")
    Observable<Response<String>> deleteAccount(@Query("code") String code, @Query("sendType") String sendType, @Query(TOKEN) String token);

    /**
     * Gson writes the map as a flat JSON object of strings. Under Gson's default settings an entry
     * with a null value is dropped, so no key is sent instead of "key": null.
     */
    @POST("/admin/user/realName")
    Observable<Response<BaseBean<RealNameResult>>> realName(@Body HashMap<String, String> body, @Query(TOKEN) String token);

    @GET("/admin/user/realName")
    Observable<Response<BaseBean<RealNameResult>>> getRealNameInfo(@Query(TOKEN) String token);

    // ---------------------------------------------------------------- profile

    @GET("/admin/user/info")
    Observable<Response<String>> getUserInfo(@Query(TOKEN) String token);

    /**
     * Each profile setter sends one field as a query parameter beside the token, and the reply
     * stays raw text.
     */
    @PUT("/admin/user/nickname")
    Observable<Response<String>> updateUserName(@Query(TOKEN) String token, @Query("nickname") String nickname);

    @PUT("/admin/user/signature")
    Observable<Response<String>> updateUserIntro(@Query(TOKEN) String token, @Query("signature") String signature);

    @PUT("/admin/user/city")
    Observable<Response<String>> updateCityName(@Query(TOKEN) String token, @Query("city") String city);

    @PUT("/admin/user/organization")
    Observable<Response<String>> updateGongsiName(@Query(TOKEN) String token, @Query("organization") String organization);

    @PUT("/admin/user/professional")
    Observable<Response<String>> updateProfessionalName(@Query(TOKEN) String token, @Query("professional") String professional);

    /**
     * Query keys are appended in argument order, so the token comes last in this URL. A null
     * province, city or district leaves that key out.
     */
    @PUT("/admin/user/region")
    Observable<Response<String>> updateUserInfoAddress(@Query("province") String province, @Query("city") String city,
                                                       @Query("district") String district, @Query(TOKEN) String token);

    /**
     * The map is written as JSON exactly as in realName, while the token stays in the query
     * string.
     */
    @PUT("/admin/user/edit")
    Observable<Response<String>> updateUserInfo(@Query(TOKEN) String token, @Body HashMap<String, String> fields);

    /**
     * Five industry fields, each omitted from the query when null.
     */
    @PUT("/admin/user/industry")
    Observable<Response<String>> updateUserInfo2(@Query("organizationType") String organizationType, @Query("business") String business,
                                                 @Query("role") String role, @Query("purpose") String purpose,
                                                 @Query("interest") String interest, @Query(TOKEN) String token);

    @Multipart
    @POST("/admin/user/avatar")
    Observable<Response<String>> uploadUserIcon(@Query(TOKEN) String token, @Part MultipartBody.Part file);

    // ---------------------------------------------------------------- GP / welfare / invite

    @GET("/admin/user/gp")
    Observable<Response<String>> getGP(@Query(TOKEN) String token);

    /**
     * These account GETs carry only the token and return the reply as raw text.
     */
    @GET("/admin/user/uploadSpace")
    Observable<Response<String>> getUploadSpace(@Query(TOKEN) String token);

    @GET("/admin/benefits")
    Observable<Response<String>> getBenefitsRecord(@Query(TOKEN) String token);

    @GET("/admin/sign")
    Observable<Response<String>> getLiveSign(@Query(TOKEN) String token);

    /**
     * Same path as getLiveSign. The method alone decides between reading the sign state and
     * performing the sign.
     */
    @POST("/admin/sign")
    Observable<Response<String>> liveSign(@Query(TOKEN) String token);

    /**
     * Same token-only GET shape as the account reads above.
     */
    @GET("/admin/user/inviteCode")
    Observable<Response<String>> getInviteCode(@Query(TOKEN) String token);

    // ---------------------------------------------------------------- social

    @GET("/admin/follow/info/{userId}")
    Observable<Response<String>> getUserFollowOrFollowerInfo(@Path("userId") String userId, @Query(TOKEN) String token);

    /**
     * Path values are URL-encoded, so a slash inside userId becomes %2F instead of a new segment.
     * A null userId makes Retrofit throw IllegalArgumentException while building the request,
     * whereas a null scene is just omitted.
     */
    @GET("/admin/user/{userId}/statistics")
    Observable<Response<String>> queryPersonalHomePageStatistics(@Path("userId") String userId, @Query("scene") String scene,
                                                                 @Query(TOKEN) String token);

    /**
     * pageSize and pageNum are ints and are always sent, even as 0. userId and name are dropped
     * when null.
     */
    @GET("/admin/follow/follows")
    Observable<Response<String>> getFollowsList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                                @Query("userId") String userId, @Query("name") String name, @Query(TOKEN) String token);

    @GET("/admin/follow/fans")
    Observable<Response<String>> getFansList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                             @Query("userId") String userId, @Query("name") String name, @Query(TOKEN) String token);

    /**
     * Gson writes the form object as the JSON body, and the token stays in the query.
     */
    @POST("/admin/follow")
    Observable<Response<String>> createUserFollow(@Body UserFollowCreateForm form, @Query(TOKEN) String token);

    @DELETE("/admin/follow/{userId}")
    Observable<Response<String>> deleteUserFollow(@Path("userId") String userId, @Query(TOKEN) String token);

    /**
     * Here pageNum comes before pageSize, the reverse of getFollowsList. Both are ints, so swapped
     * arguments compile, and each value still goes under the key named in its own annotation.
     */
    @GET("/rebuild/dataSet/published")
    Observable<Response<String>> getPublishedModels(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                    @Query("userId") String userId, @Query("name") String name,
                                                    @Query("scene") String scene, @Query(TOKEN) String token);

    @GET("/rebuild/dataSet/collected")
    Observable<Response<String>> getCollectedModels(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                    @Query("userId") String userId, @Query("name") String name,
                                                    @Query("scene") String scene, @Query(TOKEN) String token);

    /**
     * asc is sent as true or false. column, label, name and scene drop out when null.
     */
    @GET("/rebuild/dataSetCollect/searchByCondition")
    Observable<Response<String>> getMyCollectedModelsByCondition(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                 @Query("asc") boolean asc, @Query("column") String column,
                                                                 @Query("label") String label, @Query("name") String name,
                                                                 @Query("scene") String scene, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- collect / like / star

    @GET("/rebuild/dataSetCollect/{dataSetId}")
    Observable<Response<String>> checkDataSetCollected(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * The check, collect and uncollect calls share one dataSetId path and differ only in GET, POST
     * and DELETE.
     */
    @POST("/rebuild/dataSetCollect/{dataSetId}")
    Observable<Response<String>> collectDataSet(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    @DELETE("/rebuild/dataSetCollect/{dataSetId}")
    Observable<Response<String>> cancelCollectDataSet(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * Likes follow the same GET, POST and DELETE pattern on their own path.
     */
    @GET("/rebuild/dataSetLike/{dataSetId}")
    Observable<Response<String>> checkDataSetThumbUp(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    @POST("/rebuild/dataSetLike/{dataSetId}")
    Observable<Response<String>> thumbUpDataSet(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    @DELETE("/rebuild/dataSetLike/{dataSetId}")
    Observable<Response<String>> cancelThumbUpDataSet(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * The dataSetId argument is sent under the key dashboardDataId. star and dashboardDataType go
     * out as decimal text.
     */
    @PUT("/rebuild/dashboard/star")
    Observable<Response<String>> labelModelStar(@Query("dashboardDataId") String dataSetId, @Query("dashboardDataType") int dashboardDataType,
                                                @Query("star") int star, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- comments

    @GET("/rebuild/comment/page")
    Observable<Response<String>> searchComment(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                               @Query("topicId") String topicId, @Query("topicType") Integer topicType,
                                               @Query(TOKEN) String token);

    /**
     * commentId is a query value here, not a path segment, so null omits it instead of failing.
     */
    @GET("/rebuild/comment/reply/page")
    Observable<Response<String>> searchMoreReply(@Query("commentId") String commentId, @Query("pageSize") int pageSize,
                                                 @Query("pageNum") int pageNum, @Query(TOKEN) String token);

    /**
     * topicType is boxed so that a null leaves the key out, while 0 is still sent as topicType=0.
     */
    @GET("/rebuild/comment/count")
    Observable<Response<String>> getCommentTotalCount(@Query("topicId") String topicId, @Query("topicType") Integer topicType,
                                                      @Query(TOKEN) String token);

    /**
     * One body form serves both comments and replies. Gson writes it as JSON.
     */
    @POST("/rebuild/comment")
    Observable<Response<String>> postCommentOrReply(@Body CommentCreateForm form, @Query(TOKEN) String token);

    /**
     * The comment id is the path segment and must not be null.
     */
    @DELETE("/rebuild/comment/{commentId}")
    Observable<Response<String>> deleteCommentOrReply(@Path("commentId") String commentId, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- messages

    /** labelType is Object: the params holder decides its type; it is sent as text. */
    @GET("/admin/message/page")
    Observable<Response<String>> getMessage(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                            @Query("labelType") Object labelType, @Query("readStatus") Integer readStatus,
                                            @Query(TOKEN) String token);

    /**
     * Token-only GET returning raw text.
     */
    @GET("/admin/message/unread")
    Observable<Response<String>> getMessageUnreadCount(@Query(TOKEN) String token);

    /**
     * The record id is URL-encoded into the path, and the PUT goes out with an empty body.
     */
    @PUT("/admin/message/read/{websiteRecordId}")
    Observable<Response<String>> updateReadStatus(@Path("websiteRecordId") String websiteRecordId, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- dataset queries

    @GET(ServerUrl.searchByCondition)
    Observable<Response<String>> searchByCondition(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                   @Query("asc") boolean asc, @Query("column") String column,
                                                   @Query("dashboardDataType") String dashboardDataType, @Query("name") String name,
                                                   @Query("star") String star, @Query("status") String status,
                                                   @Query("trash") String trash, @Query("viewPermission") String viewPermission,
                                                   @Query("label") String label, @Query("scene") String scene,
                                                   @Query("applyStatus") String applyStatus, @Query(TOKEN) String token);

    /**
     * Fifteen positional arguments, most of them Strings. The compiler cannot catch two swapped
     * filters; each value goes only under the key in its own annotation, and any null filter is
     * left out.
     */
    @GET("/rebuild/dataSet/searchByCondition")
    Observable<Response<String>> searchByConditionMy(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                     @Query("asc") boolean asc, @Query("column") String column,
                                                     @Query("label") String label, @Query("name") String name,
                                                     @Query("scene") String scene, @Query("source") String source,
                                                     @Query("star") String star, @Query("status") String status,
                                                     @Query("terminal") String terminal, @Query("type") String type,
                                                     @Query("applyStatus") String applyStatus,
                                                     @Query("viewPermission") String viewPermission, @Query(TOKEN) String token);

    /**
     * parentId is boxed: null leaves the key out, while 0 is sent as parentId=0.
     */
    @GET("/rebuild/dashboard/searchByConditionNew")
    Observable<Response<String>> searchByConditionMyNew(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                        @Query("parentId") Integer parentId, @Query("asc") boolean asc,
                                                        @Query("dashboardDataType") String dashboardDataType, @Query("star") String star,
                                                        @Query("trash") String trash, @Query("column") String column,
                                                        @Query("label") String label, @Query("name") String name,
                                                        @Query("scene") String scene, @Query("source") String source,
                                                        @Query("status") String status, @Query("type") String type,
                                                        @Query("applyStatus") String applyStatus,
                                                        @Query("viewPermission") String viewPermission, @Query(TOKEN) String token);

    /**
     * Only the paging, sort and three status filters are sent; every String filter is optional.
     */
    @GET("/rebuild/dashboard/starList")
    Observable<Response<String>> searchByConditionMyNew_StarList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                 @Query("asc") boolean asc, @Query("status") String status,
                                                                 @Query("applyStatus") String applyStatus,
                                                                 @Query("viewPermission") String viewPermission,
                                                                 @Query(TOKEN) String token);

    /**
     * Ten filters; null ones are omitted, and asc, pageNum and pageSize are always sent.
     */
    @GET("/rebuild/dataSet/square")
    Observable<Response<String>> getFabuGuangchang(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                   @Query("asc") boolean asc, @Query("column") String column,
                                                   @Query("label") String label, @Query("name") String name,
                                                   @Query("recommend") String recommend, @Query("terminal") String terminal,
                                                   @Query("scene") String scene, @Query("allowPrint") String allowPrint,
                                                   @Query(TOKEN) String token);

    /**
     * Retrofit checks when the method is first used that the path from ServerUrl contains a
     * {dataSetId} placeholder, and throws IllegalArgumentException otherwise.
     */
    @GET(ServerUrl.getChangJingDetailById)
    Observable<Response<String>> getChangJingDetailById(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * modelId fills the path, and source is optional in the query.
     */
    @GET("/rebuild/model/preview/{modelId}")
    Observable<Response<String>> previewModleId(@Path("modelId") String modelId, @Query("source") String source, @Query(TOKEN) String token);

    /**
     * Unlike its neighbours, the reply is parsed by Gson into a BaseBean envelope with a String
     * payload.
     */
    @PUT("/rebuild/dataSet/viewTimes/{dataSetId}")
    Observable<Response<BaseBean<String>>> updateViewTimes(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * Path id plus token; the reply stays raw text.
     */
    @GET("/rebuild/dataSet/checkEditPermission/{dataSetId}")
    Observable<Response<String>> checkEditPermission(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- dataset edit / publish

    @PUT("/rebuild/dataSet/{dataSetId}")
    Observable<Response<String>> updateChangJingDetailById(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token,
                                                           @Body HashMap<String, Object> fields);

    /**
     * Combines a path id, the token in the query and one unnamed file part in the multipart body.
     */
    @Multipart
    @POST("/rebuild/dataSet/cover/{dataSetId}")
    Observable<Response<String>> uploadModelFace(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token,
                                                 @Part MultipartBody.Part file);

    /**
     * A Call can be executed or enqueued only once, and a second attempt throws
     * IllegalStateException. Retrying needs clone(). This holds for every Call-returning method
     * here.
     */
    @Multipart
    @POST("/rebuild/dataSet/desPhoto/{dataSetId}")
    Call<BaseBean<SceneDesPhoto>> getPhotoCloudId(@Path("dataSetId") String dataSetId, @Part MultipartBody.Part file,
                                                  @Query(TOKEN) String token);

    /** The token travels in the body as the form field access_token. */
    @POST("/rebuild/dataSet/info/{dataSetId}")
    Observable<Response<String>> saveModelInfo(@Path("dataSetId") String dataSetId, @Body MultipartBody body);

    /**
     * All metadata rides in the query string and only the file travels as a multipart part.
     * allowPrint and label are sent as decimal text.
     */
    @Multipart
    @POST("/rebuild/dataSet/push")
    Observable<Response<BaseBean<String>>> pushModel(@Query(TOKEN) String token, @Query("allowPrint") int allowPrint,
                                                     @Query("dataSetId") String dataSetId, @Query("dataSetName") String dataSetName,
                                                     @Query("description") String description, @Query("label") int label,
                                                     @Part MultipartBody.Part file);

    /** The token travels in the body as the form field access_token. */
    @POST("/rebuild/dataSet/pushInfo")
    Observable<Response<BaseBean<String>>> pushModelInfo(@Body MultipartBody body);

    /**
     * Same empty-body PUT shape as setModelPrivate below; only the path differs.
     */
    @PUT("/rebuild/dataSet/public/{dataSetId}")
    Observable<Response<String>> setModelPublic(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    @PUT("/rebuild/dataSet/private/{dataSetId}")
    Observable<Response<String>> setModelPrivate(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * Sends a PUT with an empty body to the cancelPush path.
     */
    @PUT("/rebuild/dataSet/cancelPush/{dataSetId}")
    Observable<Response<String>> cancelPush(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * Builds exactly the same request as cancelPush: same method, path and parameters.
     */
    @PUT("/rebuild/dataSet/cancelPush/{dataSetId}")
    Observable<Response<String>> cancelPushedModel(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- dataset delete / dustbin

    @DELETE("/rebuild/dataSet/{dataSetId}")
    Observable<Response<String>> deleteLogicChangJingById(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * Same request as deleteLogicChangJingById, returned as a Call. On a non-2xx status the
     * Response still arrives, with a null body and the content in errorBody.
     */
    @DELETE("/rebuild/dataSet/{dataSetId}")
    Call<BaseBean> deleteLogicChangJingByIdSync(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * Gson writes the map as a JSON object whose values are string arrays, for example one key
     * holding two ids becomes a single key with a two-element array.
     */
    @POST("/rebuild/dataSet/realDelete")
    Observable<Response<String>> deleteRealChangJingByIds(@Body HashMap<String, ArrayList<String>> ids, @Query(TOKEN) String token);

    /**
     * Blocking twin of deleteRealChangJingByIds, with the same body shape.
     */
    @POST("/rebuild/dataSet/realDelete")
    Call<BaseBean> deleteRealChangJingByIdsSync(@Body HashMap<String, ArrayList<String>> ids, @Query(TOKEN) String token);

    /**
     * Takes the same map-of-id-lists body as the real-delete calls.
     */
    @POST("/rebuild/dataSet/recover")
    Observable<Response<String>> recovryChangJingByIds(@Body HashMap<String, ArrayList<String>> ids, @Query(TOKEN) String token);

    /**
     * terminal and scene drop out when null; the paging ints are always sent.
     */
    @GET("/rebuild/dashboard/dustbin")
    Observable<Response<String>> searchDustbinModel(@Query("terminal") String terminal, @Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize, @Query("scene") String scene,
                                                    @Query(TOKEN) String token);

    // ---------------------------------------------------------------- folders (ids are ints, 0 = root)

    @GET("/rebuild/folder/{folderId}")
    Observable<Response<String>> searchModelFolderAndDetail(@Path("folderId") Integer folderId, @Query(TOKEN) String token);

    /**
     * The folder form becomes the JSON body.
     */
    @POST("/rebuild/folder")
    Observable<Response<String>> createFolder(@Body FolderCreateForm form, @Query(TOKEN) String token);

    /**
     * folderId is boxed, but a null path value makes Retrofit throw IllegalArgumentException
     * rather than omit it, and the same holds for every folder path below.
     */
    @PUT("/rebuild/folder/{folderId}")
    Observable<Response<String>> renameFolder(@Path("folderId") Integer folderId, @Query("folderName") String folderName,
                                              @Query(TOKEN) String token);

    /**
     * DELETE on the plain folder path; realDeleteFolder uses a separate /real/ path.
     */
    @DELETE("/rebuild/folder/{folderId}")
    Observable<Response<String>> moveFolder2Dustbin(@Path("folderId") Integer folderId, @Query(TOKEN) String token);

    /**
     * Differs from moveFolder2Dustbin only by the extra real segment.
     */
    @DELETE("/rebuild/folder/real/{folderId}")
    Observable<Response<String>> realDeleteFolder(@Path("folderId") Integer folderId, @Query(TOKEN) String token);

    /**
     * The path id selects the folder, and the PUT has an empty body.
     */
    @PUT("/rebuild/folder/recover/{folderId}")
    Observable<Response<String>> recovryFolderById(@Path("folderId") Integer folderId, @Query(TOKEN) String token);

    /**
     * The folder id goes in the path and the dataset ids in the JSON body.
     */
    @PUT("/rebuild/folder/{folderId}/dataSets")
    Observable<Response<String>> moveModel2Dir(@Path("folderId") Integer folderId, @Body DataSetIdsGetFrom dataSetIds,
                                               @Query(TOKEN) String token);

    /**
     * Paging ints always sent; scene omitted when null.
     */
    @GET("/rebuild/folder/{folderId}/excluded")
    Observable<Response<String>> searchModelExcludeDir(@Path("folderId") Integer folderId, @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize, @Query("scene") String scene,
                                                       @Query(TOKEN) String token);

    // ---------------------------------------------------------------- build pipeline / uploads / storage

    @POST("/rebuild/dataSet")
    Call<BaseBean<ModelDetail>> rebuild(@Body RebuildModle body, @Query(TOKEN) String token);

    /**
     * The group name travels under the query key name.
     */
    @POST("/rebuild/photoGroup")
    Call<BaseBean<ResponsePictureGroup>> createPictureGroup(@Query(TOKEN) String token, @Query("dataSetId") String dataSetId,
                                                            @Query("name") String groupName);

    /**
     * Query values are percent-encoded, so a file name with spaces or non-ASCII characters still
     * forms a valid URL.
     */
    @GET("/rebuild/photo/signature")
    Call<BaseBean<ResponsePictureSignature>> getUploadPictureSignature(@Query("photoGroupId") String photoGroupId, @Query("md5") String md5,
                                                                       @Query("name") String fileName, @Query(TOKEN) String token);

    /** PUT to the signed URL a signature call handed out; only HTTP 200 counts. */
    @PUT
    Call<String> uploadFile(@Url String url, @Header("Content-MD5") String contentMd5, @Body RequestBody body);

    @FormUrlEncoded
    @POST("/rebuild/photo/complete")
    Call<BaseBean<String>> uploadComplete(@Field("photoGroupId") String photoGroupId, @Field("data") String data,
                                          @Query(TOKEN) String token);

    /**
     * Same signature request shape as the photo call, but keyed by dataSetId instead of
     * photoGroupId.
     */
    @GET("/rebuild/video/signature")
    Call<BaseBean<ResponsePictureSignature>> getUploadModelVideoSignature(@Query("dataSetId") String dataSetId, @Query("md5") String md5,
                                                                          @Query("name") String name, @Query(TOKEN) String token);

    /**
     * Form-encoded like uploadComplete, keyed by dataSetId.
     */
    @FormUrlEncoded
    @POST("/rebuild/video/complete")
    Call<BaseBean<String>> uploadModelVideoComplete(@Field("dataSetId") String dataSetId, @Field("data") String data,
                                                    @Query(TOKEN) String token);

    /**
     * Three-argument form that sends no photoAmount or gp.
     */
    @POST("/rebuild/task/submit")
    Call<BaseBean<String>> submitBuildTask(@Query("dataSetId") String dataSetId, @Query("terminal") String terminal,
                                           @Query(TOKEN) String token);

    /**
     * Retrofit parses each overload as its own Method, so both can target one path. This one adds
     * photoAmount and the long gp as decimal text.
     */
    @POST("/rebuild/task/submit")
    Call<BaseBean<String>> submitBuildTask(@Query("dataSetId") String dataSetId, @Query("terminal") String terminal,
                                           @Query("photoAmount") int photoAmount, @Query("gp") long gp, @Query(TOKEN) String token);

    /**
     * Same request as the three-argument submitBuildTask, returned as an Observable with a raw
     * text body.
     */
    @POST("/rebuild/task/submit")
    Observable<Response<String>> submitBuildTaskAsync(@Query("dataSetId") String dataSetId, @Query("terminal") String terminal,
                                                      @Query(TOKEN) String token);

    /**
     * The token comes first here, but query order does not change how the server reads named keys.
     */
    @PUT("/rebuild/task/cancel")
    Observable<Response<String>> cancelBuildingTask(@Query(TOKEN) String token, @Query("dataSetId") String dataSetId);

    /**
     * Token and dataset id in the query; raw text reply.
     */
    @GET("/rebuild/photoGroup/list")
    Observable<Response<String>> getPhotoGroup(@Query(TOKEN) String token, @Query("dataSetId") String dataSetId);

    /**
     * A null photoGroupId omits the key.
     */
    @GET("/rebuild/photo/list")
    Observable<Response<String>> getPhotoList(@Query("photoGroupId") String photoGroupId, @Query(TOKEN) String token);

    /**
     * Four descriptive query values; Gson parses the reply into an envelope holding one
     * QCloudModel.
     */
    @POST("/storage/dataSpace")
    Call<BaseBean<QCloudModel>> requestCreateDataSpace(@Query("bizId") String bizId, @Query("dataSpaceType") String dataSpaceType,
                                                       @Query("name") String name, @Query("dataType") String dataType,
                                                       @Query(TOKEN) String token);

    /**
     * Gson reads the element type from the declared generic return type, so the payload comes back
     * as a list of QCloudModel.
     */
    @GET("/storage/dataSpace/list")
    Call<BaseBean<List<QCloudModel>>> requestQueryDataSpaceList(@Query("bizId") String bizId, @Query(TOKEN) String token);

    /**
     * spaceId fills the path and must not be null.
     */
    @GET("/storage/dataSpace/tmp/{spaceId}")
    Call<BaseBean<QCloudModel>> requestTmpDataSpace(@Path("spaceId") String spaceId, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- shares

    @POST("/rebuild/share")
    Observable<Response<BaseBean<ShareInfo>>> createShare2(@Query(TOKEN) String token, @Query("dataSetId") String dataSetId,
                                                           @Query("source") String source, @Query("expireSecond") long expireSecond,
                                                           @Query("headline") String headline, @Query("load") int load,
                                                           @Query("password") String password, @Query("type") int type,
                                                           @Query("watermark") int watermark);

    /**
     * The payload is parsed as a list of ShareInfo.
     */
    @GET("/rebuild/share/list")
    Observable<Response<BaseBean<List<ShareInfo>>>> getShareInfoList(@Query("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * The share id path is URL-encoded.
     */
    @DELETE("/rebuild/share/{dataSetShareId}")
    Observable<Response<BaseBean<String>>> deleteShareInfo(@Path("dataSetShareId") String dataSetShareId, @Query(TOKEN) String token);

    /**
     * source is optional and omitted when null.
     */
    @POST("/rebuild/share/square")
    Observable<Response<BaseBean<ShareInfo>>> squareShare(@Query("dataSetId") String dataSetId, @Query(TOKEN) String token,
                                                          @Query("source") String source);

    // ---------------------------------------------------------------- certificates

    @POST("/rebuild/cert/apply")
    Observable<Response<BaseBean<CertInfo>>> certApply(@Body HashMap<String, String> body, @Query(TOKEN) String token);

    /**
     * Two lookups are keyed by dataSetId: this one puts it in the path, and
     * searchCertInfoDetailByDataSetId puts it in the query.
     */
    @GET("/rebuild/cert/status/{dataSetId}")
    Observable<Response<BaseBean<CertInfo>>> searchCertInfoStatus(@Path("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * A null dataSetId here omits the key instead of throwing.
     */
    @GET("/rebuild/cert/detail")
    Observable<Response<BaseBean<CertInfo>>> searchCertInfoDetailByDataSetId(@Query("dataSetId") String dataSetId, @Query(TOKEN) String token);

    /**
     * Looks up by certificate id in the path.
     */
    @GET("/rebuild/cert/{certId}")
    Observable<Response<BaseBean<CertInfo>>> searchCertInfoDetailByCertId(@Path("certId") String certId, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- ad activities

    @GET("/admin/event/latest")
    Observable<Response<BaseBean<List<AdActivity>>>> getLatestAdActivity(@Query(TOKEN) String token);

    /**
     * For a map of Object values, Gson writes each value by its runtime type, so numbers, strings
     * and nested maps keep their JSON forms.
     */
    @POST("/admin/event/join")
    Observable<Response<BaseBean>> joinAdActivity(@Body HashMap<String, Object> body, @Query(TOKEN) String token);

    /**
     * applyStatus is optional; the paging ints are always sent.
     */
    @GET("/admin/event/{eventId}/models")
    Observable<Response<BaseBean<ModelList>>> getActivityModelList(@Path("eventId") String eventId, @Query("pageSize") int pageSize,
                                                                   @Query("pageNum") int pageNum, @Query("applyStatus") String applyStatus,
                                                                   @Query(TOKEN) String token);

    /**
     * Like getActivityModelList, plus an optional dataSetName filter.
     */
    @GET("/admin/event/{eventId}/models/my")
    Observable<Response<BaseBean<ModelList>>> getMyActivityModelList(@Path("eventId") String eventId, @Query("pageSize") int pageSize,
                                                                     @Query("pageNum") int pageNum, @Query("applyStatus") String applyStatus,
                                                                     @Query("dataSetName") String dataSetName, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- print orders and addresses

    @POST("/print/order")
    Observable<Response<BaseBean<String>>> createOrder(@Query(TOKEN) String token, @Body OrderCreateParams params);

    /**
     * The token comes first; a null status, modelName or orderNo leaves its key out.
     */
    @GET("/print/order/page")
    Observable<Response<BaseBean<OrderListResponse>>> getOrderList(@Query(TOKEN) String token, @Query("status") String status,
                                                                   @Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                                                   @Query("modelName") String modelName, @Query("orderNo") String orderNo);

    /**
     * POST with no declared body, so an empty body is sent.
     */
    @POST("/print/order/pay/{payOrderId}")
    Observable<Response<BaseBean<String>>> pay(@Path("payOrderId") String payOrderId, @Query(TOKEN) String token);

    /**
     * The reason travels in the query string, so it is percent-encoded.
     */
    @PUT("/print/order/cancel/{printOrderId}")
    Observable<Response<BaseBean<String>>> cancelOrder(@Path("printOrderId") String printOrderId, @Query(TOKEN) String token,
                                                       @Query("reason") String reason);

    /**
     * Path id plus token.
     */
    @DELETE("/print/order/{printOrderId}")
    Observable<Response<BaseBean<String>>> deleteOrder(@Path("printOrderId") String printOrderId, @Query(TOKEN) String token);

    /**
     * Empty-body PUT.
     */
    @PUT("/print/order/receive/{printOrderId}")
    Observable<Response<BaseBean<String>>> confirmReceived(@Path("printOrderId") String printOrderId, @Query(TOKEN) String token);

    /**
     * The payload is a list of Address.
     */
    @GET("/print/address")
    Observable<Response<BaseBean<List<Address>>>> getAddressList(@Query(TOKEN) String token);

    /**
     * Gson writes the address as the JSON body.
     */
    @POST("/print/address")
    Observable<Response<BaseBean<String>>> addAddress(@Query(TOKEN) String token, @Body Address address);

    /**
     * The id goes in the path and the edited address in the JSON body.
     */
    @PUT("/print/address/{addressId}")
    Observable<Response<BaseBean<String>>> updateAddress(@Path("addressId") String addressId, @Query(TOKEN) String token,
                                                         @Body Address address);

    /**
     * Path id plus token; no body.
     */
    @DELETE("/print/address/{addressId}")
    Observable<Response<BaseBean<String>>> deleteAddress(@Path("addressId") String addressId, @Query(TOKEN) String token);

    // ---------------------------------------------------------------- app

    @GET("/admin/app/latest")
    Observable<Response<BaseBean<AppVersion>>> getLatestApp(@Query("terminal") String terminal, @Query(TOKEN) String token);
}
