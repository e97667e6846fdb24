/*
 * Forwards a tap on a banner page to the fragment's onItemUpdated along with that page's article.
 * The article is read from the second entry of the adapter's sections list at the moment of the
 * click.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import com.ixrivel.weiyue.bean.ArticleListResult;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;
    final int position;

    BannerItemClickListener(BannerPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.onItemUpdated(position, ((ArticleListResult)owner.sections.get(1))
                .getLists().get(position));
    }
}
