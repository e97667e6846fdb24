/*
 * Robolectric tests of the two web screens. WebActivity shows an article with an ad, load
 * progress, a refresh view on failure, full-screen video, a reading reward and several back paths.
 * FuctionWebActivity shows function pages whose JavaScript bridge, registered as "jsObj", logs
 * out, navigates, shares and opens WeChat. The helpers build the article intent, open either
 * screen, reach each bridge through the shadow WebView and drive the reward timer one tick at a
 * time. Each test starts from TestSupport.freshStart and stops pending loads afterwards.
 */
package com.ixrivel.weiyue.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.*;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.*;

import com.baidu.mobads.AdView;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.feed.*;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.*;

import org.json.JSONObject;
import org.junit.After;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    /**
     * URL is the page the article intent loads. OTHER is a second page, used to fail a load and to
     * fill the back history, so a retry that reloads URL can be told apart from one that reloads
     * the failed page.
     */
    public static final String URL = "http://app.example/page/articles/1", OTHER = "http://app.example/page/articles/2";

    /**
     * Calls the test server's api path with the given Authorization header. A non-null json is
     * written as the body, which together with setDoOutput makes the request a POST; otherwise it
     * is a GET. Any exception, including the one getInputStream throws on an error status, is
     * rethrown as AssertionError so the calling test fails at that point.
     */
    public static JSONObject api(String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://app.example:8080/api/" + path).openConnection();
            c.setRequestProperty("Authorization", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes());
            }
            return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Authenticates the fixed account and stores "Bearer " plus the idToken in UserDataStore. The
     * reward tests call it before opening the page. A response without idToken yields just "Bearer
     * ", because optString returns "" for a missing key.
     */
    public static String logIn() {
        String token = "Bearer " + api("authenticate", null, "{\"username\":\"13800000001\",\"password\":\"123456\"}")
                .optString("idToken");
        UserDataStore.getInstance(RuntimeEnvironment.getApplication()).setIdToken(token);
        return token;
    }

    /**
     * Each extra name is added as the boolean true, so article("flag") gives flag=true. The
     * ShareContent travels under "ListEntity", the key WebActivity reads.
     */
    public static Intent article(String... extras) {
        ShareContent entry = new ShareContent();
        entry.setTitle("头条");
        entry.setUrl(URL);
        entry.setImages(Arrays.asList("http://app.example/files/a.jpg"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("ListEntity", entry);
        for (String e : extras) i.putExtra(e, true);
        return i;
    }

    static WebActivity open(String... extras) {
        return Robolectric.buildActivity(WebActivity.class, article(extras)).setup().get();
    }

    /**
     * Opens the function screen on URL with isOut set to false.
     */
    static FuctionWebActivity function() {
        return Robolectric.buildActivity(FuctionWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FuctionWebActivity.class).putExtra("title", "修改密码").putExtra("url", URL).putExtra("isOut", false)).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static WebJsBridge js(WebActivity a) {
        // The cast fails if the screen registered some other type under "jsObj".
        return (WebJsBridge) shadowOf(a.webView).getJavascriptInterface("jsObj");
    }

    static WebJsInterface js(FuctionWebActivity a) {
        return (WebJsInterface) shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("jsObj");
    }

    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        // The helper returns null when nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static void scroll(WebActivity a, int... ys) {
        // Consecutive positions are the steps the page sees. For example, 300, 600, 700 scrolls by
        // 300, 300 and then 100.
        for (int y : ys) a.webView.scrollTo(0, y);
    }

    static void loaded(WebActivity a) {
        // Progress 100 is how the tests mark a page as fully loaded, one of the conditions for the
        // reward.
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 100);
    }

    /** One timer tick; true if it granted the reward. */
    static boolean tick(WebActivity a) {
        a.timeoutTask.run();
        // Runs the main-looper tasks the timer posted, so that canMarkRead is read after the tick
        // has taken effect.
        TestSupport.idle(0);
        return !a.canMarkRead;
    }

    static void back(WebActivity a) {
        // Calls onKeyDown directly, so only the key-down handler is exercised.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void articlePageViewsAndFullScreen() {
        WebActivity a = open();
        ShadowWebView web = shadowOf(a.webView);
        assertEquals(URL, web.getLastLoadedUrl());
        // The ad is inserted as the first child of adContainer.
        assertTrue(a.adContainer.getChildAt(0) instanceof AdView);
        web.getWebChromeClient().onProgressChanged(a.webView, 40);
        assertTrue(shown(a, R.id.pv_load) && a.progressBar.getProgress() == 40);
        a.webView.loadUrl(OTHER);
        // The failure is reported for OTHER, yet the refresh below reloads URL, the article's own
        // page.
        web.getWebViewClient().onReceivedError(a.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", OTHER);
        assertTrue(shown(a, R.id.tv_refresh));
        a.findViewById(R.id.tv_refresh).performClick();
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(!shown(a, R.id.tv_refresh) && shown(a, R.id.ll_loading));
        loaded(a);
        // The loading views hide only after both progress 100 and onPageFinished.
        web.getWebViewClient().onPageFinished(a.webView, URL);
        assertTrue(!shown(a, R.id.ll_loading) && !shown(a, R.id.pv_load));

        boolean[] hidden = new boolean[1];
        View video = new View(a);
        // The custom view goes into the R.id.main container. Back then runs the hide callback and
        // hides the container without finishing the activity.
        web.getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertTrue(video.getParent() == a.findViewById(R.id.main) && shown(a, R.id.main));
        back(a);
        assertTrue(hidden[0] && !shown(a, R.id.main) && !a.isFinishing());
    }

    @Test
    public void readingRewardWithAToken() throws Exception {
        logIn();
        WebActivity a = open();
        loaded(a);
        scroll(a, 300, 600, 900);
        js(a).openSucceed(true);
        // The test waits at most 10 s for the toast, so the short delay lets the timer fire within
        // that wait. It is set before isVideo(false).
        a.timeoutMillis = 10; // not 20 s
        js(a).isVideo(false);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null, 10000));
        // The reward toast has a custom view; its rank_coins text carries the points.
        assertEquals("+10", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.rank_coins)).getText());
        // Timer.schedule throws IllegalStateException once the timer is cancelled, which proves
        // the reward stopped it.
        assertThrows(IllegalStateException.class, () -> a.timeoutTimer.schedule(new TimerTask() {
            public void run() {
            }
        }, 1)); // the timer stopped
    }

    @Test
    public void rewardNeedsLoadedPageAndScrolls() throws Exception {
        logIn();
        WebActivity page = open();
        js(page).isVideo(false);
        js(page).openSucceed(true);
        loaded(page);
        scroll(page, 300, 600, 700); // the last one is 100 px: it does not count
        // Only two 300 px steps have counted so far. The step from 700 to 1000 is the third, and
        // with it the tick grants the reward.
        assertFalse(tick(page));
        scroll(page, 1000);
        assertTrue(tick(page));

        // A video page with one 300 px scroll fails its tick only until loaded(video) reports 100,
        // so loading, not scrolling, gates it.
        WebActivity video = open();
        js(video).isVideo(true);
        scroll(video, 300);
        assertFalse(tick(video));
        loaded(video);
        assertTrue(tick(video));
        // Two toasts, one for each page's reward.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2, 10000));
    }

    @Test
    public void backBranches() {
        WebActivity flagged = open("flag");
        // With the "flag" extra, back starts MainActivity and finishes.
        back(flagged);
        assertTrue(MainActivity.class.getName().equals(started(flagged)) && flagged.isFinishing());

        WebActivity fromMain = open("isFromMain");
        // The "isFromMain" extra hides the header's confirm view.
        assertFalse(shown(fromMain, R.id.iv_head_sure));
        WebActivity plain = open();
        for (WebActivity a : new WebActivity[] {fromMain, plain}) {
            shadowOf(a.webView).pushEntryToHistory(URL);
            shadowOf(a.webView).pushEntryToHistory(OTHER);
        }
        // Only the screen opened from main walks the history: its first back calls goBack once,
        // and the next one finishes. The plain screen finishes at once even with history and
        // starts nothing.
        back(fromMain);
        assertTrue(shadowOf(fromMain.webView).getGoBackInvocations() == 1 && !fromMain.isFinishing());
        back(fromMain);
        assertTrue(fromMain.isFinishing());
        back(plain);
        assertTrue(plain.isFinishing() && started(plain) == null);
    }

    @Test
    public void functionPageAndItsCalls() {
        FuctionWebActivity a = function();
        WebView webView = a.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(URL, web.getLastLoadedUrl());
        // The bar is shown below 100 and hidden at 100.
        web.getWebChromeClient().onProgressChanged(webView, 30);
        assertTrue(shown(a, R.id.progressBar));
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(shown(a, R.id.progressBar));

        webView.loadUrl(OTHER);
        web.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", OTHER);
        assertTrue(shown(a, R.id.load_failed_view));
        // Tapping the failure view reloads URL and swaps in the loading view until onPageFinished.
        a.findViewById(R.id.load_failed_view).performClick();
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(!shown(a, R.id.load_failed_view) && shown(a, R.id.ll_loading));
        web.getWebViewClient().onPageFinished(webView, URL);
        assertFalse(shown(a, R.id.ll_loading));

        web.pushEntryToHistory(URL);
        web.pushEntryToHistory(OTHER);
        // The function screen handles back in dispatchKeyEvent, so a down and up pair calls goBack
        // only once.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // BACK as the device sends it
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(web.getGoBackInvocations() == 1 && !a.isFinishing());
        // With history pushed again, lbtn goes back as well. The next lbtn click, with no page to
        // return to, finishes the screen.
        web.pushEntryToHistory(OTHER);
        a.findViewById(R.id.lbtn).performClick();
        assertTrue(web.getGoBackInvocations() == 2 && !a.isFinishing());
        a.findViewById(R.id.lbtn).performClick();
        assertTrue(a.isFinishing());

        // Pass 0 uses registSucceed(true) and pass 1 uses readyGoLogin. Each pass logs in again so
        // that the cleared token is observable, and each must start LoginActivity.
        for (int k = 0; k < 2; k++) {
            logIn();
            a = function();
            if (k == 0) js(a).registSucceed(true);
            else js(a).readyGoLogin();
            assertTrue(UserDataStore.getInstance(a).getIdToken() == null && LoginActivity.class.getName().equals(started(a)));
        }

        // Main is built first so that the intents the bridge starts can be delivered to it with
        // newIntent. Articles selects page 1 and news selects page 0.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FuctionWebActivity articles = function(), news = function(), user = function(), publish = function();
        js(articles).readyGoArticles();
        main.newIntent(shadowOf(articles).getNextStartedActivity());
        assertEquals(1, main.get().mViewPager.getCurrentItem());
        js(news).readyGoNews();
        main.newIntent(shadowOf(news).getNextStartedActivity());
        assertEquals(0, main.get().mViewPager.getCurrentItem());
        js(user).readyGoUser();
        // readyGoUser finishes without starting anything; news has finished too after handing its
        // intent to main.
        assertTrue(news.isFinishing() && user.isFinishing() && started(user) == null);
        js(publish).readyGoPublish();
        assertEquals(PublishActivity.class.getName(), started(publish));

        FuctionWebActivity share = function();
        // share opens a dialog. Its copy action puts the title, a newline and the link on the
        // clipboard, then shows a toast.
        js(share).share("好文", "http://app.example/files/a.jpg", OTHER);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_copy).performClick();
        ClipData clip = share.getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("好文\n" + OTHER, clip.getItemAt(0).getText().toString());
        assertEquals("复制成功，请直接粘贴分享", ShadowToast.getTextOfLatestToast());

        List<String> asked = new ArrayList<>();
        // A dynamic proxy records the name of every IWXAPI method called. The assertion below
        // shows that openWeixin calls openWXApp and nothing else.
        share.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, m, args) -> asked.add(m.getName()));
        js(share).openWeixin();
        assertEquals("[openWXApp]", asked.toString());
    }
}
