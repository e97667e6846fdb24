/*
 * Decides on each timer message whether the open article counts as read, then marks it once and
 * cancels the timer.
 */
package com.ixrivel.weiyue.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrivel.weiyue.feed.FeedActionHelper;

class WebHandler extends Handler {
	final WebActivity activity;
	@Override
	public void handleMessage(Message msg) {
		// Videos need only a loaded page and one counted scroll; other pages also need
		// openSucceeded and three scrolls.
		if (activity.isVideoPage) {
			if (activity.pageLoaded && activity.canMarkRead && activity.scrollCount > 0) {
				activity.canMarkRead = false;
				FeedActionHelper.getInstance(activity).markRead();
				activity.timeoutTimer.cancel();
			}
		} else {
			if (activity.pageLoaded && activity.openSucceeded && activity.canMarkRead && activity.scrollCount >= 3) {
				activity.canMarkRead = false;
				FeedActionHelper.getInstance(activity).markRead();
				activity.timeoutTimer.cancel();
			}
		}
	}

	WebHandler(WebActivity activity) {
		this.activity = activity;
	}
}
