/*
 * Handles the server's reply to a feed action started through FeedActionHelper. A successful JSON
 * body is checked for a "type" or "ban" field, and either one becomes a toast. A Volley failure is
 * sorted by HTTP status: 403 clears the stored id token and opens LoginActivity, 400 and 401 show
 * the response body, and anything else shows a generic failure toast.
 */
package com.ixrivel.weiyue.feed;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ActionResponseListener implements JsonResponseListener {
    /**
     * Supplies the context, the toasts and the activity launching that both callbacks use.
     */
    final FeedActionHelper activity;

    ActionResponseListener(FeedActionHelper activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes the request was made for a JSON object; any other response type throws
        // ClassCastException here.
        handleJson((JSONObject) response);
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (volleyError.networkResponse != null) {
            // The body is decoded with the platform default charset and only shown for 400 and
            // 401.
            String data = new String(volleyError.networkResponse.data);
            if (volleyError.networkResponse.statusCode == 403) {
                UserDataStore.getInstance(activity.context).setIdToken(null);
                activity.openActivity(LoginActivity.class);
                activity.showToast("登录过期,请重新登录!");
            } else if (volleyError.networkResponse.statusCode == 401 || volleyError.networkResponse.statusCode == 400) {
                activity.showToast(data);
            } else {
                activity.showToast("数据请求失败");
            }
        } else {
            activity.showToast("数据请求失败");
        }
    }

    public void handleJson(JSONObject jsonObject) {
        try {
            // "type" wins over "ban" when both hold values. getString throws JSONException for a
            // missing key, so a reply without "type" lands in the catch and shows nothing.
            if (!CommonUtil.isEmpty(jsonObject.getString("type"))) {
                activity.showCoinToast(jsonObject.getString("type"));
            } else if (!jsonObject.getString("ban").equals("null")) {
                activity.showToast(jsonObject.getString("ban"));
            }else if (CommonUtil.isEmpty(jsonObject.getString("flag"))) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
