/*
 * Bridge whose @JavascriptInterface methods let the loaded page drive FuctionWebActivity: going to
 * the login, main or publish screens, calling openWXApp, or showing a share dialog. Most of these
 * methods finish the activity, usually after starting the next screen.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.feed.ShareManager;

import java.util.ArrayList;
import java.util.List;

class WebJsInterface {

    final FuctionWebActivity activity;

    WebJsInterface(FuctionWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void registSucceed(boolean b) {

        // The stored idToken is overwritten with null before the login screen opens, so the user
        // has to sign in again. The boolean argument is never read.
        activity.prefsEditor.putString("idToken", null);
        activity.prefsEditor.commit();

        activity.startActivity(new Intent(activity, LoginActivity.class));
        Toast.makeText(activity, "注册成功,请登录!", Toast.LENGTH_SHORT).show();
        activity.finish();

    }

    @JavascriptInterface
    public void readyGoLogin() {
        activity.prefsEditor.putString("idToken", null);
        activity.prefsEditor.commit();

        activity.startActivity(new Intent(activity, LoginActivity.class));
        Toast.makeText(activity, "修改密码成功,请登录!", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @JavascriptInterface
    public void readyGoNews() {
        // Returns to MainActivity with the extra "main" set; readyGoArticles sets "fuction"
        // instead.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .putExtra("main",true));
        activity.finish();
    }

    @JavascriptInterface
    public void openWeixin() {
        activity.wxApi.openWXApp();
    }

    @JavascriptInterface
    public void readyGoArticles() {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .putExtra("fuction",true));
        activity.finish();
    }

    @JavascriptInterface
    public void readyGoUser() {
        // Only closes this screen and returns to whatever activity is below it.
        activity.finish();
    }

    @JavascriptInterface
    public void readyGoPublish() {
        activity.startActivity(new Intent(activity, PublishActivity.class));
        activity.finish();
    }

    @JavascriptInterface
    public void share(String text, String url, String realUrl) {
        // The url argument becomes the only share image and realUrl becomes the shared link.
        ShareContent content = new ShareContent();
        content.setTitle(text);
        content.setUrl(realUrl);
        List<String> images = new ArrayList<String>();
        images.add(url);
        content.setImages(images);
        ShareManager.getInstance(activity).showShareDialog(activity, content, 1);
    }
}
