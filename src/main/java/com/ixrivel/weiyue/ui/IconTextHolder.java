/*
 * View holder for one drawer menu row: createView inflates the row layout and keeps its icon and
 * title views, and bindData casts the item to NavItem and fills them.
 */
package com.ixrivel.weiyue.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.bean.NavItem;

/**
 * 主导航条目Holder
 */
class IconTextHolder extends BaseViewHolder {
    ImageView icon;
    TextView title;
    final MainAdapterFactory adapter;

    @Override
    public void bindData(int position, Object itemData) {
        bindItem(position, (NavItem) itemData);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.drawer_lv_items, null);
        icon = ButterKnife.findById(view, R.id.icon);
        title = ButterKnife.findById(view, R.id.tv_tit);
        return view;
    }

    /**
     * createView must run before binding, because both views are assigned only there.
     */
    public void bindItem(int position, NavItem mItem) {
        icon.setImageResource(mItem.getIcon());
        title.setText(mItem.getTitle());
        // The row matching MainActivity.currentPage takes its color from titleColorIds at the same
        // index, so that array needs an entry for each page position; other rows are black.
        if (adapter.activity.currentPage == position) {
            title.setTextColor(adapter.activity.getResources().getColor(adapter.activity.titleColorIds[position]));
        } else {
            title.setTextColor(adapter.activity.getResources().getColor(android.R.color.black));
        }
    }

    IconTextHolder(MainAdapterFactory adapter) {
        this.adapter = adapter;
    }
}
