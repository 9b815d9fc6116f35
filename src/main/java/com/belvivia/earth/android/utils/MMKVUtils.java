/*
 * Persists app state in MMKV's default instance under fixed string keys. The search histories for
 * three screens and the emoji history are stored as Gson JSON strings. The login and real-name
 * results are stored as Parcelables. Four booleans record whether a dialog or tip has already been
 * shown. Each item has a cache method that writes and a getter that reads, and the lists also have
 * a remove method that deletes the key. The flags are stored as "already shown" and read back
 * negated as "should show", so a flag that was never written means show.
 */
package com.belvivia.earth.android.utils;

import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.me.login.modle.RealNameResult;
import com.belvivia.earth.android.widget.emoji.EmojiBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储各种需要缓存的数据
 */
public class MMKVUtils {
    //历史搜索记录，模型广场
    private static final String KEY_HISTORY_SEARCH_MODEL_SQUARE = "key_history_search_model_square";
    //历史搜索记录，我的收藏
    private static final String KEY_HISTORY_SEARCH_MY_COLLECT = "key_history_search_my_collect";
    //历史搜索记录，工作空间
    private static final String KEY_HISTORY_SEARCH_WORK_SPACE = "key_history_search_work_space";
    //登录返回的结果
    private static final String KEY_CACHE_LOGIN_BEAN = "key_cache_login_bean";
    //缓存实名认证返回的结果
    private static final String KEY_CACHE_REAL_NAME = "key_cache_real_name";
    //缓存历史Emoji 使用记录
    private static final String KEY_HISTORY_EMOJI = "key_history_emoji";
    //是否已经显示过绑定手机号码
    private static final String KEY_SHOW_BIND_PHONE_DIALOG = "key_show_bind_phone_dialog";
    //是否已经显示过完善1+4标签 弹窗
    private static final String KEY_SHOW_COMPLETE_INDUSTRY_DIALOG = "key_show_complete_industry_dialog";
    //是否已经显示过 制作视频注意事项
    private static final String KEY_SHOW_VIDEO_HELP_DIALOG = "key_show_video_help_dialog";
    //是否已经显示过 制作视频击要点上线提示
    private static final String KEY_SHOW_VIDEO_ON_LINE = "key_show_video_on_line";

//    ----------------------------------Emoji 历史记录----------------------------------------

    /**
     * 缓存已选择历史Emoji
     *
     * @param beanList
     */
    public static void cacheEmojiHistory(List<EmojiBean> beanList) {
        // Each call replaces the whole stored list, so adding one entry means reading the list,
        // changing it and writing it all back. A null list is stored as the JSON text "null".
        MMKV.defaultMMKV().encode(KEY_HISTORY_EMOJI, new Gson().toJson(beanList));
    }


    /**
     * 清空历史Emoji记录
     */
    public static void removeEmojiHistory() {
        MMKV.defaultMMKV().remove(KEY_HISTORY_EMOJI);
    }

