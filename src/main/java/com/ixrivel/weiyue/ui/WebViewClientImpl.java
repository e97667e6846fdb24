package com.ixrivel.weiyue.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrivel.weiyue.R;

/**
 * Hides the loading view when a page finishes, and shows the failure view when it fails.
 */
public class WebViewClientImpl extends WebViewClient {
    final FuctionWebActivity activity;

    public WebViewClientImpl(FuctionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // the loading view, found by id as FuctionWebActivity finds it
        activity.findViewById(R.id.ll_loading).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.findViewById(R.id.load_failed_view).setVisibility(View.VISIBLE);
    }
}
