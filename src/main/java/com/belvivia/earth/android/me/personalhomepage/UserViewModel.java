package com.belvivia.earth.android.me.personalhomepage;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.modle.UserHomeMenuItem;
import com.belvivia.earth.android.me.personalhomepage.bean.FollowInfo;
import com.belvivia.earth.android.me.personalhomepage.bean.PersonalHomePageStatistics;
import com.belvivia.earth.android.me.personalhomepage.bean.SceneCollect;
import com.belvivia.earth.android.me.personalhomepage.bean.SceneThumb;
import com.belvivia.earth.android.me.personalhomepage.bean.UserFollowCreateForm;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.SearchParams;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * As a Jetpack ViewModel, one instance outlives configuration changes of its owner, so the holders
 * below keep their last value and hand it to observers that attach again.
 */
public class UserViewModel extends ViewModel {
    /**
     * Its value is the user id sent with the follow and fan list requests and compared with
     * loginUserUserId after a follow change. The field stays null until
     * getCurrentUserIdMutableLiveData runs, and those methods read the field directly, so that
     * getter must run and a value must be set first.
     */
    private MutableLiveData<String> currentUserId = null;

    /**
     * Set by the screen through getLoginUserIdLiveData. It is read only in the follow and unfollow
     * callbacks, through the field itself, so it must have been created before a follow change
     * succeeds.
     */
    private MutableLiveData<String> loginUserUserId = null;
    /**
     * Receives the single result of getUserMemberInfo, including the token check that fails before
     * any request is made.
     */
    private MutableLiveData<BaseBean<FollowInfo>> userMemberInfoMutableLiveData = null;
    /**
     * Receives the statistics result, both from direct calls and from the refresh that follows a
     * successful follow change on the user's own page.
     */
    private MutableLiveData<BaseBean<PersonalHomePageStatistics>> personalHomePageStatisticsMutableLiveData = null;
    /**
     * searchFollowsByCondition writes this field without the getter, so getFollowListInfoLiveData
     * must have run before any follow list request.
     */
    private MutableLiveData<BaseBean<List<FollowInfo>>> FollowListInfoLiveData = null;
    /**
     * searchFansByCondition writes this field without the getter, so getFansListInfoLiveData must
     * have run before any fan list request.
     */
    private MutableLiveData<BaseBean<List<FollowInfo>>> FansListInfoLiveData = null;
    /**
     * Shared by subscribeUser and ubSubscribeUser. On success its value carries the same
     * FollowInfo instance that the caller passed, with the flag already changed.
     */
    private MutableLiveData<BaseBean<FollowInfo>> followFansInfoLiveData = null;  //关注or取关

    /**
     * Holds the page number, page size, totals and name keyword for the follow list. The list
     * methods change the page number, and parseFollowInfoObject replaces the paging numbers with
     * the server's values.
     */
    private SearchParams followSearchParams = new SearchParams();
    /**
     * Holds the same paging state as followSearchParams, but for the fan list.
     */
    private SearchParams FansSearchParams = new SearchParams();
    /**
     * Shared by check, collect and cancel. Operation code 0, 1 or 2 in the payload tells observers
     * which of them produced a value. The request methods write the field directly, so
     * getSceneCollectLiveData must run before any of them.
     */
    private MutableLiveData<BaseBean<SceneCollect>> sceneCollectLiveData = null;
    /**
     * Shared by the three thumb-up methods and split by operation code 0, 1 or 2. The field is
     * written directly, so getSceneThumbLiveData must run first.
     */
    private MutableLiveData<BaseBean<SceneThumb>> sceneThumbLiveData = null;
    /**
     * labelModelStar writes this field directly, so getLabelModelStartLiveData must run before a
     * star request.
     */
    private MutableLiveData<BaseBean<ModelDetail>> labelModelStartLiveData = null;

    /**
     * These values are passed to parseFollowInfoObject to choose which SearchParams receives the
     * server's paging numbers. USER_FROM_MY_FOLLOW selects followSearchParams, and any other value
     * selects FansSearchParams.
     */
    public static final int USER_FROM_MY_FOLLOW = 0;
    public static final int USER_FROM_MY_FANS = 1;

    /**
     * Returns the live object, not a copy, so changes a caller makes to it apply to the next
     * follow list request.
     */
    public SearchParams getFollowSearchParams() {
        return followSearchParams;
    }

    /**
     * Returns the live fan paging object, so changes a caller makes here apply to the next fan
     * request.
     */
    public SearchParams getFansSearchParams() {
        return FansSearchParams;
    }

    /**
     * Creates the holder on the first call and returns that same instance afterwards, so observers
     * registered on it see every later star result. The other LiveData getters below follow the
     * same pattern.
     */
    public MutableLiveData<BaseBean<ModelDetail>> getLabelModelStartLiveData() {
        if(labelModelStartLiveData == null) labelModelStartLiveData = new MutableLiveData<>();
        return labelModelStartLiveData;
    }

    /**
     * The screen stores the logged-in user's id here. The follow callbacks compare it with the
     * current user id to decide whether to refresh the statistics.
     */
    public MutableLiveData<String> getLoginUserIdLiveData(){
        if(loginUserUserId == null) loginUserUserId = new MutableLiveData<>();
        return loginUserUserId;
    }

    public MutableLiveData<BaseBean<FollowInfo>> getUserMemberInfoMutableLiveData() {
        if(userMemberInfoMutableLiveData == null) userMemberInfoMutableLiveData = new MutableLiveData<>();
        return userMemberInfoMutableLiveData;
    }

    public MutableLiveData<BaseBean<PersonalHomePageStatistics>> getPersonalHomePageStatisticsMutableLiveData() {
        if(personalHomePageStatisticsMutableLiveData == null) personalHomePageStatisticsMutableLiveData = new MutableLiveData<>();
        return personalHomePageStatisticsMutableLiveData;
    }

