/*
 * Handles a tap on a home feed item's like button. It passes the item, together with the holder's
 * like icon and count views, to FeedActionHelper.praiseNews.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.feed.FeedActionHelper;

class HomeItemLikeClickListener implements View.OnClickListener {
    final HomeItemViewHolder holder;
    final NewsPost item;

    HomeItemLikeClickListener(HomeItemViewHolder holder, NewsPost item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FeedActionHelper.getInstance(holder.factory.fragment.getActivity()).praiseNews(item, holder.likeIcon, holder.likeCount);

    }
}