    /**
     * 获取缓存历史Emoji 记录
     *
     * @return
     */
    public static List<EmojiBean> getEmojiHistory() {
        List<EmojiBean> results = new ArrayList<>();
        try {
            String jsonStr = MMKV.defaultMMKV().decodeString(KEY_HISTORY_EMOJI);
            // The anonymous TypeToken subclass keeps the List<EmojiBean> element type at runtime,
            // so Gson builds EmojiBean objects rather than maps.
            Type type = new TypeToken<List<EmojiBean>>() {
            }.getType();
            // When the key is absent, decodeString gives null and Gson returns null for null
            // input, so this method then returns null, not an empty list. The empty list is
            // returned only when parsing throws, for example on malformed JSON.
            results = new Gson().fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

//    ----------------------------------------------------------------------------------------


    //    ----------------------------------模型广场 历史记录----------------------------------------

    public static void cacheModelSquareSearchHistory(List<String> beanList) {
        MMKV.defaultMMKV().encode(KEY_HISTORY_SEARCH_MODEL_SQUARE, new Gson().toJson(beanList));
    }

    /**
     * 清空历史搜索记录
     */
    public static void removeModelSquareSearchHistory() {
        // After removal, the getter finds no key and therefore returns null.
        MMKV.defaultMMKV().remove(KEY_HISTORY_SEARCH_MODEL_SQUARE);
    }

    /**
     * 获取缓存历史搜索记录
     *
     * @return
     */
    public static List<String> getModelSquareSearchHistory() {
        List<String> results = new ArrayList<>();
        try {
            String jsonStr = MMKV.defaultMMKV().decodeString(KEY_HISTORY_SEARCH_MODEL_SQUARE);
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // The same null rule as in getEmojiHistory applies: a missing key yields null.
            results = new Gson().fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

//    ----------------------------------------------------------------------------------------

    //    ----------------------------------我的收藏 历史记录----------------------------------------

    public static void cacheMyCollectSearchHistory(List<String> beanList) {
        // This list has its own key, so clearing or overwriting it leaves the model-square and
        // workspace histories untouched.
        MMKV.defaultMMKV().encode(KEY_HISTORY_SEARCH_MY_COLLECT, new Gson().toJson(beanList));
    }

    /**
     * 清空历史搜索记录
     */
    public static void removeMyCollectSearchHistory() {
        MMKV.defaultMMKV().remove(KEY_HISTORY_SEARCH_MY_COLLECT);
    }

    /**
     * 获取缓存历史搜索记录
     *
     * @return
     */
    public static List<String> getMyCollectSearchHistory() {
        List<String> results = new ArrayList<>();
        try {
            String jsonStr = MMKV.defaultMMKV().decodeString(KEY_HISTORY_SEARCH_MY_COLLECT);
            Type type = new TypeToken<List<String>>() {
            }.getType();
            results = new Gson().fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

//    ----------------------------------------------------------------------------------------


    //    ----------------------------------工作空间 历史记录----------------------------------------

    public static void cacheWorkSpaceSearchHistory(List<String> beanList) {
        // Like the other histories, this write replaces the stored list as a whole.
        MMKV.defaultMMKV().encode(KEY_HISTORY_SEARCH_WORK_SPACE, new Gson().toJson(beanList));
    }

    /**
     * 清空历史搜索记录
     */
    public static void removeWorkSpaceSearchHistory() {
        MMKV.defaultMMKV().remove(KEY_HISTORY_SEARCH_WORK_SPACE);
    }

    /**
     * 获取缓存历史搜索记录
     *
     * @return
     */
    public static List<String> getWorkSpaceSearchHistory() {
        List<String> results = new ArrayList<>();
        try {
            String jsonStr = MMKV.defaultMMKV().decodeString(KEY_HISTORY_SEARCH_WORK_SPACE);
            Type type = new TypeToken<List<String>>() {
            }.getType();
            results = new Gson().fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

//    ----------------------------------------------------------------------------------------


    //  缓存登录返回结果
    public static void cacheLoginBean(LoginBean loginBean) {
        // Writes through MMKV's Parcelable overload, so the bean is stored as parcel data and must
        // be read back with decodeParcelable.
        MMKV.defaultMMKV().encode(KEY_CACHE_LOGIN_BEAN, loginBean);
    }

    public static LoginBean getCachedLoginBean() {
        // The null default means a caller gets null when no login result has been cached.
        return MMKV.defaultMMKV().decodeParcelable(KEY_CACHE_LOGIN_BEAN, LoginBean.class, null);
    }


    //    缓存实名认证结果
    public static void cacheRealName(RealNameResult realNameResult) {
        MMKV.defaultMMKV().encode(KEY_CACHE_REAL_NAME, realNameResult);
    }

    public static RealNameResult getCacheRealName() {
        // Returns null when no real-name result has been cached, because null is passed as the
        // default.
        return MMKV.defaultMMKV().decodeParcelable(KEY_CACHE_REAL_NAME, RealNameResult.class, null);
    }

    /**
     * 本地缓存，是否显示过绑定手机
     *
     * @param isShow
     */
    public static void cacheShowBindPhone(boolean isShow) {
        // Pass true once the dialog has been shown. Passing false makes isShowBindPhone return
        // true again.
        MMKV.defaultMMKV().encode(KEY_SHOW_BIND_PHONE_DIALOG, isShow);
    }

    /**
     * 是否显示绑定手机
     *
     * @return
     */
    public static boolean isShowBindPhone() {
        // decodeBool defaults to false for a missing key, so the first call returns true. After
        // cacheShowBindPhone(true), it returns false.
        return !MMKV.defaultMMKV().decodeBool(KEY_SHOW_BIND_PHONE_DIALOG);
    }

    /**
     * 本地缓存，是否显示过 完善1+4行业标签
     *
     * @param isShow
     */
    public static void cacheCompleteIndustryDialog(boolean isShow) {
        MMKV.defaultMMKV().encode(KEY_SHOW_COMPLETE_INDUSTRY_DIALOG, isShow);
    }

    /**
     * 是否显示 完善1+4行业标签
     *
     * @return
     */
    public static boolean isShowCompleteIndustryDialog() {
        // Returns true until cacheCompleteIndustryDialog(true) has been stored.
        return !MMKV.defaultMMKV().decodeBool(KEY_SHOW_COMPLETE_INDUSTRY_DIALOG);
    }

    /**
     * 本地缓存，是否显示过 制作视频注意事项对话框
     *
     * @param isShow
     */
    public static void cacheShowMakeVideoHelpDialog(boolean isShow) {
        MMKV.defaultMMKV().encode(KEY_SHOW_VIDEO_HELP_DIALOG, isShow);
    }
    /**
     * 是否显示 制作视频注意事项对话框
     *
     * @return
     */
    public static boolean isShowMakeVideoHelp(){
        // Returns true until cacheShowMakeVideoHelpDialog(true) has been stored.
        return !MMKV.defaultMMKV().decodeBool(KEY_SHOW_VIDEO_HELP_DIALOG);
    }

    public static boolean isShowMakeVideoOnLineTip (){
        // Returns true until cacheShowMakeVideoOnLineTip(true) has been stored.
        return !MMKV.defaultMMKV().decodeBool(KEY_SHOW_VIDEO_ON_LINE);
    }
    public static void cacheShowMakeVideoOnLineTip(boolean isShow){
        MMKV.defaultMMKV().encode(KEY_SHOW_VIDEO_ON_LINE,isShow);
    }
}