    /**
     * Must be called, and given a value, before a list request or a follow change, because those
     * methods read the field without going through this getter.
     */
    public MutableLiveData<String> getCurrentUserIdMutableLiveData(){
        if(currentUserId == null) currentUserId = new MutableLiveData<>();
        return currentUserId;
    }

    public MutableLiveData<BaseBean<List<FollowInfo>>> getFollowListInfoLiveData() {
        if(FollowListInfoLiveData == null) FollowListInfoLiveData = new MutableLiveData<>();
        return FollowListInfoLiveData;
    }

    public MutableLiveData<BaseBean<List<FollowInfo>>> getFansListInfoLiveData() {
        if(FansListInfoLiveData == null) FansListInfoLiveData = new MutableLiveData<>();
        return FansListInfoLiveData;
    }

    public MutableLiveData<BaseBean<FollowInfo>> getFollowFansInfoLiveData() {
        if(followFansInfoLiveData == null) followFansInfoLiveData = new MutableLiveData<>();
        return followFansInfoLiveData;
    }

    /**
     * Calling this once before any collect request creates the field that those methods write
     * directly.
     */
    public MutableLiveData<BaseBean<SceneCollect>> getSceneCollectLiveData() {
        if(sceneCollectLiveData == null) sceneCollectLiveData = new MutableLiveData<>();
        return sceneCollectLiveData;
    }

    /**
     * Calling this once before any thumb-up request creates the field that those methods write
     * directly.
     */
    public MutableLiveData<BaseBean<SceneThumb>> getSceneThumbLiveData() {
        if(sceneThumbLiveData == null) sceneThumbLiveData = new MutableLiveData<>();
        return sceneThumbLiveData;
    }

    /**
     * Builds a new list on each call with six entries in fixed order. Every entry has empty text,
     * the same right-arrow drawable and its own icon, so callers may change the list without
     * affecting later calls.
     */
    public List<UserHomeMenuItem> getUserHomeMenuList(){
        List<UserHomeMenuItem> list = new ArrayList<>();
        UserHomeMenuItem order = new UserHomeMenuItem(UserHomeMenuItem.Menu.ORDER, "", R.drawable.ic_right_arrow, R.drawable.ic_order);
        UserHomeMenuItem address = new UserHomeMenuItem(UserHomeMenuItem.Menu.ADDRESS, "", R.drawable.ic_right_arrow, R.drawable.ic_menu_map);
        UserHomeMenuItem dustbin = new UserHomeMenuItem(UserHomeMenuItem.Menu.DUSTBIN, "", R.drawable.ic_right_arrow, R.drawable.ic_delete);
        UserHomeMenuItem services = new UserHomeMenuItem(UserHomeMenuItem.Menu.CONNECT_SERVICES, "", R.drawable.ic_right_arrow, R.drawable.ic_menu_connect_services);
        UserHomeMenuItem about = new UserHomeMenuItem(UserHomeMenuItem.Menu.ABOUT, "", R.drawable.ic_right_arrow, R.drawable.ic_about);
        UserHomeMenuItem accountSafe = new UserHomeMenuItem(UserHomeMenuItem.Menu.ACCOUNT_SAFE, "", R.drawable.ic_right_arrow, R.drawable.ic_account_safe);
        list.add(order);
        list.add(address);
        list.add(dustbin);
        list.add(services);
        list.add(about);
        list.add(accountSafe);
        return list;
    }

    /**
     * 刷新关注信息
     * @param context
     */
    public void refreshFollows(Context context){
        // Only the page number is reset, so the keyword from the last searchFollows still filters
        // the refreshed list.
        followSearchParams.setPageNum(1);
        searchFollowsByCondition(context);
    }

    public void loadMoreFollows(Context context){
        // The argument values are read when the request is built, so the request asks for the next
        // page. For example, a stored page 3 makes the request ask for page 4.
        followSearchParams.setPageNum(followSearchParams.getPageNum() + 1);
        searchFollowsByCondition(context);
        // The stored page is set back right after the request is built, so an error leaves it
        // unchanged. If the reply is handled after this method returns, parseFollowInfoObject then
        // replaces it with the server's pageNum, such as 4 in the example.
        followSearchParams.setPageNum(followSearchParams.getPageNum() - 1);
    }

    /**
     * The keyword stays in followSearchParams, so later refresh and load-more calls keep filtering
     * by it until another search replaces it. A null keyword is passed on as it is.
     */
    public void searchFollows(Context context, String keyWords){
        // The keyword changes and paging starts over at page 1.
        followSearchParams.setPageNum(1);
        followSearchParams.setName(keyWords);
        searchFollowsByCondition(context);
    }

    /**
     * Mirrors refreshFollows for the fan list, keeping the fan keyword in place.
     */
    public void refreshFans(Context context){
        FansSearchParams.setPageNum(1);
        searchFansByCondition(context);
    }

    public void loadMoreFans(Context context){
        // Same pattern as loadMoreFollows: the request is built with the next page, and the stored
        // page is put back straight away.
        FansSearchParams.setPageNum(FansSearchParams.getPageNum() + 1);
        searchFansByCondition(context);
        FansSearchParams.setPageNum(FansSearchParams.getPageNum() - 1);
    }

    /**
     * Stores the fan keyword for later refresh and load-more calls, as searchFollows does for
     * follows.
     */
    public void searchFans(Context context, String keyWords){
        // The keyword changes and paging starts over at page 1.
        FansSearchParams.setPageNum(1);
        FansSearchParams.setName(keyWords);
        searchFansByCondition(context);
    }


