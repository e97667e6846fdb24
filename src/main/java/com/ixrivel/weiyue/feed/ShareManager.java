/*
 * Process-wide singleton that shows a share sheet for a piece of ShareContent and sends the chosen
 * share out. showShareDialog stores the content and source, reads the layout choice and plugin
 * mode from the "message" preferences that UpdateChecker writes, and wires the sheet to
 * ShareDialogClickListener, which calls back into shareToPlatform. dispatchShare then either
 * launches an external plugin app for the two Wechat targets or builds a ShareRequestBuilder
 * request; QQ and QZone shares are reported through ShareActionListener. showShareDialog must run
 * before any share, because the share paths read content.
 */
package com.ixrivel.weiyue.feed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.share.ShareRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShareManager {
    /**
     * Replaced with the caller's context on every getInstance call, so it points at the most
     * recent caller.
     */
    Context context;
    /**
     * The "message" preferences file, shared with UpdateChecker, which stores the share types,
     * plugin flags, plugin package and download URL in it.
     */
    private SharedPreferences prefs;

    private static ShareManager instance;
    /**
     * Set per dialog in showShareDialog and null until the first one.
     */
    ShareContent content;
    /**
     * A value of 1 sends the Wechat targets through the plugin app. It is loaded from "wuseplug"
     * or "suseplug" depending on shareSource.
     */
    private int plugMode = 0;
    /**
     * A value of 0 or 1 picks which preference keys the dialog reads, and the value is sent as
     * "type" when a share is reported.
     */
    int shareSource = 0;

    /**
     * Synchronized so concurrent first callers create only one instance. The stored context is
     * swapped on every call, even when the instance already exists.
     */
    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        instance.context = context;
        return instance;
    }

    private ShareManager(Context context) {
        prefs = context.getSharedPreferences("message",
                Context.MODE_PRIVATE);
        this.context = context;
    }

    public void shareToPlatform(int platId) {
        ShareSDK.initSDK(context);
        switch (platId) {
            case 1:
                dispatchShare(Wechat.NAME, true);
                break;
            case 2:
                dispatchShare(WechatMoments.NAME, true);
                break;
            case 3:/*微博分享*/
                // Weibo sharing goes ahead only when the com.sina.weibo package is present;
                // otherwise a toast asks the user to install it.
                if (isAppInstalled("com.sina.weibo")) {
                    dispatchShare(SinaWeibo.NAME, false);
                } else {
                    Toast.makeText(context, "请安装微博客户端,再进行微博分享哦!",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                dispatchShare(QQ.NAME, false);
                break;
            case 5:
                dispatchShare(QZone.NAME, false);
                break;
        }
    }

    /**
     * Collects the names of all installed packages and checks for the given one; a null package
     * list yields false.
     */
    public boolean isAppInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Starts the activity named <package>.MainActivity in the plugin and passes the title, URL,
     * first image and platform name as extras. getImages() must hold at least one entry.
     */
    private void launchPlugin(String platForm, String pkgName) {
        Intent intent = new Intent(
                Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(pkgName, pkgName
                + ".MainActivity"));
        intent.putExtra("title", content.getTitle());
        intent.putExtra("url", content.getUrl());
        intent.putExtra("imgurl", content.getImages().get(0));
        intent.putExtra("platformname", platForm);
        context.startActivity(intent);
    }

    /**
     * 分发分享请求
     *
     * @param platform
     */
    private void dispatchShare(String platform, boolean isWX) {

        // The plugin route applies only to the Wechat targets (isWX) while plugMode is 1. If the
        // stored plugin package or URL is missing, nothing happens at all.
        if (plugMode == 1 && isWX) {
            /*插件版本*/
            String pluPackageName = prefs.getString("plugpackagename", null);
            String packageUrl = prefs.getString("packageurl", null);
            if (pluPackageName != null && packageUrl != null) {
                // An installed plugin is launched directly. Otherwise an UpdateChecker in plugin
                // mode offers to download the plugin from packageUrl.
                if (isAppInstalled(pluPackageName)) {
                    launchPlugin(platform, pluPackageName);
                } else {
                    /*插件版本提示安装*/
                    new UpdateChecker(context, true).showUpdateDialog(packageUrl, context);
                }
            }
        } else {
            /*原始版本*/
            ShareRequestBuilder shareRequestBuilder = new ShareRequestBuilder();
            shareRequestBuilder.setPlatform(platform);

            shareRequestBuilder.prepare();

            // Wechat gets text only, with the title and URL on two lines. WechatMoments adds a
            // line pointing to the link, plus the first image.
            if (platform.equals(Wechat.NAME)) {
                shareRequestBuilder.setText(content.getTitle() + "\n" + content.getUrl());
            } else if (platform.equals(WechatMoments.NAME)) {
                shareRequestBuilder.setText(content.getTitle() + "\n↓↓点击下面链接查看详情↓↓\n" + content.getUrl());
                shareRequestBuilder.setImageUrl(content.getImages().get(0));
            } else {
                // QQ, QZone and SinaWeibo get the title, URL, site and image fields; only
                // SinaWeibo puts the URL into its text, joined to the title without a separator.
                shareRequestBuilder.setTitle(content.getTitle());
                // 微博单独添加分享内容
                if (platform.equals(SinaWeibo.NAME)) {
                    shareRequestBuilder.setText(content.getTitle() + content.getUrl());
                } else {
                    shareRequestBuilder.setText(content.getTitle());
                }
                shareRequestBuilder.setImageUrl(content.getImages().get(0));
                shareRequestBuilder.setUrl(content.getUrl());
                shareRequestBuilder.setSiteUrl(content.getUrl());
                shareRequestBuilder.setTitleUrl(content.getUrl());
                shareRequestBuilder.setSiteName(content.getTitle());
                // Only QQ and QZone completions are reported to the server through
                // ShareActionListener.
                if (platform.equals(QQ.NAME) || platform.equals(QZone.NAME)) {
                    shareRequestBuilder.setCallback(new ShareActionListener(this));
                }
            }
            shareRequestBuilder.show(context);
        }
    }

    /**
     * 显示分享的弹出框
     */
    @SuppressLint("InflateParams")
    public void showShareDialog(Context ctx, ShareContent newsContent, int shareSource) {

        // Stays null when shareSource or the stored share type is neither 0 nor 1, in which case
        // the findViewById calls below throw NullPointerException.
        View bottomPopupLayout = null;
        this.shareSource = shareSource;
        this.content = newsContent;

        Dialog bottomDialog = new Dialog(ctx, R.style.ShareDialogStyle);

        // shareSource 0 reads the "shareType" and "wuseplug" keys, and 1 reads "ssharetype" and
        // "suseplug". A type of 1 picks the plugin layout and 0 the standard layout.
        if (shareSource == 0) {
            int shareType = prefs.getInt("shareType", 0);
            plugMode = prefs.getInt("wuseplug", 0);
            if (1 == shareType) {
                bottomPopupLayout = LayoutInflater.from(ctx).inflate(R.layout.share_plugin_layout, null);
            } else if (shareType == 0) {
                bottomPopupLayout = LayoutInflater.from(ctx).inflate(R.layout.share_layout, null);

            }
        } else if (shareSource == 1) {
            int shareType = prefs.getInt("ssharetype", 0);
            plugMode = prefs.getInt("suseplug", 0);
            if (1 == shareType) {
                bottomPopupLayout = LayoutInflater.from(ctx).inflate(R.layout.share_plugin_layout, null);
            } else if (shareType == 0) {
                bottomPopupLayout = LayoutInflater.from(ctx).inflate(R.layout.share_layout, null);

            }

        }
        bottomDialog.setContentView(bottomPopupLayout);
        bottomDialog.show();


        // One listener serves every row and holds the dialog so it can close it after any click.
        ShareDialogClickListener shareDialogClickListener = new ShareDialogClickListener(this, bottomDialog);


        TextView wxChat = (TextView) bottomPopupLayout.findViewById(R.id.tv_share_to_wechat);
        TextView wxMoments = (TextView) bottomPopupLayout.findViewById(R.id.tv_share_to_wechatmoments);
        TextView copy = (TextView) bottomPopupLayout.findViewById(R.id.tv_share_copy);
        TextView otherApps = (TextView) bottomPopupLayout.findViewById(R.id.tv_share_other_apps);
        TextView qqShare = (TextView) bottomPopupLayout.findViewById(R.id.tv_share_to_qq);
        TextView qzone = (TextView) bottomPopupLayout.findViewById(R.id.tv_share_to_qq_zone);
        TextView sinaWeibo = (TextView) bottomPopupLayout.findViewById(R.id.tv_share_to_sinaweibo);

        wxChat.setOnClickListener(shareDialogClickListener);
        wxMoments.setOnClickListener(shareDialogClickListener);
        copy.setOnClickListener(shareDialogClickListener);
        otherApps.setOnClickListener(shareDialogClickListener);
        qqShare.setOnClickListener(shareDialogClickListener);
        qzone.setOnClickListener(shareDialogClickListener);
        sinaWeibo.setOnClickListener(shareDialogClickListener);

        // Window attributes are changed after show(); they make the dialog a full-width sheet at
        // the bottom with a light 0.1 dim.
        Window dialogWindow = bottomDialog.getWindow();

        // 去除边距
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM; // 底部
        lp.dimAmount = 0.1f;  // 0到1 越大越不透明
        dialogWindow.setAttributes(lp);
    }
}
