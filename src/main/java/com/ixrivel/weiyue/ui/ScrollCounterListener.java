package com.ixrivel.weiyue.ui;

import com.ixrivel.weiyue.data.ScrollChangedListener;

/**
 * Counts vertical scroll jumps larger than 250 (t 600 from oldt 300 counts), capped at 3, for
 * WebHandler's mark-read check.
 */
class ScrollCounterListener implements ScrollChangedListener {
	final WebActivity activity;
	@Override
	public void onSChanged(int l, int t, int oldl, int oldt) {
		if(Math.abs(t - oldt) > 250) {
			if(activity.scrollCount < 3) {
				activity.scrollCount++;
			}
		}
	}

	ScrollCounterListener(WebActivity activity) {
		this.activity = activity;
	}
}
