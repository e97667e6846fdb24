/*
 * Loads the signed-in user's profile for AboutUsActivity. onSuccess parses the response string as
 * JSON in parseUserInfo, which saves name and head to UserDataStore and fills the points, gold,
 * name, avatar and sign-in views. onError maps the HTTP status to toasts, clearing the token and
 * opening LoginActivity on 403.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.network.StringResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;

class UserInfoCallback implements StringResponseListener {
    final AboutUsActivity activity;

    @Override
    public void onSuccess(Object response) {
        parseUserInfo((String) response);
    }

    @Override
    public void onError(VolleyError error) {
        // No progress dialog is involved here; without a networkResponse there is no status to
        // inspect, so only the last toast is shown.
        if (error.networkResponse != null) {
            String errorMessage = new String(error.networkResponse.data);
            if (error.networkResponse.statusCode == 403) {
                UserDataStore.getInstance(activity.mContext).setIdToken(null);
                activity.openActivity(LoginActivity.class);
                activity.showToast("");
                activity.finish();
            } else if (error.networkResponse.statusCode == 401 || error.networkResponse.statusCode == 400) {
                activity.showToast(errorMessage);
            } else {
                activity.showToast("");
            }
        } else {
            activity.showToast("");
        }
    }

    public void parseUserInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // All four getString calls run before anything is stored, so a missing key throws
            // JSONException, caught below, and nothing is saved or shown.
            activity.currentPoints = json.getString("total");
            String gold = json.getString("gold");
            String name = json.getString("name");
            String head = json.getString("head");

            UserDataStore userDataStore = UserDataStore.getInstance(activity);
            userDataStore.setName(name);
            userDataStore.setHead(head);

            if (activity.currentPoints != null) {
                activity.mTotal.setText(""+activity.currentPoints);
            }
            if (gold != null) {
                activity.mMoney.setText(""+gold);
            }
            if (name != null) {
                activity.mUserName.setText(""+name);
            }
            // A non-empty head URL loads the avatar with full disk caching and hides mLayoutWechat
            // and mImgeLine.
            if (!CommonUtil.isEmpty(head)) {
                Glide.with(activity).load(head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(activity.mUserIcon);
                activity.mLayoutWechat.setVisibility(View.GONE);
                activity.mImgeLine.setVisibility(View.GONE);
            }
            // "sign" is read last, after the views are filled, so a reply without it still shows
            // the profile; "true" swaps in the signed image and disables the button.
            if (json.getString("sign").equals("true")) {
                activity.mImgeSign.setImageResource(R.drawable.activity_signed);
                activity.mImgeSign.setClickable(false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    UserInfoCallback(AboutUsActivity activity) {
        this.activity = activity;
    }
}
