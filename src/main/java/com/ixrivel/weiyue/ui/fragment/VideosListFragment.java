/*
 * Shows one video category as a pull-to-refresh list with paging, and is the SectionView that
 * VideosListLoaderImpl is given. onNoticeLoaded replaces the rows and onNoticeUpdated appends a
 * page. onError shows a view whose listener repeats the request. The tab position and page number
 * sit in package-visible fields that the runnable, refresh and retry helpers read. A row click
 * goes to the loader, and onSectionUpdated opens the article.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.bean.NewsArticle;
import com.ixrivel.weiyue.bean.NewsPage;
import com.ixrivel.weiyue.base.BaseFragment;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.presenter.VideosListLoader;
import com.ixrivel.weiyue.presenter.impl.VideosListLoaderImpl;
import com.ixrivel.weiyue.netstatus.NetworkUtil;
import com.ixrivel.weiyue.ui.WebActivity;
import com.ixrivel.weiyue.view.SectionView;
import com.ixrivel.weiyue.widgets.LoadMoreListView;
import com.ixrivel.weiyue.widgets.OnLoadMoreListener;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

public class VideosListFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, SectionView, OnLoadMoreListener {
	/**
	 * Static, so every instance shares it. onCreate resets it to the first entry of
	 * videos_category_list, and onCategorySelected overwrites it.
	 */
	private static String categoryName = null;
	/**
	 * Zero-based page number: reset to 0 by initData and onRefresh, and increased by onLoadMore.
	 */
	int pageNumber = 0;
	@InjectView(R.id.videos_swipe_refreshlayout)
	XSwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.videos_list)
	LoadMoreListView mListView;

	VideosListLoader dataLoader = null;
	/**
	 * The tab position sent as the category argument. VideosPageChangeListener sets it through
	 * onCategorySelected when a page is selected.
	 */
	int selectedPosition = 0;
	
	private ListViewDataAdapter adapter = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		categoryName = getResources().getStringArray(R.array.videos_category_list)[0];
	}

	@Override
	protected boolean useLazyLoad() {
		return false;
	}

	@Override
	protected View createContentView() {
		return mSwipeRefreshLayout;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_videos_list;
	}

	@Override
	protected void initViews() {
		adapter = new ListViewDataAdapter(new VideosViewHolderFactory(this));
		mListView.setOnLoadMoreListener(this);
		mListView.setAdapter(adapter);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnItemClickListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color1),
				getResources().getColor(R.color.color2),
				getResources().getColor(R.color.color3),
				getResources().getColor(R.color.color4));
		mSwipeRefreshLayout.setOnRefreshListener(this);
	}

	@Override
	protected void onViewShown() {

	}

	@Override
	protected void onViewHidden() {
	
	}

	@Override
	protected void initData() {
		// With a connection, VideosRefreshRunnable is posted on the swipe layout to make the
		// request 200 ms later. Without one, a network error view offering
		// VideosRetryClickListener is shown.
		pageNumber = 0;
		dataLoader = new VideosListLoaderImpl(mContext, this);
		if(NetworkUtil.isNetworkAvailable(mContext)) {
			if(mSwipeRefreshLayout != null) {
				mSwipeRefreshLayout.postDelayed(new VideosRefreshRunnable(this), 200L);
			}
		} else {
			showNetworkError(true, new VideosRetryClickListener(this));
		}
	}

	public void onCategorySelected(int position, String categoryName) {
		this.categoryName = categoryName;
		// Only records the tab, and makes no request here. The new position takes effect with the
		// next refresh, load-more or retry.
		selectedPosition = position;
		Log.i("info", "onPageSelected: " + this.categoryName + "position" + selectedPosition);
	}

	@Override
	public void onError(String message) {
		if (this.mSwipeRefreshLayout != null) {
			this.mSwipeRefreshLayout.setRefreshing(false);
		}
		showError(true, message, new VideosRefreshClickListener(this));
	}

	@Override
	public void onRefresh() {
		pageNumber = 0;
		// A refresh restarts at page 0 with code 266, the code the runnable and both click
		// listeners also send.
		dataLoader.loadListData(REQUEST_TAG, 266,
				selectedPosition, pageNumber, true);
	}

	@Override
	public void onLoadMore() {
		// Increased before the request: after a refresh, three load-mores ask for pages 1, 2 and 3
		// with code 276.
		pageNumber ++;
		dataLoader.loadListData(REQUEST_TAG, 276,
				selectedPosition,  pageNumber, true);
	}

	@Override
	public void onNoticeLoaded(NewsPage entity) {
		if ((this.mSwipeRefreshLayout != null))
			this.mSwipeRefreshLayout.setRefreshing(false);

		if (entity != null && entity.getListNums() > 0) {
			// Rows are replaced only when the total is positive and the returned list is
			// non-empty. A positive total with an empty list changes nothing. A null page or a
			// zero total becomes the no-data error.
			if ((entity != null)
					&& (entity.getLists() != null)
					&& (!entity.getLists().isEmpty())) {
				if (this.adapter != null) {
					this.adapter.getDataList().clear();
					this.adapter.getDataList().addAll(entity.getLists());
					this.adapter.notifyDataSetChanged();
				}
				// Load-more stays enabled only while CommonUtil.toPageCount of the reported total
				// is positive.
				if (CommonUtil.toPageCount(entity.getListNums()) > 0) {
					this.mListView.setCanLoadMore(true);
				} else {
					this.mListView.setCanLoadMore(false);
				}
			}
		} else {
			onError("没有数据");
		}
	}

	@Override
	public void onNoticeUpdated(NewsPage entity) {
		if (this.mListView != null) {
			// The load-more state is completed first, so even a null page ends it. Non-null pages
			// are appended after the existing rows.
			this.mListView.onLoadComplete();
		}
		if ((entity != null)) {
			if (this.adapter != null) {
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

	@Override
	public void onSectionUpdated(int position, NewsArticle entity) {
		// Opens WebActivity with the article under ListEntity and a type extra of true. A null
		// article opens nothing.
		if(entity != null) {
			Intent i = new Intent(getActivity(), WebActivity.class);
			i.putExtra("ListEntity",  entity);
			i.putExtra("type",true);
			startActivity(i);
		}
	}

	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Positions outside the data list, including negative ones, are ignored. A valid click
		// passes the row's article to the loader instead of opening it here.
		if(adapter != null && (position >=0) && (position < adapter.getDataList().size())) {
			dataLoader.handleItemClick(position, (NewsArticle)adapter.getDataList().get(position));
		}
	}
}
