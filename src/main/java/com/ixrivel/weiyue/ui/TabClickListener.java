/*
 * Switches MainActivity's pager to the tapped tab, showing the title bar only on tab 0.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;

/**
 * 各个标签的监听事件
 */

class TabClickListener implements View.OnClickListener {
	final MainActivity activity;
	final int tabIndex;

	@Override
	public void onClick(View v) {
		// currentPage is set even for tab 4, which otherwise does nothing here.
		activity.currentPage = tabIndex;
		if (tabIndex != 4) {
			activity.navAdapter.notifyDataSetChanged();
			activity.mViewPager.setCurrentItem(activity.currentPage, false);
			if (tabIndex == 0) {
				activity.mLayoutTitle.setVisibility(View.VISIBLE);
			} else {
				activity.mLayoutTitle.setVisibility(View.GONE);
			}
		}
	}

    TabClickListener(MainActivity activity, int index) {
		this.activity = activity;
		tabIndex = index;
	}
}
