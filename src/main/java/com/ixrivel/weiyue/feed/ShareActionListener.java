/*
 * ShareSDK callback that ShareManager attaches for QQ and QZone shares. On completion it posts the
 * share to the server with the stored id token, sending the manager's shareSource as the "type"
 * parameter, and then shows a success toast. Errors and cancellations are ignored.
 */
package com.ixrivel.weiyue.feed;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.prefs.UserDataStore;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final ShareManager manager;

    ShareActionListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap hashMap) {
        String idToken = UserDataStore.getInstance(manager.context).getIdToken();
        HashMap<String, String> params = new HashMap();
        // shareSource comes from the last showShareDialog call on the singleton manager, so it
        // reflects the dialog that started this share.
        params.put("type", String.valueOf(manager.shareSource));
        ApiClient.postWithAuth(manager.context, "https://api.service.example:8080/api/share/article", params, idToken, new ShareReportCallback(this));
        // The toast is shown right away, without waiting for the report request to finish.
        Toast.makeText(manager.context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
