/*
 * Shows one article category as a pull-to-refresh list topped by an auto-scrolling banner. The
 * pager adapter calls onCategorySelected to fix selectedPosition. initData then creates the
 * presenter and, when online, posts ArticleRefreshRunnable to the refresh layout; when offline it
 * shows a network error with a retry. Requests carry selectedPosition and pageNo. onRefresh resets
 * pageNo and reloads, and onLoadMore advances pageNo and appends. The presenter answers through
 * onListLoaded, onMoreLoaded or onError. Clicks go to presenter.handleItemClick, and an article
 * delivered to onItemUpdated opens WebActivity.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.base.BaseFragment;
import com.ixrivel.weiyue.bean.Article;
import com.ixrivel.weiyue.bean.ArticleListResult;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.feed.DensityUtil;
import com.ixrivel.weiyue.netstatus.NetworkUtil;
import com.ixrivel.weiyue.presenter.ArticleListPresenter;
import com.ixrivel.weiyue.presenter.impl.ArticleListPresenterImpl;
import com.ixrivel.weiyue.ui.WebActivity;
import com.ixrivel.weiyue.view.ListListener;
import com.ixrivel.weiyue.widgets.LoadMoreListView;
import com.ixrivel.weiyue.widgets.OnLoadMoreListener;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

import java.util.List;

public class ArticleListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, ListListener, OnLoadMoreListener {
    /**
     * Static, so all instances share it. It is set to the first entry of news_category_list.
     */
    private static String pageTitle = null;
    @InjectView(R.id.swp_page_content)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.lv_page_content)
    LoadMoreListView mListView;
    ArticleListPresenter presenter = null;
    /**
     * The page requested next. initData and onRefresh reset it to 0, and onLoadMore increments it
     * before sending, so the first load-more after a refresh asks for page 1.
     */
    int pageNo = 0;
    /**
     * The tab index set by onCategorySelected. It is sent as the category argument of every list
     * request.
     */
    int selectedPosition = 0;
    ListViewDataAdapter listAdapter = null;
    /**
     * Stays null until startBannerAutoScroll first posts the banner task. Once it is set, later
     * reloads do not schedule a second task.
     */
    private Runnable pageSwitchTask;
    /**
     * Set true in onCreate and false in onDestroy.
     */
    boolean resumed;
    boolean dragging;
    int viewType;
    private View headerView = null;
    TextView pageIndexText = null;
    private LinearLayout indicatorLayout = null;
    ViewPager bannerPager = null;
    PagerAdapter bannerAdapter = null;
    TextView bannerTitleText = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.resumed = true;
        pageTitle = getResources().getStringArray(R.array.news_category_list)[0];

    }

    @Override
    protected void initData() {
        this.pageNo = 0;
        this.presenter = new ArticleListPresenterImpl(this.mContext, this);
        // When online but mSwipeRefreshLayout is null, the method returns without starting any
        // load.
        if (NetworkUtil.isNetworkAvailable(this.mContext)) {
            if (this.mSwipeRefreshLayout != null) {
                // The load is posted to the refresh layout and runs 200 ms later on the UI thread,
                // not directly inside initData.
                this.mSwipeRefreshLayout.postDelayed(new ArticleRefreshRunnable(this), 200);
                return;
            }
            return;
        }
        // When offline, the refresh indicator is stopped before the network error view with its
        // retry listener is shown.
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
        showNetworkError(true, new ArticleRetryClickListener(this));
    }

    @Override
    protected void onViewShown() {

    }

    @Override
    protected void onViewHidden() {

    }

    @Override
    protected View createContentView() {
        return this.mSwipeRefreshLayout;
    }


    @Override
    protected void initViews() {
        // The header is inflated without a parent, so its list layout params are set explicitly
        // below.
        this.headerView = LayoutInflater.from(this.mContext).inflate(R.layout.page_header_view, null);
        this.bannerPager = ButterKnife.findById(this.headerView, R.id.view_pager);

        this.pageIndexText = ButterKnife.findById(this.headerView, R.id.indicator_text);

        this.indicatorLayout = ButterKnife.findById(this.headerView, R.id.indicator_layout);
        this.bannerTitleText = ButterKnife.findById(this.headerView, R.id.banner_title);
        // banner header is a third of the screen size high
        this.headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth(this.mContext) / 3));
        this.listAdapter = new ArticleAdapter(this);
        ArticleViewHolderFactory factory = new ArticleViewHolderFactory(this);
        // The header is added only when the list has none, so a second initViews call does not
        // stack another banner above the items.
        if (this.mListView.getHeaderViewsCount() == 0) {
            this.mListView.addHeaderView(this.headerView);
        }
        // The view holder factory is set on the adapter before the adapter is attached to the
        // list.
        this.listAdapter.setViewHolderFactory(factory);
        this.mListView.setOnLoadMoreListener(this);
        this.mListView.setAdapter(this.listAdapter);
        this.mListView.setOnItemClickListener(this);
        this.mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color_one), getResources().getColor(R.color.swipe_color_two), getResources().getColor(R.color.swipe_color_three), getResources().getColor(R.color.swipe_color_four));
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_page_list;
    }

    @Override
    protected boolean useLazyLoad() {
        return false;
    }

    /**
     * Only stores the position; titleStr is used for the log line alone. The pager adapters call
     * this on a fresh fragment before it has views, so it must not touch them.
     */
    public void onCategorySelected(int i, String titleStr) {
        selectedPosition = i;
        Log.i("info", "onPageSelected: " + titleStr + "position" + i);
    }

    @Override
    public void onError(String errorStr) {
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
        // The error view's retry goes through ArticleRefreshClickListener.
        showError(true, errorStr, new ArticleRefreshClickListener(this));
    }

    @Override
    public void onListLoaded(List list) {
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
        if (list != null) {
            // Only a result with at least two non-null entries, each with its items, is shown. Entry 0
            // fills the list and entry 1 the banner. Any other non-null result changes nothing once the
            // indicator stops.
            if (list.size() > 1 && list.get(0) != null && list.get(1) != null && ((ArticleListResult) list.get(0)).getLists() != null && ((ArticleListResult) list.get(1)).getLists() != null) {
                // The list contents are replaced, not appended, and the adapter is notified after
                // the swap.
                if (this.listAdapter != null) {
                    this.listAdapter.getDataList().clear();
                    this.listAdapter.getDataList().addAll(((ArticleListResult) list.get(0)).getLists());
                    this.listAdapter.notifyDataSetChanged();
                }
                // The banner adapter receives the whole result, and a new one is built on every
                // successful load.
                this.bannerAdapter = new BannerPagerAdapter(this, list);
                this.bannerPager.setOnPageChangeListener(new ArticleBannerPageListener(this));
                this.bannerPager.setAdapter(this.bannerAdapter);
                this.pageIndexText.setVisibility(View.VISIBLE);
                // The banner always starts at the first page. For example, 4 banner pages give the
                // text "1/4".
                this.pageIndexText.setText("1/" + this.bannerAdapter.getCount());
                this.bannerTitleText.setText(bannerAdapter.getPageTitle(0));
                // Calling this again after a reload does nothing, because pageSwitchTask is
                // already set.
                startBannerAutoScroll();
                if (mListView != null) {
                    // Load-more is enabled when CommonUtil.toPageCount of entry 0's listNums is
                    // above 0, and disabled otherwise.
                    if (CommonUtil.toPageCount(((ArticleListResult) list.get(0)).getListNums()) > 0) {
                        mListView.setCanLoadMore(true);
                    } else {
                        mListView.setCanLoadMore(false);
                    }
                }
            }
        } else {
            // A null result is treated as an error with a fixed message. onError also stops the
            // indicator and shows the retry view.
            onError("没有数据");
        }
    }

    @Override
    public void onMoreLoaded(List list) {
        if (mListView != null) {
            // The load-more footer is reset first, so it finishes even when the result is null.
            mListView.onLoadComplete();
        }
        if (list != null) {
            if (listAdapter != null) {
                // This requires entry 0 to be present with a non-null item list. The banner entry
                // is not used for appends.
                listAdapter.getDataList().addAll(((ArticleListResult) list.get(0)).getLists());
                listAdapter.notifyDataSetChanged();
            }
            if (this.mListView != null) {
                if (CommonUtil.toPageCount(((ArticleListResult) list.get(0)).getListNums()) > 0) {
                    this.mListView.setCanLoadMore(true);
                } else {
                    this.mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onItemUpdated(int i, Article article) {
        // A null article does nothing. Otherwise it is passed to WebActivity under the
        // "ListEntity" extra.
        if (article != null) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("ListEntity", article);
            startActivity(intent);
        }
    }

    // 276 requests the next page, 266 reloads from the first page
    @Override
    public void onLoadMore() {
        // For example, right after a refresh pageNo is 0, so this requests page 1 with code 276.
        this.pageNo++;
        this.presenter.loadListData(REQUEST_TAG, 276, this.selectedPosition, this.pageNo, true);
    }

    @Override
    public void onRefresh() {
        // Resetting pageNo means that a later load-more continues from page 1.
        this.pageNo = 0;
        this.presenter.loadListData(REQUEST_TAG, 266, this.selectedPosition, this.pageNo, true);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        if (this.listAdapter != null) {
            // the banner header takes list position 0
            int i2 = i - 1;
            // The range check drops the header tap and positions past the data. For example, i = 0
            // gives -1 and is ignored, while i = 3 maps to data index 2.
            if (i2 >= 0 && i2 < this.listAdapter.getDataList().size()) {
                this.presenter.handleItemClick(i2, (Article) this.listAdapter.getDataList().get(i2));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.resumed = false;
    }

    /**
     * Posts BannerAutoScrollTask on the banner pager after 3000 ms, but only the first time. While
     * pageSwitchTask is non-null, later calls do nothing.
     */
    private void startBannerAutoScroll() {
        if (pageSwitchTask == null) {
            pageSwitchTask = new BannerAutoScrollTask(this);
            bannerPager.postDelayed(pageSwitchTask, 3000);
        }
    }
}
