/*
 * Handles the server's reply to an article upload, which is parsed as a JSON object. A non-empty
 * "type" means success: the compress folder on external storage is deleted, the publish flag is
 * stored and the app returns to MainActivity. Otherwise the reply's "ban" or "flag" text is shown,
 * falling back to a generic failure toast.
 */
package com.ixrivel.weiyue.network;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.feed.FileUtil;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.ui.MainActivity;
import com.ixrivel.weiyue.widgets.LoadingDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final class PublishSuccessListener implements Response.Listener<String> {
    final LoadingDialog dialog;
    final Activity activity;

    PublishSuccessListener(LoadingDialog dialog,Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        // An empty body skips parsing; the else branch dismisses the dialog and shows the failure
        // toast.
        if (!CommonUtil.isEmpty(response)) {
            dialog.dismiss();
            try {
                final JSONObject object = new JSONObject(response);
                // getString throws JSONException when a key is absent, so a reply without "type"
                // lands in the catch block with the dialog already dismissed and no toast.
                if (!CommonUtil.isEmpty(object.getString("type"))) {
                    final String pathCompress = Environment
                            .getExternalStorageDirectory() + "/" + "compress";
                    File file = new File(pathCompress);
                    if (file.exists()) {
                        FileUtil.deleteFile(file);
                    }

                    // 发表成功更改本地存储
                    UserDataStore.getInstance(activity).setPublishSucceed(true);

                    Intent intent = new Intent(activity, MainActivity.class);
                    // MainActivity receives the boolean extra "main" set to true.
                    intent.putExtra("main",true);
                    activity.startActivity(intent);
                    activity.finish();

                    // "flag" is read only after the activity has finished; if it is missing, the
                    // exception skips the toast but the navigation has already happened.
                    if(!CommonUtil.isEmpty(object.getString("flag"))) {
                        Toast.makeText(activity, "文章已发表成功,等待审核上榜",
                                Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity, "文章已发表成功,等待审核上榜",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // "ban" takes precedence over "flag"; a failure reply missing either key
                    // throws before the generic toast can appear.
                    if(!CommonUtil.isEmpty(object.getString("ban"))){
                        Toast.makeText(activity,object.getString("ban"),Toast.LENGTH_SHORT).show();
                    }else if(!CommonUtil.isEmpty(object.getString("flag"))){
                        Toast.makeText(activity, object.getString("flag"), Toast.LENGTH_SHORT)
                                .show();
                    }else {
                        Toast.makeText(activity, "发表失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            dialog.dismiss();
            Toast.makeText(activity, "发表失败", Toast.LENGTH_SHORT).show();
        }

    }
}
