/*
 * Collects share fields into a ShareSDK ShareParams and shares them through the platform named by
 * setPlatform. prepare() must run before any of the text or URL setters, because they write into
 * params, which stays null until then. The platform name and callback may be set at any point
 * before show.
 */
package com.ixrivel.weiyue.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 收集分享内容,交给对应平台分享
 */
public class ShareRequestBuilder {
    private String platform;
    private Platform.ShareParams params;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void prepare() {
        // Each call starts from empty params and drops every field set before it.
        params = new Platform.ShareParams();
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setSiteName(String siteName) {
        params.setSiteName(siteName);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        // The platform is looked up by name only at share time, and the current callback is
        // attached just before sharing so it receives this share's result.
        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(callback);
        plat.share(params);
    }
}
