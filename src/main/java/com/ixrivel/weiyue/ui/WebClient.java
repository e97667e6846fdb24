package com.ixrivel.weiyue.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrivel.weiyue.R;

/**
 * Hides the loading view when a page finishes, and shows the refresh view when it fails.
 */
public class WebClient extends WebViewClient {
    final WebActivity activity;

    public WebClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.findViewById(R.id.ll_loading).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.findViewById(R.id.tv_refresh).setVisibility(View.VISIBLE);
    }
}
