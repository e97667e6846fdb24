/*
 * Handles a failed article upload by closing the loading dialog and showing the server's response
 * body as a toast. On HTTP 403 it also clears the stored token and sends the user to the login
 * screen.
 */
package com.ixrivel.weiyue.network;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.ui.LoginActivity;
import com.ixrivel.weiyue.widgets.LoadingDialog;

final class PublishErrorListener implements Response.ErrorListener {
    final LoadingDialog dialog;
    final Activity activity;

    PublishErrorListener(LoadingDialog dialog,Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        // With no network response, as on a timeout or lost connection, the dialog is only
        // dismissed and nothing is shown.
        if (error.networkResponse != null) {
            // The body bytes are decoded with the platform default charset.
            String jsonString = new String(error.networkResponse.data);
            Toast.makeText(activity, jsonString + "!", Toast.LENGTH_SHORT).show();

            // A 403 is treated as an expired login: the token is removed, LoginActivity is started
            // and the current activity finishes.
            if (error.networkResponse.statusCode == 403) {
                UserDataStore.getInstance(activity).setIdToken(null);
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
                Toast.makeText(activity, "登录过期,请重新登录!", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
