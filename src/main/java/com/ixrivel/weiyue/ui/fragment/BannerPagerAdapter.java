/*
 * Supplies the banner pager with one image page per article in the ArticleListResult held at index
 * 1 of the shared sections list. Count, titles, images and click targets are all read from that
 * entry on every call, so the list must hold an ArticleListResult there before the pager asks for
 * pages.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.bean.ArticleListResult;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {


    final ArticleListFragment fragment;

    final List sections;

    BannerPagerAdapter(ArticleListFragment fragment, List sections) {
        this.fragment = fragment;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return ((ArticleListResult)sections.get(1)).getLists().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // replaced banner data appears.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Returns null only when there are no articles, and the page listener checks for that
        // case.
        return ((ArticleListResult)sections.get(1)).getLists().size()>0?
                ((ArticleListResult) sections.get(1)).getLists().get(position).getTitle() :null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(fragment.getActivity());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Pages whose article has no images stay blank; only the first image is loaded.
        if (((ArticleListResult)sections.get(1)).getLists().get(position).getImages() !=null
                && ((ArticleListResult)sections.get(1)).getLists().get(position).getImages().size() >0) {
            Glide.with(fragment.getActivity())
                    .load(((ArticleListResult) sections.get(1))
                            .getLists().get(position).getImages().get(0))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
        }
        // Each page gets its own listener, which holds that page's position.
        view.setOnClickListener(new BannerItemClickListener(this, position));
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        if (view.getParent() != null) {
            container.removeView(view);
        }
    }
}
