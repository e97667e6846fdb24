/*
 * ListView that adds a loading footer and asks an OnLoadMoreListener for more rows when a user
 * scroll reaches the end. The view registers itself as the real scroll listener and forwards both
 * callbacks to any listener given through setOnScrollListener. Once a load starts, the loading
 * flag blocks further requests until the owner calls onLoadComplete; setCanLoadMore(false) stops
 * requests and shows the footer text instead.
 */
package com.ixrivel.weiyue.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.process.CircularProgressBar;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener{
    private RelativeLayout footerView;
    private TextView loadingText;
    private CircularProgressBar progressBar;
    private LayoutInflater inflater; // 布局填充器
    /**
     * Set when a load is requested and cleared by onLoadComplete; while it is set, onScroll starts
     * no new load.
     */
    private boolean loading = false;
    private boolean canLoadMore = true;
    /**
     * Last state from onScrollStateChanged, so a load starts only while the list is scrolling or
     * flinging, not on onScroll calls made while idle.
     */
    private int scrollState;
    private OnScrollListener userScrollListener; // 外部传入的OnScrollListener
    private OnLoadMoreListener loadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }

    private void initFooter(Context context) {
        // 根据xml文件生成footer view
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the footer gets this list's layout params but is added only
        // through addFooterView.
        footerView = (RelativeLayout) inflater.inflate(R.layout.view_load_more, this, false);
        loadingText = (TextView) footerView.findViewById(R.id.loading_text);
        progressBar=(CircularProgressBar)footerView.findViewById(R.id.loading_progress);
        // 把footer view添加到ListView
        addFooterView(footerView);
        // 表示为父类设置OnScrollListener
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            // 触发外部逻辑
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (loadMoreListener != null) {
            // All rows, the footer included, already fit on screen, so the footer's indicators are
            // hidden and no load starts.
            if (visibleItemCount == totalItemCount) {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                return;
            }
            // 第一个可见的Item的下标i + 当前屏幕可见Item的总数量visibleItemCount=
            // 当前加载到的Item总数totalItemCount
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
            // Example: firstVisibleItem 10 plus visibleItemCount 6 reaches totalItemCount 16, so
            // the footer is in view and a load starts if none is running.
            if (!loading && loadMore && scrollState != SCROLL_STATE_IDLE) {
            	if(!canLoadMore){
            		loadingText.setVisibility(View.VISIBLE);
            		return;
            	}
            	progressBar.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.GONE);
                loading = true;
                loadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Keeps the caller's listener instead of replacing this view, which stays registered and
        // forwards each callback to it.
        userScrollListener = l;
    }
    
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }
    /**
     * 是否加载更多的标志
     */
    public void setCanLoadMore(boolean canLoadMore){
    	this.canLoadMore = canLoadMore;
    	loadingText.setVisibility(View.GONE);
    }

    public void loadMore() {
        if (loadMoreListener != null) {
        	loadMoreListener.onLoadMore();
        }
    }

    /**
     * Must be called after each load, or loading stays true and no further load is requested.
     */
    public void onLoadComplete() {
        loading = false;
        progressBar.setVisibility(View.GONE);
    }
}
