/*
 * Shows one image category as a pull-to-refresh list with paging, and is the InfoView that
 * ImagesListLoaderImpl is given. onInfoLoaded replaces the rows and onInfoUpdated appends a page.
 * onError shows a view whose listener repeats the request. The category index and page number sit
 * in package-visible fields, so the retry listener can repeat a request with the same values. A
 * row click opens WebActivity with that row's entity.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.bean.FocusPage;
import com.ixrivel.weiyue.base.BaseFragment;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.presenter.ImagesListLoader;
import com.ixrivel.weiyue.presenter.impl.ImagesListLoaderImpl;
import com.ixrivel.weiyue.netstatus.NetworkUtil;
import com.ixrivel.weiyue.pla.PLAAdapterView;
import com.ixrivel.weiyue.pla.PLAItemClickListener;
import com.ixrivel.weiyue.ui.WebActivity;
import com.ixrivel.weiyue.view.InfoView;
import com.ixrivel.weiyue.widgets.PLALoadMoreListView;
import com.ixrivel.weiyue.widgets.OnLoadMoreListener;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

import java.io.Serializable;

public class ImagesListFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, PLAItemClickListener, InfoView, OnLoadMoreListener {
	/**
	 * Static, so every instance shares it. onCreate resets it to the first name in
	 * images_category_list_name, and onCategorySelected overwrites it.
	 */
	private static String categoryName = null;

	@InjectView(R.id.images_swipe_refreshlayout)
	XSwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.images_list)
	PLALoadMoreListView mListView;

	/**
	 * The category index and the zero-based page number are sent with every request. Refresh
	 * resets the page number to 0, and load-more increases it.
	 */
	int categoryIndex = 0;
	int pageNumber = 0;
	ImagesListLoader dataLoader = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		categoryName = getResources().getStringArray(R.array.images_category_list_name)[0];
	}

	@Override
	protected boolean useLazyLoad() {
		return false;
	}

	private ListViewDataAdapter adapter = null;

	@Override
	protected void initViews() {
		// The adapter's data list is the one the load callbacks clear and fill. Rows are built by
		// ImagesViewHolderFactory.
		adapter = new ListViewDataAdapter(new ImagesViewHolderFactory(this));
		mListView.setOnItemClickListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setAdapter(adapter);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color1),
				getResources().getColor(R.color.color2),
				getResources().getColor(R.color.color3),
				getResources().getColor(R.color.color4));
		mSwipeRefreshLayout.setOnRefreshListener(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_images_list;
	}

	@Override
	protected View createContentView() {
		return mSwipeRefreshLayout;
	}

	@Override
	protected void onViewShown() {

	}

	@Override
	protected void onViewHidden() {

	}

	@Override
	protected void initData() {
		dataLoader = new ImagesListLoaderImpl(mContext, this);
		// With a connection, ImagesLoadRunnable is posted on the swipe layout to run 200 ms later.
		// Without one, no request is made and a network error view with the retry listener is
		// shown instead.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			if (mSwipeRefreshLayout != null) {
				mSwipeRefreshLayout.postDelayed(new ImagesLoadRunnable(this),200L);
			}
		} else {
			showNetworkError(true, new ImagesRetryClickListener(this));
		}
	}

	@Override
	public void onInfoLoaded(FocusPage entity) {
		if ((this.mSwipeRefreshLayout != null))
			this.mSwipeRefreshLayout.setRefreshing(false);
		if (entity != null && entity.getListNums() > 0) {
			if ((entity != null)) {
				if (this.adapter != null) {
					Log.i("imagelist", "refreshListData: ");
					// A first load or refresh replaces the rows instead of appending, so a
					// pull-to-refresh doesn't duplicate items.
					this.adapter.getDataList().clear();
					this.adapter.getDataList().addAll(entity.getLists());
					this.adapter.notifyDataSetChanged();
				}
				if ((this.mListView != null)) {
					// Load-more stays enabled only while CommonUtil.toPageCount of the reported
					// total is positive.
					if (CommonUtil.toPageCount(entity.getListNums()) > 0) {
						this.mListView.setCanLoadMore(true);
					} else {
						this.mListView.setCanLoadMore(false);
					}
				}
			}
		} else {
			// A missing result or a zero total is shown as an error with the retry listener.
			onError("没有数据");
		}

	}

	@Override
	public void onInfoUpdated(FocusPage entity) {
		if (this.mListView != null) {
			// The load-more state is completed before the result is checked, so even a null page
			// ends it.
			this.mListView.onLoadMoreComplete();
		}
		if ((entity != null)) {
			if (this.adapter != null) {
				// Pages from load-more are appended after the existing rows.
				this.adapter.getDataList().addAll(entity.getLists());
				this.adapter.notifyDataSetChanged();
			}
			if ((this.mListView != null)) {
				if (CommonUtil.toPageCount(entity.getListNums()) > 0) {
					this.mListView.setCanLoadMore(true);
				} else {
					this.mListView.setCanLoadMore(false);
				}
			}
		}

	}

	/**
	 * Only records the tab, and makes no request here. The new index is used by the next refresh,
	 * load-more or retry.
	 */
	public void onCategorySelected(int position, String categoryName) {
		this.categoryName = categoryName;
		categoryIndex = position;
		Log.i("onPageSelected", "onPageSelected: " + categoryIndex);
	}

	@Override
	public void onRefresh() {
		// A refresh restarts at page 0 with code 266, the same code the retry listener sends.
		this.pageNumber = 0;
		dataLoader.loadListData(getActivity(), REQUEST_TAG, 266,
				categoryIndex, pageNumber, true);
	}

	@Override
	public void onLoadMore() {
		// Increased before the request: after a refresh, three load-mores ask for pages 1, 2 and 3
		// with code 276.
		pageNumber ++;
		dataLoader.loadListData(getActivity(), REQUEST_TAG, 276,
				categoryIndex, pageNumber, true);
	}

	@Override
	public void onError(String message) {
		// Stops the refresh indicator, then shows the message with ImagesRefreshClickListener so
		// the user can repeat the request.
		if (this.mSwipeRefreshLayout != null) {
			this.mSwipeRefreshLayout.setRefreshing(false);
		}
		showError(true, message, new ImagesRefreshClickListener(this));
	}

	@Override
	public void onItemClick(PLAAdapterView parent, View view, int position, long id) {
		// Clicks at positions at or past the data size are ignored. The item is cast to
		// Serializable for the extra, so list entries must implement it.
		if(position < adapter.getDataList().size()) {
			Intent i = new Intent(getActivity(), WebActivity.class);
			i.putExtra("ListEntity", (Serializable) adapter.getDataList().get(position));
			startActivity(i);
		}

	}
}
