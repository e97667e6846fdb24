package com.ixrivel.weiyue.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrivel.weiyue.feed.FeedActionHelper;

class WebHandler extends Handler {
	final WebActivity activity;
	@Override
	public void handleMessage(Message msg) {
		if (activity.isScrolling) {
			if (activity.hasError && activity.isRetryEnabled && activity.scrollPosition > 0) {
				activity.isRetryEnabled = false;
				FeedActionHelper.getInstance(activity).markRead();
				activity.timeoutTimer.cancel();
			}
		} else {
			if (activity.hasError && activity.hasTimedOut && activity.isRetryEnabled && activity.scrollPosition >= 3) {
				activity.isRetryEnabled = false;
				FeedActionHelper.getInstance(activity).markRead();
				activity.timeoutTimer.cancel();
			}
		}
	}

	WebHandler(WebActivity activity) {
		this.activity = activity;
	}
}
