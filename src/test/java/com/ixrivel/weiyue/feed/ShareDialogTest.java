/*
 * Opens the share dialog from a WebActivity article page and taps platform buttons. It checks the
 * started send intent's action, package and text, the toast shown when a target package is absent,
 * and the gold reward read back through the API. The second test feeds a version answer to
 * UpdateChecker to choose the layout and plugin mode.
 */
package com.ixrivel.weiyue.feed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.ui.*;

import org.json.JSONObject;
import org.junit.After;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    static final String PLUGIN = "com.ixrivel.weiyueplug", URL = WebPagesTest.URL;
    WebActivity page;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
        page = Robolectric.buildActivity(WebActivity.class, WebPagesTest.article()).setup().get();
    }

    /**
     * Registers a package with the shadow package manager, so the app treats that target as
     * installed.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Tells which share layout the latest dialog shows by looking for a view tagged with that
     * layout's name.
     */
    static boolean holds(String layout) {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(layout) != null;
    }

    /**
     * Each tap reopens the dialog through the page's header button, so every check reads a new
     * latest dialog.
     */
    void tap(int button) {
        page.findViewById(R.id.iv_head_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Joining action and package checks both in one assertion; the text extra is returned for the
     * caller to compare.
     */
    static String sent(String pkg) {
        Intent sent = next();
        assertEquals(Intent.ACTION_SEND + pkg, sent.getAction() + sent.getPackage());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    static int gold(String token) {
        return WebPagesTest.api("getUserInfo", token, null).optInt("gold");
    }

    @Test
    public void shareDialogSendsToPlatformsAndReportsQqShare() throws Exception {
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        String token = WebPagesTest.logIn();
        tap(R.id.tv_share_to_wechat);
        assertEquals("头条\n" + URL, sent("com.tencent.mm"));
        tap(R.id.tv_share_to_wechatmoments);
        assertEquals("头条\n↓↓点击下面链接查看详情↓↓\n" + URL, sent("com.tencent.mm"));

        // Before this target's package is installed the tap only toasts; once installed, the same
        // tap sends.
        tap(R.id.tv_share_to_sinaweibo);
        assertEquals("请安装微博客户端,再进行微博分享哦!", ShadowToast.getTextOfLatestToast());
        install("com.sina.weibo");
        tap(R.id.tv_share_to_sinaweibo);
        assertEquals("头条" + URL, sent("com.sina.weibo"));

        int before = gold(token);
        tap(R.id.tv_share_to_qq);
        sent("com.tencent.mobileqq");
        // The reward comes back over the network, so both the toast and the gold rise of 10 are
        // awaited.
        assertTrue(TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(TestSupport.waitFor(() -> gold(token) == before + 10, 5000));
    }

    @Test
    public void settingsChooseLayoutAndPluginMode() throws Exception {
        JSONObject version = WebPagesTest.api("version", null, null).put("share", 1).put("wuseplug", 1);
        // Share type 0 with the plugin flag set leads to share_layout here, as the assertion below
        // checks.
        new UpdateChecker(page, false).handleResponse(version.put("ssharetype", 0).toString());
        ShareManager.getInstance(page).showShareDialog(page, (ShareContent) WebPagesTest.article().getSerializableExtra("ListEntity"), 1);
        assertTrue(holds("share_layout"));

        tap(R.id.tv_share_to_wechat);
        // Without the plugin package, a tap offers a download dialog instead of sharing.
        assertEquals("分享助手下载", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        install(PLUGIN);
        tap(R.id.tv_share_to_wechatmoments);
        assertTrue(holds("share_plugin_layout"));
        Intent plugin = next();
        assertEquals(PLUGIN + ".MainActivity", plugin.getComponent().getClassName());
        assertEquals("头条 " + URL + " http://app.example/files/a.jpg WechatMoments", plugin.getStringExtra("title") + " "
                + plugin.getStringExtra("url") + " " + plugin.getStringExtra("imgurl") + " " + plugin.getStringExtra("platformname"));
    }
}
