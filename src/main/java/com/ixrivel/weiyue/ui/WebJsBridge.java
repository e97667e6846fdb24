/*
 * Methods that page JavaScript calls to report whether the article opened and whether it is a
 * video; both act only when idToken is set and is not the text "null".
 */
package com.ixrivel.weiyue.ui;

import android.webkit.JavascriptInterface;

class WebJsBridge {
	final WebActivity activity;
	@JavascriptInterface
	public void openSucceed(boolean isOpenSucceed) {
		if(activity.idToken != null && !activity.idToken.equals("null")) {
			if (isOpenSucceed) {
				activity.openSucceeded = true;
			}
		}
	}

    @JavascriptInterface
    public void isVideo(boolean isVideo) {
        if (activity.idToken != null && !activity.idToken.equals("null")) {
            if (isVideo) {
                activity.isVideoPage = true;
                activity.timeoutMillis = 40000;
            }
            // The delay is timeoutMillis (40000 for video), then the task repeats every 60000 ms;
            // Timer.schedule rejects an already-scheduled task, so this runs once per timeoutTask.
            activity.timeoutTimer.schedule(activity.timeoutTask, activity.timeoutMillis, 60000);
        }
    }
	WebJsBridge(WebActivity activity) {
		this.activity = activity;
	}
}
