/*
 * Handles the server's reply to the WeChat code upload and always finishes the WXEntryActivity
 * afterwards. A non-empty "flag" in a successful reply is saved as the open ID. Errors are turned
 * into toasts by HTTP status, and a 403 also clears the id token and opens LoginActivity.
 */
package com.ixrivel.weiyue.wxapi;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class WXLoginCallback implements JsonResponseListener {
    final WXEntryActivity activity;

    WXLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Assumes the success payload is a JSONObject; any other type makes this cast throw.
        handleResponse((JSONObject) obj);
    }

    @Override
    public void onError(VolleyError error) {
        // Without networkResponse there is no status to inspect, so only a generic message is shown.
        if (error.networkResponse == null) {
            this.activity.showToast("数据请求失败");
        } else {
            // The response body is decoded with the platform default charset and shown as-is only
            // for 400 or 401.
            String str = new String(error.networkResponse.data);
            if (error.networkResponse.statusCode == 403) {
                UserDataStore.getInstance(this.activity).setIdToken(null);
                this.activity.openActivity(LoginActivity.class);
                this.activity.showToast("登录过期,请重新登录!");
            } else if (error.networkResponse.statusCode == 401 || error.networkResponse.statusCode == 400) {
                this.activity.showToast(str);
            } else {
                this.activity.showToast("数据请求失败");
            }
        }
        this.activity.finish();
    }

    public void handleResponse(JSONObject jsonObject) {
        String flag = null;
        try {
            // A missing "flag" key throws here, which leaves flag null so no open ID is saved.
            flag = jsonObject.getString("flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!CommonUtil.isEmpty(flag)) {
            UserDataStore.getInstance(this.activity).setOpenID(flag);
        }
        this.activity.finish();
    }
}
