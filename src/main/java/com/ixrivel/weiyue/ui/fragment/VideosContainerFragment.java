/*
 * Hosts the video categories as tabbed pages. initData starts a VideosContainerLoader with this
 * fragment as its callback, and onListLoaded then builds the pager adapter, tab strip and
 * VideosPageChangeListener from the returned list. That listener tells each selected
 * VideosListFragment its position and tab name. A null or empty list leaves the pager without an
 * adapter.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.base.BaseFragment;
import com.ixrivel.weiyue.presenter.ContainerLoader;
import com.ixrivel.weiyue.presenter.impl.VideosContainerLoader;
import com.ixrivel.weiyue.smartlayout.SmartTabLayout;
import com.ixrivel.weiyue.ui.adapter.VideosPagerAdapter;
import com.ixrivel.weiyue.view.ListCallback;
import com.ixrivel.weiyue.widgets.XViewPager;

import java.util.List;

public class VideosContainerFragment extends BaseFragment implements ListCallback {
	@InjectView(R.id.videos_pager)
	XViewPager mViewPager;
	@InjectView(R.id.videos_indicator)
	SmartTabLayout mSmartTabLayout;

	private ContainerLoader dataLoader = null;

	@Override
	protected boolean useLazyLoad() {
		return false;
	}

	@Override
	protected View createContentView() {
		return null;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_videos_container;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		dataLoader = new VideosContainerLoader(mContext,this);
		dataLoader.load();
	}

	@Override
	protected void onViewShown() {

	}

	@Override
	protected void onViewHidden() {

	}

	@Override
	public void onListLoaded(List list) {
		if(list != null && !list.isEmpty()) {
			// A limit equal to the tab count keeps every page alive while swiping: with 4 tabs,
			// pages up to 4 positions from the current one are retained, which is all of them.
			mViewPager.setOffscreenPageLimit(list.size());
			mViewPager.setAdapter(new VideosPagerAdapter(getPagerFragmentManager(),list));
			mSmartTabLayout.setViewPager(mViewPager);
			mSmartTabLayout.setOnPageChangeListener(new VideosPageChangeListener(this,list));
		}
	}
}
