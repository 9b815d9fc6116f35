/*
 * Stores app state in one private SharedPreferences file, named by PREF_FILE, behind a lazily
 * created singleton. It exposes typed getters and setters for values such as launch time, tokens,
 * agreement flags, a per-user type and a guide step. Most setters build an Editor and pass it to
 * PreferenceHelper.save, while putInt and putString commit directly and putEmojList applies.
 * Getters read from the same SharedPreferences and return a default when a key is absent. The
 * emoji history is flattened into a count key plus one indexed key per item, so putEmojList and
 * getEmojList must use the same key scheme.
 */
package com.belvivia.earth.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SharePreferenceManager {

    private static final String KEY_LOGOUT_DIALOG = "logout_dialog_shown";
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile SharePreferenceManager sInstance;
    private static final String PREF_FILE = "st_sdk";

    private SharedPreferences mSharedPreferences;

    private static final String KEY_APP_KEY = "app_key";

    private static final String KEY_FIRST_OPEN = "st_FIRST_OPEN";//是否是第一次打开app
    private static final String KEY_LAUNCH_TIME = "launch_time";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_TYPE = "key_user_type";
    private static final String KEY_HISTORY_EMOJ = "key_history_emoj";
    private static final String KEY_TAKE_PICTURE_GUIDE = "key_take_picture_guide";



    private static final String KEY_AGREE_USER_REPORT="KEY_AGREE_USER_REPORT";//是否同意协议
    private static final String KEY_ACCESS_TOKEN="key_access_token";
    private static final String KEY_REFRESH_TOKEN="key_refresh_token";
    private static final String KEY_GAME_ID="st_game_id";

    /**
     * Only the Context from the first getInstance call opens the file, and later contexts are
     * ignored.
     */
    private SharePreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static SharePreferenceManager getInstance(Context context){
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (sInstance == null){
            synchronized (SharePreferenceManager.class){
                if (sInstance == null){
                    sInstance = new SharePreferenceManager(context);
                }
            }
        }
        return sInstance;
    }

    public void setLaunchTime(long time) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(KEY_LAUNCH_TIME, time);
        PreferenceHelper.getInstance().save(editor);
    }

    public long getLaunchTime() {
        // Returns 0 if no launch time has been saved yet.
        return mSharedPreferences.getLong(KEY_LAUNCH_TIME, 0);
    }

    public String getUserName() {
        return mSharedPreferences.getString(KEY_USER_NAME, null);
    }

    public boolean isLogoutDialogShown() {
        return mSharedPreferences.getBoolean(KEY_LOGOUT_DIALOG, false);
    }

    public void setLogoutDialogShown(boolean showed) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_LOGOUT_DIALOG, showed);
        PreferenceHelper.getInstance().save(editor);
    }

    public void setGameId(String game_id) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_GAME_ID, game_id);
        PreferenceHelper.getInstance().save(editor);
    }

    public String getGameId() {
        return mSharedPreferences.getString(KEY_GAME_ID, null);
    }

    /**
     * 设置 APP Key
     *
     * @param appKey String
     */
    public void setAppKey(String appKey) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_APP_KEY, appKey);
        PreferenceHelper.getInstance().save(editor);
    }

    /**
     * 获取 APP Key
     *
     * @return String
     */
    public String getAppKey() {
        // Returns "" rather than null when unset, unlike getUserName, getGameId and the token
        // getters, which default to null.
        return mSharedPreferences.getString(KEY_APP_KEY, "");
    }

    /**
     * 设置是否第一次打开app标记
     *
     * @param flag String
     */
    public void setFirstOpenFlag(String flag) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_FIRST_OPEN, flag);
        PreferenceHelper.getInstance().save(editor);
    }

    /**
     * 获取是否第一次打开app标记
     *
     * @return String
     */
    public String getFirstOpenFlag() {
        return mSharedPreferences.getString(KEY_FIRST_OPEN, "");
    }

    public void setUserType(String uid,  String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The key is scoped per user, so uid "42" is stored under "key_user_type_42" and each user
        // keeps a separate value.
        editor.putString( KEY_USER_TYPE+"_"+uid, value);
        PreferenceHelper.getInstance().save(editor);
    }

    public String getKeyUserType( String uid) {
        // A uid with no stored type reads as "1".
        return mSharedPreferences.getString(KEY_USER_TYPE+"_"+uid, "1");
    }


    public void addString(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        PreferenceHelper.getInstance().save(editor);
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }
    /**
     * Same as the two-argument version, with "" as the default.
     */
    public String getString(String key ) {
        return mSharedPreferences.getString(key, "");
    }

    public int getInt(String key, int defaultInt) {
        return mSharedPreferences.getInt(key, defaultInt);
    }

    public void putInt(String key, int num) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, num);
        // commit writes synchronously, so the calling thread waits for the write.
        editor.commit();
    }

    public void putString(String key,String val) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, val);
        editor.commit();
    }

    public void putEmojList(List<String> emojs) {

        SharedPreferences.Editor editor = mSharedPreferences.edit();

        // The count and the items share the KEY_HISTORY_EMOJ prefix. A list of 3 writes
        // "key_history_emojNums" = 3 plus "key_history_emojitem_0" through
        // "key_history_emojitem_2".
        editor.putInt(KEY_HISTORY_EMOJ + "Nums", emojs.size());

        for(int i =0;i<emojs.size();i++)
        {
            editor.putString(KEY_HISTORY_EMOJ + "item_" + i, emojs.get(i));
        }
        //提交数据
        editor.apply();
    }

    /**
     * Rebuilds the list in its stored order by reading the count first, then one string per index
     * below it.
     */
    public List<String> getEmojList() {

        SharedPreferences.Editor editor = mSharedPreferences.edit();

        // With no saved count, nums is 0 and an empty list is returned.
        int nums = mSharedPreferences.getInt(KEY_HISTORY_EMOJ + "Nums", 0);

        List<String> temp = new ArrayList<>();
        for(int i =0;i<nums;i++)
        {
            // If an indexed item is missing, null is added in its place, so the list length always
            // equals the stored count.
            String tmp = mSharedPreferences.getString(KEY_HISTORY_EMOJ + "item_"+i, null);
            temp.add(tmp);
        }
        return temp;
    }

    public boolean isAgreeUserReport(){
        // Reads false until agreeUserReport(true) has been saved.
        return mSharedPreferences.getBoolean(KEY_AGREE_USER_REPORT,false);
    }

    public void agreeUserReport(boolean val){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_AGREE_USER_REPORT, val);
        PreferenceHelper.getInstance().save(editor);
    }

    public void setAccessToken(String access_token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_ACCESS_TOKEN, access_token);
        PreferenceHelper.getInstance().save(editor);
    }

    public String getAccessToken() {
        return mSharedPreferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public void setRefreshToken(String fresh_token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_REFRESH_TOKEN, fresh_token);
        PreferenceHelper.getInstance().save(editor);
    }

    public String getRefreshToken() {
        return mSharedPreferences.getString(KEY_REFRESH_TOKEN, null);
    }

    /**
     * 获取拍照提示引导的进度
     * @return
     */
    public int getTakePictureGuide(){
        // Before any progress is saved, the guide starts at step 1.
        return mSharedPreferences.getInt(KEY_TAKE_PICTURE_GUIDE, 1);
    }

    /**
     * 设置拍照帮助提示的进度
     * @param step
     */
    public void setTakePictureGuide(int step){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(KEY_TAKE_PICTURE_GUIDE, step);
        PreferenceHelper.getInstance().save(editor);
    }
}
