/*
 * Handles the server reply to a like on a comment. A success updates the Comment model, the icon
 * and the count text passed in; an error becomes a toast, or a redirect to login, through the
 * FeedActionHelper owner.
 */
package com.ixrivel.weiyue.feed;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.bean.Comment;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class LikeResponseListener implements JsonResponseListener {
    final FeedActionHelper owner;
    final ImageView likeIcon;
    final Comment comment;
    final TextView likeCount;

    LikeResponseListener(FeedActionHelper owner, ImageView likeIcon, Comment comment, TextView likeCount) {
        this.owner = owner;
        this.likeIcon = likeIcon;
        this.comment = comment;
        this.likeCount = likeCount;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject result = (JSONObject) response;
        applyLike(result);
    }

    /**
     * A 403 is treated as an expired login: the stored id token is cleared before the login screen
     * opens. A 400 or 401 shows the raw response body. Other codes, and failures with no network
     * response, show a generic message.
     */
    @Override
    public void onError(VolleyError error) {
        if (error.networkResponse != null) {
            String responseBody = new String(error.networkResponse.data);
            if (error.networkResponse.statusCode == 403) {
                UserDataStore.getInstance(owner.context).setIdToken(null);
                owner.openActivity(LoginActivity.class);
                owner.showToast("登录过期,请重新登录!");
            } else if (error.networkResponse.statusCode == 401 || error.networkResponse.statusCode == 400) {
                owner.showToast(responseBody);
            } else {
                owner.showToast("数据请求失败");
            }
        } else {
            owner.showToast("数据请求失败");
        }

    }

    /**
     * Checks type, then ban, then flag, and acts only on the first non-empty one. getString throws
     * if a key is absent, so ban and flag are read only when the earlier keys exist. A type or
     * flag raises the count locally, so 7 becomes 8 without reading any server value; a ban
     * changes nothing but the toast.
     */
    public void applyLike(JSONObject jsonObject) {
        try {
            if (!CommonUtil.isEmpty(jsonObject.getString("type"))) {
                likeIcon.setImageResource(R.drawable.likered);
                comment.setClicked(true);
                comment.setPraiseNum(comment.getPraiseNum() + 1);
                likeCount.setText("" + comment.getPraiseNum());
                owner.showPointsToast(jsonObject.getString("type"));

            } else if (!CommonUtil.isEmpty(jsonObject.getString("ban"))) {
                owner.showToast(jsonObject.getString("ban"));
            } else if (!CommonUtil.isEmpty(jsonObject.getString("flag"))) {
                likeIcon.setImageResource(R.drawable.likered);
                comment.setClicked(true);
                comment.setPraiseNum(comment.getPraiseNum() + 1);
                likeCount.setText("" + comment.getPraiseNum());
                owner.showToast(jsonObject.getString("flag"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
