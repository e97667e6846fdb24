/*
 * Opens the detail screen when a home feed row is tapped, passing the item, its list position and
 * a final argument of 0; the comment button's listener passes 1 there instead.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import com.ixrivel.weiyue.bean.NewsPost;

class HomeItemPrimaryClickListener implements View.OnClickListener {
    final HomeItemViewHolder holder;
    final NewsPost item;
    final int position;

    HomeItemPrimaryClickListener(HomeItemViewHolder holder, NewsPost item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        holder.factory.fragment.openDetailActivity(item, position, 0);
    }

}
