/*
 * Process-wide store for the signed-in user's profile and app flags, backed by the private
 * "UserData" SharedPreferences file. getInstance creates the single instance from the first
 * context it receives and ignores later ones. Every setter writes through one shared editor and
 * commits synchronously. Getters read the preferences directly, so a value is visible as soon as
 * its setter returns.
 */
package com.ixrivel.weiyue.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserDataStore {
    private static UserDataStore instance;

    private SharedPreferences preferences;

    /**
     * Created once and reused; each put is followed by commit, so no edits stay pending between
     * calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * 用户信息sharedPreferences的名字
     */
    private static final String USER_DATA_PREFERENCES = "UserData";

    private UserDataStore(Context context) {
        preferences = context.getSharedPreferences(USER_DATA_PREFERENCES, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The context only supplies the preferences file; the instance keeps the preferences and
     * editor, not the context.
     */
    public static UserDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserDataStore(context);
        }

        return instance;
    }

    /**
     * All eight fields are written in one commit; the returned boolean is commit's result, false
     * when the write to disk fails.
     */
    public boolean saveUser(final UserInfo userInfo) {
        return editor.putLong("id", userInfo.userId)
                .putString("phone", userInfo.phone)
                .putInt("gold", userInfo.gold)
                .putLong("total", userInfo.total)
                .putString("idToken", userInfo.idToken)
                .putString("name",userInfo.name)
                .putString("head",userInfo.head)
                .putString("openID",userInfo.openID)
                .commit();
    }

    /**
     * Missing numeric fields come back as -1 and missing strings as null, so a userId of -1 means
     * no user has been saved.
     */
    public UserInfo getUser() {
        UserInfo userInfo = new UserInfo();
        userInfo.userId = preferences.getLong("id", -1L);
        userInfo.phone = preferences.getString("phone", null);
        userInfo.gold = preferences.getInt("gold", -1);
        userInfo.total = preferences.getLong("total", -1);
        userInfo.idToken = preferences.getString("idToken", null);
        userInfo.name = preferences.getString("name", null);
        userInfo.head = preferences.getString("head",null);
        userInfo.openID = preferences.getString("openID",null);
        return userInfo;
    }

    public String getIdToken() {
        return preferences.getString("idToken", null);
    }

    /**
     * Passing null, as PublishErrorListener does on a 403, removes the key, so getIdToken then
     * returns null.
     */
    public void setIdToken(String idToken) {
        editor.putString("idToken", idToken).commit();
    }

    public long getUserId() {
        return preferences.getLong("id", -1L);
    }

    public boolean isFirstLoginSucceed() {
        return preferences.getBoolean("isFirstLoginSucceed", false);
    }

    public void setFirstLoginSucceed(boolean isFirstLoginSucceed) {
        editor.putBoolean("isFirstLoginSucceed", isFirstLoginSucceed).commit();
    }


    /**
     * Reads false until setPublishSucceed(true) has run, which PublishSuccessListener does after a
     * successful upload.
     */
    public boolean isPublishSucceed(){
        return preferences.getBoolean("isPublishSucceed",false);
    }
    public void setPublishSucceed(boolean isPublishSucceed){
        editor.putBoolean("isPublishSucceed",isPublishSucceed).commit();
    }

    public void setOpenID(String openID){
        editor.putString("openID",openID).commit();
    }

    public String getOpenID(){
        return preferences.getString("openID",null);
    }

    public void setName(String name){
        editor.putString("name",name).commit();
    }

    public void setHead(String head){
        editor.putString("head",head).commit();
    }
}
