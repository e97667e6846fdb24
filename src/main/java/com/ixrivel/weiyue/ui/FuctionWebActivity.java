/*
 * Hosts a WebView page whose title and address come from the launching intent, as AboutUsActivity
 * does for the invite page. onCreate reads the extras, then initViews finds the views, and
 * initWebView configures settings, clients and a JavaScript bridge before loading the address.
 * That order matters because initWebView uses the webView field that initViews sets. The back
 * button steps through web history and the failed-load view retries. The back key skips history
 * when the page was opened with isFromMain or isOut.
 */
package com.ixrivel.weiyue.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FuctionWebActivity extends Activity implements View.OnClickListener {
    private WebView webView;
    private String title;
    private String url;
    private TextView titleView;
    ProgressBar progressBar;
    SharedPreferences.Editor prefsEditor;
    private boolean isOut;

    private WebProgressClient chromeClient;
    private SharedPreferences userPrefs;
    IWXAPI wxApi;
    private boolean fromMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        Intent intent = getIntent();
        userPrefs = getSharedPreferences("UserData", MODE_PRIVATE);
        prefsEditor = userPrefs.edit();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        fromMain = intent.getBooleanExtra("isFromMain", false);
        isOut = intent.getBooleanExtra("isOut", false);

        initViews();

        initWebView();
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    /**
     * webView某些属性设置
     */
    private void initWebView() {
        findViewById(R.id.lbtn).setOnClickListener(this);
        findViewById(R.id.load_failed_view).setOnClickListener(this);

        // The cache is cleared before setup so each opening starts without cached files; it is
        // cleared again in onDestroy.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 开启DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.requestFocusFromTouch();
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation data stored by the WebView goes under the app-private database directory.
        webView.getSettings().setGeolocationDatabasePath(getApplicationContext().getDir("database", MODE_PRIVATE).getPath());

        webView.setWebViewClient(new WebViewClientImpl(FuctionWebActivity.this));
        chromeClient = new WebProgressClient(FuctionWebActivity.this);
        webView.setWebChromeClient(chromeClient);
        // Page JavaScript can call the WebJsInterface methods through the global name jsObj.
        webView.addJavascriptInterface(createJsBridge(), "jsObj");
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lbtn:
                // The toolbar back button walks web history and closes only on the first page,
                // whatever the intent flags are.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.load_failed_view:
                // Retrying reloads the original address, hides the failure view and shows the
                // loading view.
                webView.loadUrl(url);
                findViewById(R.id.load_failed_view).setVisibility(View.GONE);
                findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pages opened with isFromMain or isOut close on back without walking web history;
            // other pages go back one page first if they can.
            if (fromMain || isOut) {
                finish();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cache and history are cleared and child views removed before destroy, after which the
        // WebView must not be used.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    private Object createJsBridge() {
        return new WebJsInterface(FuctionWebActivity.this);
    }


}
