/*
 * Hosts the home pages. initData creates a HomeContainerPresenter with this fragment as the
 * callback and calls load. The presenter passes the tab list to onListLoaded, which installs a
 * HomePagerAdapter in the pager bound from fragment_home_container. Unlike the article container,
 * no tab strip or page listener is linked.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.base.BaseFragment;
import com.ixrivel.weiyue.presenter.ContainerLoader;
import com.ixrivel.weiyue.presenter.impl.HomeContainerPresenter;
import com.ixrivel.weiyue.ui.adapter.HomePagerAdapter;
import com.ixrivel.weiyue.view.ListCallback;
import com.ixrivel.weiyue.widgets.XViewPager;

import java.util.List;

public class HomeContainerFragement extends BaseFragment implements ListCallback {
    @InjectView(R.id.home_view_pager)
    XViewPager mViewPager;
    private ContainerLoader presenter = null;

    @Override
    protected void initData() {
        // mContext must already be set by the base class when initData runs.
        this.presenter = new HomeContainerPresenter(mContext, this);
        this.presenter.load();
    }

    @Override
    protected void onViewShown() {

    }

    @Override
    protected void onViewHidden() {

    }

    @Override
    protected View createContentView(){
        return null;
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_container;
    }

    @Override
    protected boolean useLazyLoad() {
        return false;
    }

    @Override
    public void onListLoaded(List list) {
        // A null or empty tab list leaves the pager untouched.
        if (list != null && !list.isEmpty()) {
            // The limit equals the page count, so all home pages are kept once created. For
            // example, 3 pages give a limit of 3.
            this.mViewPager.setOffscreenPageLimit(list.size());
            mViewPager.setAdapter(new HomePagerAdapter(getPagerFragmentManager(), list));
        }
    }
}
