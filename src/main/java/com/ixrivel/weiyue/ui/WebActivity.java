/*
 * Shows a shared item's URL in a CommonWebView with its title, a share button, a refresh action, a
 * banner ad and a JavaScript object named jsObj. Page loading, fullscreen content and scroll
 * tracking are handed to WebClient, WebChromeHandler and ScrollCounterListener, and a WebTimerTask
 * and WebHandler are also created. Each of these receives this activity. Back first leaves a
 * fullscreen custom view, then returns to MainActivity when launched with flag, then steps back
 * through web history, and otherwise closes.
 */
package com.ixrivel.weiyue.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.feed.ShareManager;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.view.CommonWebView;

import java.util.Timer;
import java.util.TimerTask;

public class WebActivity extends Activity implements View.OnClickListener {

    Handler timeoutHandler = new WebHandler(this);
    private WebChromeHandler chromeClient;
    TimerTask timeoutTask;
    CommonWebView webView;

    private ImageView favoriteButton;
    private TextView titleView;
    private boolean isFromMain;

    private ShareContent listEntity;
    private String url;
    private String title;
    private boolean fromFlag;
    View customView;
    FrameLayout fullscreenContainer;
    WebChromeClient.CustomViewCallback customViewCallback;
    private AdView adView;
    LinearLayout adContainer;
    ProgressBar progressBar;

    final Handler handler = new Handler();


    boolean pageLoaded = false;
    boolean openSucceeded = false;
    boolean canMarkRead = true;
    boolean isVideoPage = false;
    Integer scrollCount = 0;

    int timeoutMillis = 20000;
    /**
     * Cancelled in onDestroy, which discards any tasks scheduled on it and ends its background
     * thread.
     */
    final Timer timeoutTimer = new Timer();
    String idToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Intent intent = getIntent();
        // ListEntity must be a ShareContent. Its title and url are read at once, so the extra is
        // required.
        listEntity = (ShareContent) intent.getSerializableExtra("ListEntity");
        isFromMain = intent.getBooleanExtra("isFromMain", false);

        // flag only changes back handling: back opens MainActivity instead of just closing.
        if (intent.getBooleanExtra("flag", false)) {
            fromFlag = true;
        }

        title = listEntity.getTitle();
        url = listEntity.getUrl();
        // title has to be read before initViews sets it on the header, and initViews has to bind
        // webView before initWebView configures and loads it.
        initViews();
        initWebView();

        StringUtils adHelper = new StringUtils();
        adView = adHelper.createAdView(this.adView, this);
        // adContainer is bound in initViews, which is why the ad is added only after that call.
        adContainer.addView(adView, adHelper.getAdLayoutParams());

        timeoutTask = new WebTimerTask(this);

        SharedPreferences prefs = getSharedPreferences("UserData", android.content.Context.MODE_PRIVATE);

        // Null when the UserData preferences hold no idToken.
        idToken = prefs.getString("idToken", null);
    }

    private void initViews() {
        webView = (CommonWebView) findViewById(R.id.shareWeb);
        titleView = (TextView) findViewById(R.id.tv_head_content);

        favoriteButton = (ImageView) findViewById(R.id.iv_head_sure);
        favoriteButton.setImageResource(R.drawable.ic_title_share);
        // Pages opened from the main screen hide the share button. It still gets a listener.
        if (isFromMain){
            favoriteButton.setVisibility(View.GONE);
        }
        favoriteButton.setOnClickListener(this);
        adContainer = (LinearLayout) findViewById(R.id.ad_view_container);

        titleView.setText(title);

        progressBar = (ProgressBar) findViewById(R.id.pv_load);
        fullscreenContainer = (FrameLayout) findViewById(R.id.main);
    }

    private void initWebView() {

        findViewById(R.id.iv_head_left).setOnClickListener(this);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        // The cache is cleared each time the activity opens, so every visit fetches fresh content.
        // LOAD_DEFAULT then controls caching during the visit.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSaveFormData(true);

        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setGeolocationEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // 不显示webview的水平滚动条
        webView.setHorizontalScrollBarEnabled(false);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation permission data is kept in an app-private "database" directory.
        String dir = getApplicationContext().getDir("database", MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dir);

        // Page scripts can reach WebJsBridge as jsObj. JavaScript is enabled above, which this
        // needs.
        webView.addJavascriptInterface(createJsInterface(), "jsObj");

        webView.setWebViewClient(new WebClient(this));

        chromeClient = new WebChromeHandler(this);

        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);

        initScrollListener();
    }

    public Object createJsInterface() {
        return new WebJsBridge(this);
    }


    private void initScrollListener() {
        webView.setOnCustomScroolChangeListener(new ScrollCounterListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.iv_head_sure:
                if (listEntity != null) {
                    ShareManager.getInstance(this).showShareDialog(this, listEntity, 0);
                }
                break;
            case R.id.tv_refresh:
                // Refresh reloads the original url, not the current page, and swaps the refresh
                // button for the loading indicator.
                webView.loadUrl(url);
                findViewById(R.id.tv_refresh).setVisibility(View.GONE);
                findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * A non-null customView is taken to mean fullscreen content is showing. Back checks this
     * before anything else.
     */
    public boolean isCustomViewShowing() {
        return (customView != null);
    }


    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCustomViewShowing()) {
                hideCustomView();
            } else if (fromFlag) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (isFromMain && webView.canGoBack() && !url.equals(webView.getUrl())) {
                webView.goBack();
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Child views are removed before destroy. The timer is cancelled afterwards whether or
            // not a web view exists.
            webView.removeAllViews();
            webView.destroy();
        }
        timeoutTimer.cancel();
    }

}
