/*
 * Handles the string reply to a like-style request for one feed item. On success the body is
 * parsed as JSON. A non-empty "type" shows a points toast, switches the icon to the liked
 * drawable, stops further clicks and raises the shown count by 20; otherwise a non-empty "ban"
 * shows that message. Failures follow the same status rules as the other feed listeners: 403
 * clears the id token and opens LoginActivity, 400 and 401 show the body, and anything else shows
 * a generic toast.
 */
package com.ixrivel.weiyue.feed;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.network.StringResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class CountResponseListener implements StringResponseListener {
    final FeedActionHelper activity;
    final ImageView icon;
    /**
     * Count text captured when the request was made; the new value is computed from this, not from
     * the current view text.
     */
    final String countText;
    final TextView countView;

    CountResponseListener(FeedActionHelper activity, ImageView icon, String countText, TextView countView) {
        this.activity = activity;
        this.icon = icon;
        this.countText = countText;
        this.countView = countView;
    }

    @Override
    public void onSuccess(Object response) {
        handleString((String) response);
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (volleyError.networkResponse != null) {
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

    public void handleString(String string) {
        // Bodies that are null, empty or the text "null" are ignored without any toast.
        if (!CommonUtil.isEmpty(string)) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                if (!CommonUtil.isEmpty(jsonObject.getString("type"))) {
                    activity.showPointsToast(jsonObject.getString("type"));

                    icon.setImageResource(R.drawable.message_like);
                    // Once the action succeeds the icon stops taking clicks, so the action can't
                    // be repeated from it.
                    icon.setClickable(false);
                    // Adds 20 to the captured text, e.g. "35" becomes 55. A non-numeric countText
                    // throws NumberFormatException, which the JSONException catch does not handle.
                    int count = Integer.parseInt(countText) + 20;
                    countView.setText(count + "");

                } else if (!CommonUtil.isEmpty(jsonObject.getString("ban"))) {
                    activity.showToast(jsonObject.getString("ban"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
