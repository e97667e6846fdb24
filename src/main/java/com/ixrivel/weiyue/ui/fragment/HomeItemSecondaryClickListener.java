/*
 * Opens the detail screen from a home feed item's comment button, passing the item, its position
 * and 1 as the last argument, where the row tap passes 0.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import com.ixrivel.weiyue.bean.NewsPost;

class HomeItemSecondaryClickListener implements View.OnClickListener {

    final HomeItemViewHolder holder;
    final NewsPost item;
    final int position;

    HomeItemSecondaryClickListener(HomeItemViewHolder holder, NewsPost item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.factory.fragment.openDetailActivity(item, position, 1);
    }
}
