/*
 * Keeps the activity's progress bar in step with page loading: shown with the current value below
 * 100, hidden once progress reaches 100.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebProgressClient extends WebChromeClient {

    final FuctionWebActivity activity;

    public WebProgressClient(FuctionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
    }
}
