package com.ixrivel.weiyue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.feed.BaseActivity2;
import com.ixrivel.weiyue.feed.ShareManager;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.HashMap;
import java.util.TimerTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {
    static final String URL = "http://app.example/page/articles/1";
    static final String OTHER = "http://app.example/page/articles/2";

    /** The app's singletons keep the context of the test that made them: each test starts them anew. */
    public static void freshSingletons() throws Exception {
        for (Class<?> c : new Class<?>[] {ShareManager.class, BaseActivity2.class, UserDataStore.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Logs the seed user in through /api/authenticate as LoginActivity does and stores the token. */
    public static String logIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final String[] token = new String[1];
        HashMap<String, String> p = new HashMap<>();
        p.put("username", "13800000001");
        p.put("password", "123456");
        p.put("rememberMe", "true");
        ApiClient.postJson(app, "http://app.example:8080/api/authenticate", p, new JsonResponseListener() {
            public void onSuccess(Object o) {
                token[0] = ((JSONObject) o).optString("idToken");
            }

            public void onError(VolleyError e) {
            }
        });
        assertTrue(TestSupport.waitFor(() -> token[0] != null, 10000));
        UserDataStore.getInstance(app).setIdToken("Bearer " + token[0]);
        return "Bearer " + token[0];
    }

    static Intent article(String... extras) {
        ShareContent entry = new ShareContent();
        entry.setTitle("头条");
        entry.setUrl(URL);
        entry.setImages(Arrays.asList("http://app.example/files/a.jpg"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("ListEntity", entry);
        for (String e : extras) {
            i.putExtra(e, true);
        }
        return i;
    }

    final List<ActivityController<?>> opened = new ArrayList<>();

    WebActivity open(String... extras) {
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, article(extras)).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    static void scroll(WebActivity a, int... ys) {
        for (int y : ys) {
            a.webView.scrollTo(0, y);
        }
    }

    static void loaded(WebActivity a) {
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 100);
    }

    /** One tick of the reading timer; true when it granted the reward. */
    static boolean tick(WebActivity a) {
        a.timeoutTask.run();
        TestSupport.idle(0);
        return !a.isRetryEnabled;
    }

    static String coins() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null || v.findViewById(R.id.rank_coins) == null ? null
                : ((TextView) v.findViewById(R.id.rank_coins)).getText().toString();
    }

    static boolean shown(WebActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        freshSingletons();
    }

    @Test
    public void articlePageLoadsShowsProgressFailureRefreshShareAndFullScreen() {
        WebActivity a = open();
        ShadowWebView web = shadowOf(a.webView);
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(a.adContainer.getChildAt(0) instanceof AdView);
        assertTrue(web.getJavascriptInterface("jsObj") instanceof WebJsBridge);

        web.getWebChromeClient().onProgressChanged(a.webView, 40);
        assertTrue(a.progressBar.getVisibility() == View.VISIBLE && a.progressBar.getProgress() == 40);
        a.webView.loadUrl(OTHER);
        web.getWebViewClient().onReceivedError(a.webView, -2, "offline", OTHER);
        assertTrue(shown(a, R.id.tv_refresh));

        a.findViewById(R.id.tv_refresh).performClick();
        assertEquals(URL, web.getLastLoadedUrl());
        assertFalse(shown(a, R.id.tv_refresh));
        assertTrue(shown(a, R.id.ll_loading));
        web.getWebChromeClient().onProgressChanged(a.webView, 100);
        web.getWebViewClient().onPageFinished(a.webView, URL);
        assertFalse(shown(a, R.id.ll_loading));
        assertEquals(View.GONE, a.progressBar.getVisibility());

        a.findViewById(R.id.iv_head_sure).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_to_wechat) != null);

        final boolean[] hidden = new boolean[1];
        View video = new View(a);
        web.getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertSame(video, ((FrameLayout) a.findViewById(R.id.main)).getChildAt(0));
        assertTrue(shown(a, R.id.main));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(hidden[0] && !shown(a, R.id.main) && !a.isFinishing());
    }

    @Test
    public void readingWithATokenGrantsTheCoinsOnceAndStopsTheTimer() throws Exception {
        logIn();
        WebActivity a = open();
        WebJsBridge js = (WebJsBridge) shadowOf(a.webView).getJavascriptInterface("jsObj");
        loaded(a);
        scroll(a, 300, 600, 900);
        js.openSucceed(true);
        a.timeoutMillis = 10; // the first tick comes at once instead of after 20 s
        js.isVideo(false);
        assertTrue(TestSupport.waitFor(() -> coins() != null, 10000));
        assertEquals("+10", coins());
        try {
            a.timeoutTimer.schedule(new TimerTask() {
                public void run() {
                }
            }, 1);
            fail("the timer goes on");
        } catch (IllegalStateException stopped) {
        }
    }

    @Test
    public void rewardNeedsATokenTheLoadedPageAndTheScrolls() throws Exception {
        WebActivity guest = open();
        ((WebJsBridge) shadowOf(guest.webView).getJavascriptInterface("jsObj")).isVideo(false);
        assertFalse(guest.timeoutTask.cancel());

        logIn();
        WebActivity page = open();
        WebJsBridge js = (WebJsBridge) shadowOf(page.webView).getJavascriptInterface("jsObj");
        js.isVideo(false);
        js.openSucceed(true);
        loaded(page);
        scroll(page, 300, 600, 700);
        assertFalse(tick(page));
        scroll(page, 1000);
        assertTrue(tick(page));

        WebActivity video = open();
        ((WebJsBridge) shadowOf(video.webView).getJavascriptInterface("jsObj")).isVideo(true);
        scroll(video, 300);
        assertFalse(tick(video));
        loaded(video);
        assertTrue(tick(video));
    }

    @Test
    public void backOpensMainWithFlagGoesBackInPageFromMainElseCloses() {
        WebActivity flagged = open("flag");
        flagged.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(flagged).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flagged.isFinishing());

        WebActivity fromMain = open("isFromMain");
        assertEquals(View.GONE, fromMain.findViewById(R.id.iv_head_sure).getVisibility());
        shadowOf(fromMain.webView).pushEntryToHistory(URL);
        shadowOf(fromMain.webView).pushEntryToHistory(OTHER);
        fromMain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(fromMain.webView).getGoBackInvocations());
        assertFalse(fromMain.isFinishing());
        fromMain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(fromMain.isFinishing());

        WebActivity plain = open();
        shadowOf(plain.webView).pushEntryToHistory(URL);
        shadowOf(plain.webView).pushEntryToHistory(OTHER);
        plain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
