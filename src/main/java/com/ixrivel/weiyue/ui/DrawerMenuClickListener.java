/*
 * Handles taps in MainActivity's drawer menu. Position 4 opens its NavItem's URL in WebActivity
 * without changing the current page. Any other position becomes the current page: the menu is
 * redrawn so IconTextHolder can highlight it, the drawer closes and the ViewPager jumps there.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivel.weiyue.bean.NavItem;
import com.ixrivel.weiyue.bean.ShareContent;

/**
 * 菜单条目监听函数
 */

class DrawerMenuClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 4) {
			if (activity.navAdapter.getDataList().get(position) != null) {
				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("isFromMain", true);
				// ShareContent carries the menu entry's title and URL to WebActivity under extra
				// "ListEntity".
				ShareContent shareContent = new ShareContent();
				shareContent.setTitle(((NavItem) activity.navAdapter.getDataList().get(position)).getTitle());
				shareContent.setUrl(((NavItem) activity.navAdapter.getDataList().get(position)).getUrl());
				intent.putExtra("ListEntity", shareContent);
				activity.startActivity(intent);
				activity.mDrawerLayout.closeDrawer(Gravity.LEFT);
			}
		} else {
			// Only page 0 shows the title bar. currentPage is set before notifyDataSetChanged so
			// rebinding holders see the new page, and setCurrentItem with false switches without
			// animation.
			if (position == 0) {
				activity.mLayoutTitle.setVisibility(View.VISIBLE);
				activity.currentPage = position;
				activity.navAdapter.notifyDataSetChanged();
				activity.mDrawerLayout.closeDrawer(Gravity.LEFT);
				activity.mViewPager.setCurrentItem(activity.currentPage, false);
			} else {
				activity.mLayoutTitle.setVisibility(View.GONE);
				activity.currentPage = position;
				activity.navAdapter.notifyDataSetChanged();
				activity.mDrawerLayout.closeDrawer(Gravity.LEFT);
				activity.mViewPager.setCurrentItem(activity.currentPage, false);
			}
		}
	}

    DrawerMenuClickListener(MainActivity activity) {
		this.activity = activity;
	}
}
