/*
 * Receives the server reply to a comment submission from CommentActivity. onSuccess casts the
 * response to a JSONObject and hands it to handleResult, which closes the progress dialog and,
 * when the reply carries a "type", returns the comment to the caller and finishes the activity.
 * onError closes the dialog and maps the HTTP status to a toast or, on 403, to a fresh login.
 */
package com.ixrivel.weiyue.ui;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.feed.FeedActionHelper;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;

class CommentSubmitCallback implements JsonResponseListener {
    final String comment;
    final CommentActivity activity;

    @Override
    public void onSuccess(Object response) {
        handleResult((JSONObject) response);
    }

    @Override
    public void onError(VolleyError error) {

        activity.progressDialog.dismiss();
        if (error.networkResponse != null) {
            // The body bytes are decoded with the platform default charset, and the text is shown
            // only for 400 and 401.
            String errorMessage = new String(error.networkResponse.data);
            // A 403 clears the stored id token, sends the user to LoginActivity and finishes this
            // screen.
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

    public void handleResult(JSONObject json) {
        activity.progressDialog.dismiss();
        // getString throws JSONException on a missing key, which is caught below, so a reply
        // without "type" ends processing after the dialog is dismissed.
        try {
            if (!CommonUtil.isEmpty(json.getString("type"))) {
                // The comment text goes back to the caller in extra "comment" with RESULT_CANCELED
                // before finish.
                Intent intent = new Intent();
                intent.putExtra("comment", comment);
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.finish();

                if (!CommonUtil.isEmpty(json.getString("flag"))) {
                    FeedActionHelper.getInstance(activity).showToast(json.getString("type"));
                } else {
                    activity.showToast("");
                }
            } else if (!CommonUtil.isEmpty(json.getString(""))) {
                activity.showToast(json.getString(""));
            } else if (!CommonUtil.isEmpty(json.getString("flag"))) {
                activity.showToast(json.getString("flag"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    CommentSubmitCallback(CommentActivity activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }
}
