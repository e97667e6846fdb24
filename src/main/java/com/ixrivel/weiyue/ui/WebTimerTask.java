/*
 * Runs on the Timer thread and posts message 0, so WebHandler's checks run on the handler's own
 * thread.
 */
package com.ixrivel.weiyue.ui;

import java.util.TimerTask;

class WebTimerTask extends TimerTask {
	final WebActivity activity;
	@Override
	public void run() {
		activity.timeoutHandler.sendEmptyMessage(0);
	}

	WebTimerTask(WebActivity activity) {
		this.activity = activity;
	}
}