    /**
     * 获取用户的关注或粉丝信息
     */
    public void getUserMemberInfo(Context context, String theUserId){
        // Unlike the list methods, this rejects an empty token as well as a null one. It publishes
        // a -1 result without making any request.
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(TextUtils.isEmpty(bearerToken)){
            BaseBean<FollowInfo> baseBean = new BaseBean<FollowInfo>(-1, "无效的用户");
            getUserMemberInfoMutableLiveData().postValue(baseBean);
            return;
        }
        HttpService.getInstance().getUserFollowOrFollowerInfo(theUserId, bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    @Override
                    public void onSucceed(String data, String code) {
                        try{
                            JSONObject jo = new JSONObject(data);
                            // Success is decided by the code field in the reply body. optInt reads
                            // a missing code as 0, so a reply without that field is handled as a
                            // success.
                            if(jo.optInt("code") == 0){
                                try{
                                    // optJSONObject returns null when data is absent or is not an
                                    // object, and toString then throws. The inner catch turns that
                                    // into a -1 result that carries the exception message.
                                    String y = jo.optJSONObject("data").toString();
                                    if(!TextUtils.isEmpty(y)){
                                        Gson gson = new Gson();
                                        FollowInfo followInfo = gson.fromJson(y, FollowInfo.class);
                                        // A success result keeps the raw data JSON as its message,
                                        // with the parsed FollowInfo as its payload.
                                        BaseBean<FollowInfo> baseBean = new BaseBean<>(0, y, followInfo);
                                        getUserMemberInfoMutableLiveData().postValue(baseBean);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                                    getUserMemberInfoMutableLiveData().postValue(baseBean);
                                }
                            }else{
                                // The server's msg becomes the failure message. optString gives an
                                // empty string when msg is missing.
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, jo.optString("msg"));
                                getUserMemberInfoMutableLiveData().postValue(baseBean);
                            }
                        }catch (Exception e){
                            // Reached when the body is not valid JSON, or when the inner catch
                            // itself fails.
                            e.printStackTrace();
                            BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                            getUserMemberInfoMutableLiveData().postValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors without a message publish nothing, so an observer gets no result
                        // for them. The IOException branch uses a fixed connection-failure text.
                        // setValue in that branch delivers at once and must run on the main
                        // thread, while postValue in the other branch queues the value for the
                        // main thread.
                        if(!TextUtils.isEmpty(throwable.getLocalizedMessage())){
                            if(throwable instanceof IOException){
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, "网络连接失败", null);
                                getUserMemberInfoMutableLiveData().setValue(baseBean);
                            }else{
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage());
                                getUserMemberInfoMutableLiveData().postValue(baseBean);
                            }
                        }
                    }
                }));
    }

    /**
     * 获取个人主页统计数据
     * @param context
     */
    public void getPersonalHomePageStatistics(Context context, String theUserId){
        // Only null or empty tokens are rejected before the request. The failure is published
        // through postValue.
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(TextUtils.isEmpty(bearerToken)){
            BaseBean<PersonalHomePageStatistics> baseBean = new BaseBean<>(-1, "token无效", null);
            getPersonalHomePageStatisticsMutableLiveData().postValue(baseBean);
            return;
        }
        // The fixed string NEAR is sent as the second argument, between the user id and the token.
        HttpService.getInstance().queryPersonalHomePageStatistics(theUserId, "NEAR", bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    @Override
                    public void onSucceed(String data, String code) {
                        try{
                            JSONObject jo = new JSONObject(data);
                            // Parses the reply the same way as getUserMemberInfo: a missing code
                            // counts as success, and missing data fails inside the inner catch. On
                            // success the raw data JSON is kept as the message.
                            if(jo.optInt("code") == 0){
                                try{
                                    String y = jo.optJSONObject("data").toString();
                                    if(!TextUtils.isEmpty(y)){
                                        Gson gson = new Gson();
                                        PersonalHomePageStatistics goodsStatisticsInfo = gson.fromJson(y, PersonalHomePageStatistics.class);
                                        BaseBean<PersonalHomePageStatistics> baseBean = new BaseBean<>(0, y, goodsStatisticsInfo);
                                        getPersonalHomePageStatisticsMutableLiveData().postValue(baseBean);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    BaseBean<PersonalHomePageStatistics> baseBean = new BaseBean<>(-1, e.getLocalizedMessage());
                                    getPersonalHomePageStatisticsMutableLiveData().postValue(baseBean);
                                }
                            }else{
                                BaseBean<PersonalHomePageStatistics> baseBean = new BaseBean<>(-1, jo.optString("msg"));
                                getPersonalHomePageStatisticsMutableLiveData().postValue(baseBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            BaseBean<PersonalHomePageStatistics> baseBean = new BaseBean<>(-1, e.getLocalizedMessage());
                            getPersonalHomePageStatisticsMutableLiveData().postValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // As in getUserMemberInfo, errors with an empty message publish nothing,
                        // and an IOException maps to the fixed connection-failure text.
                        if(!TextUtils.isEmpty(throwable.getLocalizedMessage())){
                            if(throwable instanceof IOException){
                                BaseBean<PersonalHomePageStatistics> baseBean = new BaseBean<>(-1, "网络连接失败", null);
                                getPersonalHomePageStatisticsMutableLiveData().setValue(baseBean);
                            }else{
                                BaseBean<PersonalHomePageStatistics> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage());
                                getPersonalHomePageStatisticsMutableLiveData().postValue(baseBean);
                            }
                        }
                    }
                }));
    }

    /**
     * Shared by refresh, load-more and search for follows. The request uses whatever page and
     * keyword followSearchParams holds at the moment of the call.
     */
    private void searchFollowsByCondition(Context context){
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        // Only a null token is rejected here, so an empty token is still sent. The failure goes
        // straight to the field with setValue, which needs getFollowListInfoLiveData to have run.
        if(null == context || followSearchParams == null || bearerToken == null){
            BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, "参数错误", null);
            FollowListInfoLiveData.setValue(baseBean);
            return;
        }
        // Page size, page number, current user id, keyword and token are all read now, before any
        // reply. Changing followSearchParams afterwards does not alter this request.
        HttpService.getInstance().getFollowsList(followSearchParams.getPageSize(), followSearchParams.getPageNum(), currentUserId.getValue(),
                followSearchParams.getName(), bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String s, String s1) {
                        try{
                            JSONObject jsonObject = new JSONObject(s);
                            if(jsonObject.optInt("code") == 0){
                                // parseFollowInfoObject also writes the server's paging numbers
                                // into followSearchParams. The list it returns is null when the
                                // reply has no contents array, or when the data cannot be parsed.
                                List<FollowInfo> goodsInfoList = parseFollowInfoObject(jsonObject.optString("data"), USER_FROM_MY_FOLLOW);
                                // A success carries an empty message, and its payload is the
                                // parsed list, which may be empty or null.
                                BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(0, "", goodsInfoList);
                                FollowListInfoLiveData.setValue(baseBean);
                            }else{
                                String msg = jsonObject.optString("msg");
                                BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, msg);
                                FollowListInfoLiveData.postValue(baseBean);
                            }
                        }catch (Exception e){
                            // JSON errors are turned into a -1 result carrying the exception
                            // message, with no stack trace printed.
                            BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, e.getLocalizedMessage());
                            FollowListInfoLiveData.postValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base listener handles the error first; this handler then publishes a
                        // result only if the error has a message.
                        super.onError(throwable);
                        if(!TextUtils.isEmpty(throwable.getLocalizedMessage())){
                            if(throwable instanceof IOException){
                                BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, "网络连接失败", null);
                                FollowListInfoLiveData.setValue(baseBean);
                            }else{
                                BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage());
                                FollowListInfoLiveData.postValue(baseBean);
                            }
                        }
                    }
                }));
    }

    /**
     * Mirror of searchFollowsByCondition for fans. It rejects only a null token and requires
     * getFansListInfoLiveData to have run.
     */
    private void searchFansByCondition(Context context){
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || FansSearchParams == null || bearerToken == null){
             BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, "参数错误", null);
             FansListInfoLiveData.setValue(baseBean);
            return;
        }
        // The fan page, keyword and current user id are read at call time, as in the follow
        // request.
        HttpService.getInstance().getFansList(FansSearchParams.getPageSize(), FansSearchParams.getPageNum(), currentUserId.getValue(),
                FansSearchParams.getName(), bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String s, String s1) {
                        try{
                            JSONObject jsonObject = new JSONObject(s);
                            if(jsonObject.optInt("code") == 0){
                                // USER_FROM_MY_FANS makes the parser update FansSearchParams
                                // instead of the follow paging.
                                List<FollowInfo> goodsInfoList = parseFollowInfoObject(jsonObject.optString("data"), USER_FROM_MY_FANS);
                                BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(0, "", goodsInfoList);
                                FansListInfoLiveData.postValue(baseBean);
                            }else{
                                String msg = jsonObject.optString("msg");
                                BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, msg, null);
                                FansListInfoLiveData.postValue(baseBean);
                            }
                        }catch (Exception e){
                            BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                            FansListInfoLiveData.postValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if(!TextUtils.isEmpty(throwable.getLocalizedMessage())){
                            if(throwable instanceof IOException){
                                BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, "网络连接失败", null);
                                FansListInfoLiveData.setValue(baseBean);
                            }else{
                                BaseBean<List<FollowInfo>> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage());
                                FansListInfoLiveData.postValue(baseBean);
                            }
                        }
                    }
                }));
    }


    /**
     * Turns the data string of a list reply into FollowInfo objects and copies the reply's paging
     * numbers into the chosen SearchParams. When data was missing, optString passed an empty
     * string, the JSONObject constructor throws, and the method returns null with the paging
     * unchanged.
     */
    private List<FollowInfo> parseFollowInfoObject(String followInfo, int sourceFrom) {
        List<FollowInfo> followInfoList = null;
        try {
            JSONObject jsonObject = new JSONObject(followInfo);
            JSONArray jsonArray = jsonObject.optJSONArray("contents");
            // With no contents array, the method returns null before touching any paging state.
            if(null == jsonArray){
                return null;
            }
            // optInt gives 0 for a missing field. For example, data of
            // {"pageNum":2,"pageSize":10,"totalPages":5,"totalSize":43,"contents":[...]} sets the
            // chosen params to page 2, size 10, 5 pages and 43 entries.
            int pageNum = jsonObject.optInt("pageNum");
            int pageSize = jsonObject.optInt("pageSize");
            int totalPages = jsonObject.optInt("totalPages");
            int totalSize = jsonObject.optInt("totalSize");
            // The paging is written before the items are parsed, so a failure while parsing an
            // item still leaves the new paging in place.
            if(sourceFrom == USER_FROM_MY_FOLLOW){
                followSearchParams.setPageNum(pageNum);
                followSearchParams.setPageSize(pageSize);
                followSearchParams.setTotalPages(totalPages);
                followSearchParams.setTotalSize(totalSize);
            }else{
                FansSearchParams.setPageNum(pageNum);
                FansSearchParams.setPageSize(pageSize);
                FansSearchParams.setTotalPages(totalPages);
                FansSearchParams.setTotalSize(totalSize);
            }
            followInfoList = new ArrayList<>();
            Gson gson = new Gson();
            // An empty contents array gives a new empty list, which is not null, so observers can
            // tell an empty page from a missing one.
            if(null == jsonArray || jsonArray.length() == 0){
                return new ArrayList<>();
            }
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the reply's array.
                if(obj != null){
                    followInfoList.add(gson.fromJson(obj.toString(), FollowInfo.class));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return followInfoList;
    }

    /**
     * 关注
     * @param context
     */
    public void subscribeUser(Context context, FollowInfo followInfo){
        // Rejects a null context, a null followInfo or a null token with a -1 result through
        // setValue, and sends no request.
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || null == followInfo || bearerToken == null){
            BaseBean<FollowInfo> baseBean = new BaseBean<FollowInfo>(-1, "参数错误", null);
            getFollowFansInfoLiveData().setValue(baseBean);
            return;
        }
        // Only the target's user id goes into the create form. The rest of followInfo is kept for
        // updating the result.
        UserFollowCreateForm userFollowCreateForm = new UserFollowCreateForm(followInfo.getUserId());
        HttpService.getInstance().createUserFollow(userFollowCreateForm, bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    @Override
                    public void onSucceed(String data, String code) {
                        try{
                            JSONObject jo = new JSONObject(data);
                            if (jo.optInt("code") == 0) {
                                // The flag is changed on the caller's own instance before
                                // publishing, so any list row holding that object changes as well.
                                followInfo.setFlag(true);
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(0, "", followInfo);
                                getFollowFansInfoLiveData().setValue(baseBean);
                                //如果是当前用户相关的，关注or取关之后，更新数量
                                if(currentUserId.getValue().equals(loginUserUserId.getValue())){
                                    getPersonalHomePageStatistics(context, currentUserId.getValue());
                                }
                            } else {
                                // A nonzero server code leaves the follow flag unchanged and
                                // publishes the server's msg.
                                String msg = jo.optString("msg");
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, msg, null);
                                getFollowFansInfoLiveData().setValue(baseBean);
                            }
                        }catch (Exception e){
                            BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                            getFollowFansInfoLiveData().setValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // As in the other error handlers, errors without a message publish
                        // nothing. An IOException gets the fixed connection-failure text.
                        super.onError(throwable);
                        if(!TextUtils.isEmpty(throwable.getLocalizedMessage())){
                            if(throwable instanceof IOException){
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, "网络连接失败", null);
                                getFollowFansInfoLiveData().setValue(baseBean);
                            }else{
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage());
                                getFollowFansInfoLiveData().postValue(baseBean);
                            }
                        }
                    }
                }));
    }

    /**
     * 取消关注
     * @param context
     */
    public void ubSubscribeUser(Context context, FollowInfo followInfo){
        // Same guard as subscribeUser. The target id goes straight into the delete request instead
        // of into a form.
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || null == followInfo || bearerToken == null){
            BaseBean<FollowInfo> baseBean = new BaseBean<FollowInfo>(-1, "参数错误", null);
            getFollowFansInfoLiveData().setValue(baseBean);
            return;
        }
        HttpService.getInstance().deleteUserFollow(followInfo.getUserId(), bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    @Override
                    public void onSucceed(String data, String code) {
                        try{
                            JSONObject jo = new JSONObject(data);
                            if (jo.optInt("code") == 0) {
                                // Clears the flag on the caller's instance, so the row that held
                                // it now shows the user as not followed.
                                followInfo.setFlag(false);
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(0, "", followInfo);
                                getFollowFansInfoLiveData().setValue(baseBean);
                                // The same own-page check as subscribeUser: when the current user
                                // is the logged-in user, the statistics are fetched again so the
                                // follow count updates.
                                if(currentUserId.getValue().equals(loginUserUserId.getValue())){
                                    getPersonalHomePageStatistics(context, currentUserId.getValue());
                                }
                            } else {
                                String msg = jo.optString("msg");
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, msg, null);
                                getFollowFansInfoLiveData().setValue(baseBean);
                            }
                        }catch (Exception e){
                            BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                            getFollowFansInfoLiveData().setValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Runs the base handling first, then publishes a -1 result only if the
                        // error has a message.
                        super.onError(throwable);
                        if(!TextUtils.isEmpty(throwable.getLocalizedMessage())){
                            if(throwable instanceof IOException){
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, "网络连接失败", null);
                                getFollowFansInfoLiveData().setValue(baseBean);
                            }else{
                                BaseBean<FollowInfo> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage());
                                getFollowFansInfoLiveData().postValue(baseBean);
                            }
                        }
                    }
                }));

    }

    /**
     * 查询用户是否收藏场景
     * @param context
     * @param dataSetId
     */
    public void checkDataSetCollected(Context context, String dataSetId){
        // Every result of the check carries operation code 0, the guard's failure included. The
        // guard writes the field directly, so getSceneCollectLiveData must already have run.
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || null == dataSetId || bearerToken == null){
            SceneCollect sceneCollect = new SceneCollect();
            sceneCollect.setOperationCode(0);
            sceneCollectLiveData.setValue(new BaseBean<SceneCollect>(-1, "场景不存在", sceneCollect));
            return;
        }
        HttpService.getInstance().checkDataSetCollected( dataSetId, bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    public void onSucceed(String data, String code){
                        try{
                            JSONObject jo = new JSONObject(data);
                            if(jo.optInt("code") == 0){
                                try{
                                    JSONObject object = jo.optJSONObject("data");
                                    // A reply with no data object is reported as -1 with an empty
                                    // message and a blank SceneCollect. It does not reach the
                                    // catch that getUserMemberInfo relies on.
                                    if(object == null){
                                        SceneCollect sceneCollect = new SceneCollect();
                                        sceneCollect.setOperationCode(0);
                                        BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, "", sceneCollect);
                                        sceneCollectLiveData.setValue(baseBean);
                                        return;
                                    }
                                    String y = object.toString();
                                    if(!TextUtils.isEmpty(y)){
                                        Gson gson = new Gson();
                                        SceneCollect sceneCollect = gson.fromJson(y, SceneCollect.class);
                                        // The operation code is set after Gson fills the object,
                                        // so the value published is 0 whatever the reply
                                        // contained.
                                        sceneCollect.setOperationCode(0);
                                        BaseBean<SceneCollect> baseBean = new BaseBean<>(0, "", sceneCollect);
                                        sceneCollectLiveData.setValue(baseBean);
                                    } else{
                                        SceneCollect sceneCollect = new SceneCollect();
                                        sceneCollect.setOperationCode(0);
                                        BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, "", sceneCollect);
                                        sceneCollectLiveData.setValue(baseBean);
                                    }
                                }catch (Exception e){
                                    // Parse failures of the data object become -1 with an empty
                                    // message, unlike the outer catch, which passes the exception
                                    // text on.
                                    e.printStackTrace();
                                    SceneCollect sceneCollect = new SceneCollect();
                                    sceneCollect.setOperationCode(0);
                                    BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, "", sceneCollect);
                                    sceneCollectLiveData.setValue(baseBean);
                                }
                            }else{
                                String msg = jo.optString("msg");
                                SceneCollect sceneCollect = new SceneCollect();
                                sceneCollect.setOperationCode(0);
                                BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, msg, sceneCollect);
                                sceneCollectLiveData.setValue(baseBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            SceneCollect sceneCollect = new SceneCollect();
                            sceneCollect.setOperationCode(0);
                            BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), sceneCollect);
                            sceneCollectLiveData.setValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike collectDataSet, this handler publishes for every error, even one
                        // whose message is null or empty.
                        super.onError(throwable);
                        SceneCollect sceneCollect = new SceneCollect();
                        sceneCollect.setOperationCode(0);
                        BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage(), sceneCollect);
                        sceneCollectLiveData.setValue(baseBean);
                    }
                }));
    }
    /**
     * Every result here carries a SceneCollect built with 1, and the successful parse sets
     * operation code 1 explicitly, so observers can tell it from a check or a cancel.
     */
    public void collectDataSet(Context context, String dataSetId){
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || null == dataSetId || bearerToken == null){
            SceneCollect sceneCollect = new SceneCollect(1);
            sceneCollectLiveData.setValue(new BaseBean<>(-1, "场景不存在", sceneCollect));
            return;
        }
        HttpService.getInstance().collectDataSet( dataSetId, bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    public void onSucceed(String data, String code){
                        try{
                            JSONObject jo = new JSONObject(data);
                            if(jo.optInt("code") == 0){
                                try{
                                    // When data is missing, toString throws, and the inner catch
                                    // publishes a fixed failure text in place of the exception
                                    // message.
                                    String y = jo.optJSONObject("data").toString();
                                    if(!TextUtils.isEmpty(y)){
                                        Gson gson = new Gson();
                                        SceneCollect sceneCollect = gson.fromJson(y, SceneCollect.class);
                                        // Overrides whatever operation code the reply held, so the
                                        // payload is marked as a collect result.
                                        sceneCollect.setOperationCode(1);
                                        BaseBean<SceneCollect> baseBean = new BaseBean<>(0, "", sceneCollect);
                                        sceneCollectLiveData.setValue(baseBean);
                                    } else{
                                        SceneCollect sceneCollect = new SceneCollect(1);
                                        BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, "", sceneCollect);
                                        sceneCollectLiveData.setValue(baseBean);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    SceneCollect sceneCollect = new SceneCollect(1);
                                    BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, "场景未被收藏", sceneCollect);
                                    sceneCollectLiveData.setValue(baseBean);
                                }
                            }else{
                                String msg = jo.optString("msg");
                                SceneCollect sceneCollect = new SceneCollect(1);
                                BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, msg, sceneCollect);
                                sceneCollectLiveData.setValue(baseBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            SceneCollect sceneCollect = new SceneCollect(1);
                            BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), sceneCollect);
                            sceneCollectLiveData.setValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A null error, or one without a message, publishes nothing, so the
                        // observer is not told about it.
                        if(null == throwable || TextUtils.isEmpty(throwable.getLocalizedMessage())) return;
                        SceneCollect sceneCollect = new SceneCollect(1);
                        BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage(), sceneCollect);
                        sceneCollectLiveData.setValue(baseBean);
                    }
                }));

    }

    /**
     * Results carry operation code 2. On success the payload is a blank SceneCollect, because the
     * reply body beyond its code is not read.
     */
    public void cancelCollectDataSet(Context context, String dataSetId){
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || null == dataSetId || bearerToken == null){
            SceneCollect sceneCollect = new SceneCollect();
            sceneCollect.setOperationCode(2);
            sceneCollectLiveData.setValue(new BaseBean<SceneCollect>(-1, "场景不存在", sceneCollect));
            return;
        }
        HttpService.getInstance().cancelCollectDataSet( dataSetId, bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    public void onSucceed(String data, String code){
                        try{
                            JSONObject jo = new JSONObject(data);
                            if(jo.optInt("code") == 0){
                                SceneCollect sceneCollect = new SceneCollect();
                                sceneCollect.setOperationCode(2);
                                BaseBean<SceneCollect> baseBean = new BaseBean<>(0, "", sceneCollect);
                                sceneCollectLiveData.setValue(baseBean);
                                try{
                                    // The refresh event goes out after the success value is
                                    // published. Its own try keeps any exception from reaching the
                                    // outer catch, which would otherwise publish a second result,
                                    // a failing one.
                                    EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH_MY_COLLECT));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else{
                                SceneCollect sceneCollect = new SceneCollect();
                                sceneCollect.setOperationCode(2);
                                // A nonzero code publishes a fixed failure text; the server's msg
                                // is not used here.
                                sceneCollectLiveData.setValue(new BaseBean<>(-1, "取消收藏失败", sceneCollect));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            SceneCollect sceneCollect = new SceneCollect();
                            sceneCollect.setOperationCode(2);
                            sceneCollectLiveData.setValue(new BaseBean<SceneCollect>(-1, e.getLocalizedMessage(), sceneCollect));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Errors without a message are dropped, the same as in collectDataSet.
                        if(null == throwable || TextUtils.isEmpty(throwable.getLocalizedMessage())) return;
                        SceneCollect sceneCollect = new SceneCollect(2);
                        BaseBean<SceneCollect> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage(), sceneCollect);
                        sceneCollectLiveData.setValue(baseBean);
                    }
                }));
    }

    /**
     * Thumb-up counterpart of checkDataSetCollected. Every result carries operation code 0, and
     * the field must exist before the call.
     */
    public void checkDataSetThumbUp(Context context, String dataSetId){
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || null == dataSetId || bearerToken == null){
            SceneThumb sceneThumb = new SceneThumb();
            sceneThumb.setOperationCode(0);
            sceneThumbLiveData.setValue(new BaseBean<SceneThumb>(-1, "场景不存在", sceneThumb));
            return;
        }
        HttpService.getInstance().checkDataSetThumbUp( dataSetId, bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    public void onSucceed(String data, String code){
                        try{
                            JSONObject jo = new JSONObject(data);
                            if(jo.optInt("code") == 0){
                                try{
                                    JSONObject object = jo.optJSONObject("data");
                                    // Missing data is reported as -1 with an empty message and a
                                    // blank SceneThumb.
                                    if(object == null){
                                        SceneThumb sceneThumb = new SceneThumb();
                                        sceneThumb.setOperationCode(0);
                                        BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, "", sceneThumb);
                                        sceneThumbLiveData.setValue(baseBean);
                                        return;
                                    }
                                    String y = object.toString();
                                    if(!TextUtils.isEmpty(y)){
                                        Gson gson = new Gson();
                                        SceneThumb sceneThumb = gson.fromJson(y, SceneThumb.class);
                                        // Set after parsing, so the published payload is marked as
                                        // a check result whatever the reply contained.
                                        sceneThumb.setOperationCode(0);
                                        BaseBean<SceneThumb> baseBean = new BaseBean<>(0, "", sceneThumb);
                                        sceneThumbLiveData.setValue(baseBean);
                                    } else{
                                        SceneThumb sceneThumb = new SceneThumb();
                                        sceneThumb.setOperationCode(0);
                                        // This failure branch, and the catch below it, use a fixed
                                        // text instead of an empty message.
                                        BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, "场景未被点赞", sceneThumb);
                                        sceneThumbLiveData.setValue(baseBean);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    SceneThumb sceneThumb = new SceneThumb();
                                    sceneThumb.setOperationCode(0);
                                    BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, "场景未被点赞", sceneThumb);
                                    sceneThumbLiveData.setValue(baseBean);
                                }
                            }else{
                                String msg = jo.optString("msg");
                                SceneThumb sceneThumb = new SceneThumb();
                                sceneThumb.setOperationCode(0);
                                BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, msg, sceneThumb);
                                sceneThumbLiveData.setValue(baseBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            SceneThumb sceneThumb = new SceneThumb();
                            sceneThumb.setOperationCode(0);
                            BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), sceneThumb);
                            sceneThumbLiveData.setValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Unlike checkDataSetCollected, this check ignores errors that have no
                        // message.
                        if(null == throwable || TextUtils.isEmpty(throwable.getLocalizedMessage())) return;
                        SceneThumb sceneThumb = new SceneThumb();
                        sceneThumb.setOperationCode(0);
                        BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage(), sceneThumb);
                        sceneThumbLiveData.setValue(baseBean);
                    }
                }));
    }
    /**
     * Every result carries operation code 1. The guard publishes through the field, so
     * getSceneThumbLiveData must have run.
     */
    public void thumbUpDataSet(Context context, String dataSetId){
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || null == dataSetId || bearerToken == null){
            SceneThumb sceneThumb = new SceneThumb();
            sceneThumb.setOperationCode(1);
            sceneThumbLiveData.setValue(new BaseBean<SceneThumb>(-1, "场景不存在", sceneThumb));
            return;
        }
        HttpService.getInstance().thumbUpDataSet( dataSetId, bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    public void onSucceed(String data, String code){
                        try{
                            JSONObject jo = new JSONObject(data);
                            if(jo.optInt("code") == 0){
                                try{
                                    // A missing data object makes toString throw, and the inner
                                    // catch publishes a fixed failure text.
                                    String y = jo.optJSONObject("data").toString();
                                    if(!TextUtils.isEmpty(y)){
                                        Gson gson = new Gson();
                                        SceneThumb sceneThumb = gson.fromJson(y, SceneThumb.class);
                                        // Marks the parsed payload as a thumb-up result for
                                        // observers of the shared holder.
                                        sceneThumb.setOperationCode(1);
                                        BaseBean<SceneThumb> baseBean = new BaseBean<>(0, "", sceneThumb);
                                        sceneThumbLiveData.setValue(baseBean);
                                    } else{
                                        SceneThumb sceneThumb = new SceneThumb();
                                        sceneThumb.setOperationCode(1);
                                        BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, "场景点赞失败", sceneThumb);
                                        sceneThumbLiveData.setValue(baseBean);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    SceneThumb sceneThumb = new SceneThumb();
                                    sceneThumb.setOperationCode(1);
                                    BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, "场景点赞失败", sceneThumb);
                                    sceneThumbLiveData.setValue(baseBean);
                                }
                            }else{
                                String msg = jo.optString("msg");
                                SceneThumb sceneThumb = new SceneThumb();
                                sceneThumb.setOperationCode(1);
                                BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, msg, sceneThumb);
                                sceneThumbLiveData.setValue(baseBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            SceneThumb sceneThumb = new SceneThumb();
                            sceneThumb.setOperationCode(1);
                            BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), sceneThumb);
                            sceneThumbLiveData.setValue(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if(null == throwable || TextUtils.isEmpty(throwable.getLocalizedMessage())) return;
                        SceneThumb sceneThumb = new SceneThumb();
                        sceneThumb.setOperationCode(1);
                        BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage(), sceneThumb);
                        sceneThumbLiveData.setValue(baseBean);
                    }
                }));
    }

    /**
     * Results carry operation code 2. On success the payload is a blank SceneThumb, because only
     * the code of the reply is read.
     */
    public void cancelThumbUpDataSet(Context context, String dataSetId){
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || null == dataSetId || bearerToken == null){
            SceneThumb sceneThumb = new SceneThumb();
            sceneThumb.setOperationCode(2);
            sceneThumbLiveData.setValue(new BaseBean<SceneThumb>(-1, "场景不存在", sceneThumb));
            return;
        }
        HttpService.getInstance().cancelThumbUpDataSet(dataSetId, bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    public void onSucceed(String data, String code){
                        try{
                            JSONObject jo = new JSONObject(data);
                            if(jo.optInt("code") == 0){
                                // Success publishes code 0 with a blank payload and, unlike
                                // cancelCollectDataSet, posts no refresh event.
                                if(jo.optInt("code") == 0){
                                    SceneThumb sceneThumb = new SceneThumb();
                                    sceneThumb.setOperationCode(2);
                                    BaseBean<SceneThumb> baseBean = new BaseBean<>(0, "", sceneThumb);
                                    sceneThumbLiveData.setValue(baseBean);
                                }else{
                                    SceneThumb sceneThumb = new SceneThumb();
                                    sceneThumb.setOperationCode(2);
                                    sceneThumbLiveData.setValue(new BaseBean<SceneThumb>(-1, "取消点赞失败", sceneThumb));
                                }
                            }else{
                                // A nonzero server code passes the server's msg on as the failure
                                // message.
                                String msg = jo.optString("msg");
                                SceneThumb sceneThumb = new SceneThumb();
                                sceneThumb.setOperationCode(2);
                                BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, msg, sceneThumb);
                                sceneThumbLiveData.setValue(baseBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            SceneThumb sceneThumb = new SceneThumb();
                            sceneThumb.setOperationCode(2);
                            sceneThumbLiveData.setValue(new BaseBean<SceneThumb>(-1, e.getLocalizedMessage(), sceneThumb));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Errors that are null or have no message are dropped.
                        if(null == throwable || TextUtils.isEmpty(throwable.getLocalizedMessage())) return;
                        SceneThumb sceneThumb = new SceneThumb();
                        sceneThumb.setOperationCode(2);
                        BaseBean<SceneThumb> baseBean = new BaseBean<>(-1, throwable.getLocalizedMessage(), sceneThumb);
                        sceneThumbLiveData.setValue(baseBean);
                    }
                }));
    }

    /**
     * 模型评星
     * @param context
     * @param star
     */
    public void labelModelStar(Context context, ModelDetail modelDetail, int star){
        // Rejects a null context, a null model or a null token. The failure result carries the
        // modelDetail argument as its payload, which may itself be null.
        String bearerToken = EarthApplication.getInstance().getAccessToken();
        if(null == context || null == modelDetail || bearerToken == null){
            labelModelStartLiveData.setValue(new BaseBean<ModelDetail>(-1, "场景不存在", modelDetail));
            return;
        }
        // Sends the model's data set id, the fixed value 1 and the star argument, with the token.
        HttpService.getInstance().labelModelStar(modelDetail.getDataSetId(), 1, star, bearerToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>(){
                    public void onSucceed(String data, String code){
                        try{
                            JSONObject jo = new JSONObject(data);
                            if(jo.optInt("code") == 0){
                                // On success the model's star field is flipped between 0 and 1,
                                // whatever star value was sent. For example, a stored 0 becomes 1,
                                // and a stored 1 or 4 becomes 0.
                                if(modelDetail.getStar() == 0){
                                    modelDetail.setStar(1);
                                }else{
                                    modelDetail.setStar(0);
                                }
                                try{
                                    // The refresh event is posted before the LiveData update and
                                    // inside the same try. An exception from the post therefore
                                    // skips the update and is only printed.
                                    EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                    labelModelStartLiveData.setValue(new BaseBean<ModelDetail>(0, "", modelDetail));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else{
                                String msg = jo.optString("msg");
                                // The model is returned unchanged with the server's msg, so
                                // observers still have the object they sent.
                                labelModelStartLiveData.setValue(new BaseBean<ModelDetail>(-1, msg, modelDetail));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            labelModelStartLiveData.setValue(new BaseBean<ModelDetail>(-1, e.getLocalizedMessage(), modelDetail));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Errors without a message publish nothing, and the model's star field
                        // stays as it was.
                        if(null == throwable || TextUtils.isEmpty(throwable.getLocalizedMessage())) return;
                        labelModelStartLiveData.setValue(new BaseBean<ModelDetail>(-1, throwable.getLocalizedMessage(), modelDetail));
                    }
                }));
    }
}
