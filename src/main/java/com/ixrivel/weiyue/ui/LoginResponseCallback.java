/*
 * Handles the JSON reply to a login request. On success it reads the user fields, adds a prefix to
 * the token, saves a UserInfo through UserDataStore, then opens MainActivity and closes the login
 * screen. On error it shows a toast. Both paths dismiss the activity's progressDialog, so that
 * dialog must exist before the request is sent.
 */
package com.ixrivel.weiyue.ui;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.prefs.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback implements JsonResponseListener {

    final LoginActivity activity;
    /**
     * Holds values parsed from the latest reply; onLoginSuccess fills these fields and then copies
     * them into UserInfo.
     */
    String token;
    long userId;
    String phone;
    String nickname;
    String headUrl;
    String autoLogin;

    int gold;
    long total;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;

        token = null;
        userId = 0;
        phone = null;
        nickname = null;
        headUrl = null;
        autoLogin = null;

        gold = 0;
        total = 0;

    }

    @Override
    public void onSuccess(Object response) {
        onLoginSuccess((JSONObject) response);
    }

    @Override
    public void onError(VolleyError error) {
        activity.progressDialog.dismiss();
        String errorString = "登入失败!";
        // With no HTTP response at all, the generic failure text is kept.
        if (error.networkResponse != null) {
            NetworkResponse response = error.networkResponse;
            if (response.statusCode == 401 || response.statusCode == 400) {
                // For 400 and 401, the raw response body becomes the message, decoded with the
                // platform default charset.
                errorString = new String(error.networkResponse.data);
            } else if (response.statusCode == 403) {
                errorString = "登录过期,请重新登录!";
            }
        }
        // "!" is appended to every message, including text that came from the server.
        Toast.makeText(activity, errorString + "!", Toast.LENGTH_SHORT).show();
    }

    public void onLoginSuccess(JSONObject response) {

        // The keys are read in order. If one is missing, the login fails and nothing is saved.
        try {
            token = response.getString("idToken");
            userId = response.getLong("id");
            phone = response.getString("phone");

            gold = response.getInt("gold");
            total = response.getLong("total");
            nickname = response.getString("name");
            headUrl = response.getString("head");
            autoLogin = response.getString("auto");
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "登入失败!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The stored token carries a "Bearer " prefix, e.g. "abc" becomes "Bearer abc".
        StringBuffer tokenBuffer = new StringBuffer("Bearer ")
                .append(token);
        token = new String(tokenBuffer);

        UserInfo userInfo = new UserInfo();
        userInfo.idToken = token;
        userInfo.userId = userId;
        userInfo.phone = phone;

        userInfo.total = total;
        userInfo.gold = gold;

        // An empty nickname falls back to the user id, e.g. id 42 gives the name "42".
        if (StringUtils.isEmpty(nickname)) {
            userInfo.name = String.valueOf(userId);
        } else userInfo.name = nickname;
        userInfo.head = headUrl;
        userInfo.openID = autoLogin;

        // The user is saved and the first login is marked before MainActivity is opened.
        UserDataStore store = UserDataStore.getInstance(activity);
        store.saveUser(userInfo);
        store.setFirstLoginSucceed(true);

        activity.progressDialog.dismiss();

        activity.openActivity(MainActivity.class);
        // Finishing takes the login screen off the back stack, so Back from MainActivity does not
        // return to it.
        activity.finish();

    }
}
