/*
 * Hosts the article category tabs. initData creates an ArticleContainerPresenter with this
 * fragment as the callback and calls load. The presenter hands the tab list to onListLoaded, which
 * builds an ArticlePagerAdapter, attaches the tab strip to the pager and installs a page-change
 * listener. Both views are bound from fragment_article_container before these calls touch them.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.base.BaseFragment;
import com.ixrivel.weiyue.presenter.ContainerLoader;
import com.ixrivel.weiyue.presenter.impl.ArticleContainerPresenter;
import com.ixrivel.weiyue.smartlayout.SmartTabLayout;
import com.ixrivel.weiyue.ui.adapter.ArticlePagerAdapter;
import com.ixrivel.weiyue.view.ListCallback;
import com.ixrivel.weiyue.widgets.XViewPager;

import java.util.List;

public class ArticleContainerFragement extends BaseFragment implements ListCallback {
    @InjectView(R.id.container)
    XViewPager mViewPager;
    @InjectView(R.id.list_tab)
    SmartTabLayout mSmartTabLayout;
    private ContainerLoader presenter = null;

    @Override
    protected void initData() {
        // mContext is used here, so this depends on the base class having set it before initData
        // runs.
        this.presenter = new ArticleContainerPresenter(this.mContext, this);
        this.presenter.load();
    }

    @Override
    protected void onViewShown() {

    }

    @Override
    protected void onViewHidden() {

    }

    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_article_container;
    }

    @Override
    protected boolean useLazyLoad() {
        return false;
    }

    @Override
    public void onListLoaded(List list) {
        // A null or empty tab list leaves the pager and tab strip as they are.
        if (list != null && !list.isEmpty()) {
            // Setting the limit to the tab count keeps every page alive once created. For example,
            // with 5 tabs, pages up to 5 away from the current one are retained, which covers all
            // of them.
            mViewPager.setOffscreenPageLimit(list.size());
            mViewPager.setAdapter(new ArticlePagerAdapter(getPagerFragmentManager(), list));
            // The tab strip is linked only after the adapter is set, so that it reads the page
            // count and titles from it.
            mSmartTabLayout.setViewPager(this.mViewPager);
            mSmartTabLayout.setOnPageChangeListener(new ArticlePageChangeListener(this, list));
        }
    }
}
