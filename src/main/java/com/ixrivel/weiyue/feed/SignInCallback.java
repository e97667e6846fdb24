/*
 * Handles the JSON reply to a check-in style action on one NewsPost. A non-empty "type" or "flag"
 * marks the post clicked, switches its icon to the selected check-in drawable and raises praiseNum
 * by one in the post and the view. "type" adds a points toast and "flag" shows its own text, while
 * a non-empty "ban" shows only that message. Errors follow the shared status rules: 403 clears the
 * id token and opens LoginActivity, 400 and 401 show the body, and anything else shows a generic
 * toast.
 */
package com.ixrivel.weiyue.feed;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class SignInCallback implements JsonResponseListener {
    final FeedActionHelper activity;
    final ImageView icon;
    final NewsPost newsPost;
    final TextView countView;

    SignInCallback(FeedActionHelper activity, ImageView icon, NewsPost newsPost, TextView countView) {
        this.activity = activity;
        this.icon = icon;
        this.newsPost = newsPost;
        this.countView = countView;
    }

    @Override
    public void onSuccess(Object response) {
        handleJson((JSONObject) response);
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

    public void handleJson(JSONObject jsonObject) {
        try {
            // Branches run in the order type, ban, flag, so a reply holding both type and ban
            // counts as success. Each getString throws for a missing key, so when type is empty
            // and "ban" is absent, the flag branch is never reached.
            if (!CommonUtil.isEmpty(jsonObject.getString("type"))) {
                icon.setImageResource(R.drawable.icon_checkin_selected);
                newsPost.setClicked(true);
                // The post's count is raised first and the text is read back from it, e.g. a
                // praiseNum of 7 shows 8.
                newsPost.setPraiseNum(newsPost.getPraiseNum() + 1);
                countView.setText(newsPost.getPraiseNum() + "");
                activity.showPointsToast(jsonObject.getString("type"));
            } else if (!CommonUtil.isEmpty(jsonObject.getString("ban"))) {
                activity.showToast(jsonObject.getString("ban"));
            } else  if (!CommonUtil.isEmpty(jsonObject.getString("flag"))) {

                // Same model and view update as the type branch, but the toast text comes from
                // "flag" instead of a points toast.
                icon.setImageResource(R.drawable.icon_checkin_selected);
                newsPost.setClicked(true);
                newsPost.setPraiseNum(newsPost.getPraiseNum() + 1);
                countView.setText(newsPost.getPraiseNum() + "");
                activity.showToast(jsonObject.getString("flag"));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
