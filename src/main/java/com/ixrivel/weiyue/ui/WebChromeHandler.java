/*
 * Relays WebView page progress and fullscreen-video requests to WebActivity. onProgressChanged
 * drives the progress bar and sets pageLoaded at 100, which WebHandler requires. onShowCustomView
 * and onHideCustomView swap the WebView for fullscreenContainer and back, tracking the shown view
 * and its callback on the activity.
 */
package com.ixrivel.weiyue.ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeHandler extends WebChromeClient {
	final WebActivity activity;
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
			activity.pageLoaded = true;
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		}
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		super.onShowCustomView(view, callback);

		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		activity.webView.setVisibility(View.GONE);

		// Only one custom view is shown at a time; a second one is declined through its callback.
		if (activity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		activity.fullscreenContainer.addView(view);
		activity.customView = view;
		activity.customViewCallback = callback;
		activity.fullscreenContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHideCustomView() {

		if (activity.customView == null) {
			return;
		}

		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.customView.setVisibility(View.GONE);
		activity.fullscreenContainer.removeView(activity.customView);
		// Clearing customView lets the next onShowCustomView pass the check above, and the
		// callback is told only after the view is removed.
		activity.customView = null;
		activity.fullscreenContainer.setVisibility(View.GONE);
		activity.customViewCallback.onCustomViewHidden();
		activity.webView.setVisibility(View.VISIBLE);
	}

	public WebChromeHandler(WebActivity activity) {
		this.activity = activity;
	}
}
