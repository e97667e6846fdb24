/*
 * Shows the home feed of NewsPost items in a pull-to-refresh list with paging. initData creates
 * the presenter and, when online, posts HomeLoadRunnable after 200 ms; otherwise it shows a
 * network error. Requests come from onRefresh and onLoadMore. Results land in onDataLoaded, which
 * replaces the list, or onMoreLoaded, which appends. An item click goes to the presenter, and
 * onItemUpdated opens a detail activity for a result. onActivityResult writes the returned post
 * back at its position. onResume refreshes when the UserDataStore login or publish flag is set,
 * and onDataLoaded clears both flags.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.bean.NewsPostPage;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.base.BaseFragment;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.netstatus.NetworkUtil;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.presenter.HomeListPresenter;
import com.ixrivel.weiyue.presenter.impl.HomeListPresenterImpl;
import com.ixrivel.weiyue.ui.HomeNewsDetailActivity;
import com.ixrivel.weiyue.ui.HomeSendDetailActivity;
import com.ixrivel.weiyue.view.ItemView;
import com.ixrivel.weiyue.widgets.LoadMoreListView;
import com.ixrivel.weiyue.widgets.OnLoadMoreListener;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

import java.util.ArrayList;

public class HomeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, ItemView, OnLoadMoreListener {
    @InjectView(R.id.home_swipe_refresh)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.home_list_view)
    LoadMoreListView mListView;
    /**
     * Re-read from UserDataStore on every onResume.
     */
    private String idToken;
    /**
     * initData and onRefresh reset it to 0, and onLoadMore increments it before the request is
     * sent.
     */
    int pageNo = 0;
    HomeListPresenter presenter = null;
    /**
     * Stays 0 in this class. It is sent as the category of every request.
     */
    int categoryType = 0;
    private ListViewDataAdapter listAdapter = null;
    /**
     * Copies of the UserDataStore login flag (needRefresh) and publish flag (needReload), re-read
     * on every onResume.
     */
    boolean needRefresh = false;
    boolean needReload = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initData() {
        this.pageNo = 0;
        this.presenter = new HomeListPresenterImpl(this.mContext, this);
        // When online but the refresh layout is null, no load is started.
        if (NetworkUtil.isNetworkAvailable(this.mContext)) {
            if (this.mSwipeRefreshLayout != null) {
                this.mSwipeRefreshLayout.postDelayed(new HomeLoadRunnable(this), 200);
                return;
            }
            return;
        }
        // When offline, only the network error view with HomeRetryClickListener is shown.
        showNetworkError(true, new HomeRetryClickListener(this));
    }

    @Override
    protected void onViewShown() {

    }

    @Override
    protected void onViewHidden() {

    }

    @Override
    protected View createContentView(){
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViews() {
        // The view holder factory is given at construction, and the adapter is attached before the
        // listeners.
        this.listAdapter = new ListViewDataAdapter(new HomeViewHolderFactory(this));
        this.mListView.setAdapter(this.listAdapter);
        this.mListView.setOnLoadMoreListener(this);
        this.mListView.setOnItemClickListener(this);
        this.mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color_one), getResources().getColor(R.color.swipe_color_two), getResources().getColor(R.color.swipe_color_three), getResources().getColor(R.color.swipe_color_four));
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_list;
    }

    @Override
    protected boolean useLazyLoad() {
        return false;
    }

    @Override
    public void onError(String error) {
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
        // The error view's retry goes through HomeReloadClickListener.
        showError(true, error, new HomeReloadClickListener(this));
    }

    // 266 reloads from the first page, 276 requests the next page
    @Override
    public void onRefresh() {
        this.pageNo = 0;
        // The presenter is null until initData, so a refresh before then sends nothing.
        if (this.presenter != null) {
            this.presenter.loadListData(REQUEST_TAG, 266, this.categoryType, this.pageNo, true);
        }
    }

    @Override
    public void onLoadMore() {
        this.pageNo++;
        if (this.presenter != null) {
            this.presenter.loadListData(REQUEST_TAG, 276, this.categoryType, this.pageNo, true);
        }
    }

    @Override
    public void onItemUpdated(int position, NewsPost item) {
        // The request code is always 0 here, so a clicked post always opens
        // HomeNewsDetailActivity.
        openDetailActivity(item,position,0);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // This list has no header view, so the click position is the data index directly.
        if (this.listAdapter != null && position >= 0 && position < this.listAdapter.getDataList().size()) {
            // A position outside the data, such as one past the last item, is ignored.
            this.presenter.handleItemClick(position, (NewsPost) this.listAdapter.getDataList().get(position));
        }
    }

    @Override
    public void onDataLoaded(NewsPostPage page) {
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
        // A null page, null items or an empty item list all go to onError.
        if (page != null && page.getLists() != null && !page.getLists().isEmpty()) {
            if (this.listAdapter != null) {
                this.listAdapter.getDataList().clear();
                this.listAdapter.getDataList().addAll(page.getLists());
                this.listAdapter.notifyDataSetChanged();
                // The login and publish flags are cleared once fresh data is shown, so the next onResume
                // call does not refresh for the same event.
                UserDataStore userDataStore = UserDataStore.getInstance(this.getActivity());
                userDataStore.setFirstLoginSucceed(false);
                userDataStore.setPublishSucceed(false);
            }
            // toPageCount is given the size of this page's items, not a total count.
            if (CommonUtil.toPageCount(page.getLists().size()) > 0) {
                this.mListView.setCanLoadMore(true);
            } else {
                this.mListView.setCanLoadMore(false);
            }
        } else {
            onError("没有数据");
        }
    }

    @Override
    public void onMoreLoaded(NewsPostPage page) {
        if (this.mListView != null) {
            this.mListView.onLoadComplete();
        }
        // A null page only finishes the footer and leaves the list and the load-more state
        // unchanged.
        if (page != null) {
            if (this.listAdapter != null) {
                // Appends without clearing. getLists must be non-null here.
                this.listAdapter.getDataList().addAll(page.getLists());
                this.listAdapter.notifyDataSetChanged();
            }
            if (this.mListView != null) {
                if (CommonUtil.toPageCount(page.getLists().size()) > 0) {
                    this.mListView.setCanLoadMore(true);
                } else {
                    this.mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserDataStore userDataStore = UserDataStore.getInstance(getActivity());
        idToken = userDataStore.getIdToken();
        needRefresh = userDataStore.isFirstLoginSucceed();
        needReload = userDataStore.isPublishSucceed();
        // If both flags are set, onRefresh runs twice, and each run sends a first-page request
        // with pageNo 0.
        if (needRefresh) {
            onRefresh();
        }
        if (needReload) {
            onRefresh();
        }
    }

    /**
     * requestCode 0 opens the news detail and any other value opens the send detail. The same value
     * is used as the request code.
     */
    public void openDetailActivity(NewsPost item, int position, int requestCode) {
        Intent intent;
        if (requestCode == 0) {
            intent = new Intent(getActivity(), HomeNewsDetailActivity.class);
        } else {
            intent = new Intent(getActivity(), HomeSendDetailActivity.class);
        }
        intent.putExtra("ListEntity", item);
        intent.putExtra("position", position);
        intent.putExtra("isFrom", 0);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When CommonUtil.isEmpty reports data as empty, the whole result is skipped, including
        // the call to super.
        if (!CommonUtil.isEmpty(data)) {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // Codes 0 and 1 both write the returned post back into the list; any other code is
                // ignored.
                case 0:
                    updateItemFromResult(data);
                    return;
                case 1:
                    updateItemFromResult(data);
                    return;
                default:
                    return;
            }
        }
    }

    public void updateItemFromResult(Intent data) {
        // A missing "position" extra defaults to 0, so the first item would be replaced.
        NewsPost item = (NewsPost) data.getSerializableExtra("ListEntity");
        int position = data.getIntExtra("position", 0);
        if (this.listAdapter != null) {
            ArrayList arrayList = this.listAdapter.getDataList();
            // The post is replaced only when the list is non-empty and position is below its size.
            // For example, with 10 items, position 9 is replaced and position 10 is ignored.
            if (arrayList.size() != 0 && position < arrayList.size()) {
                arrayList.set(position, item);
                listAdapter.notifyDataSetChanged();
            }
        }
    }
}
