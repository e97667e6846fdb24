/*
 * Builds and fills one video list row. createView inflates the article row layout and caches its
 * title, thumbnail, button, date and read-count views, and bind later writes a NewsArticle into
 * them. createView must run before bindData, since bind uses those cached views. The holder
 * reaches the fragment's activity through its factory to start image loads.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.bean.NewsArticle;
import com.ixrivel.weiyue.feed.StringUtils;

class VideoItemViewHolder extends BaseViewHolder {
    TextView titleView;
    ImageView thumbView;
    ImageButton actionButton;
    TextView dateView;
    TextView readCountView;
    final VideosViewHolderFactory factory;

    VideoItemViewHolder(VideosViewHolderFactory videosViewHolderFactory){
        this.factory = videosViewHolderFactory;
    }

    @Override
    public void bindData(int position, Object bean) {
        // The bean is cast to NewsArticle, so any other type fails here.
        NewsArticle article = (NewsArticle)bean;
        this.bind(position,article);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.main_listitem_article_adapter, null);
        titleView = ButterKnife.findById(view, R.id.item_title_txt);
        thumbView = ButterKnife.findById(view, R.id.item_imageview);
        actionButton = ButterKnife.findById(view, R.id.item_favor_but);
        dateView = ButterKnife.findById(view, R.id.item_date_txt);
        readCountView = ButterKnife.findById(view, R.id.item_read_count);
        return view;
    }

    public void bind(int position, NewsArticle entity){
        if (entity != null) {
            if (!StringUtils.isEmpty(entity.getTitle())) {
                this.titleView.setText(StringUtils.formatTitle(entity.getTitle()));
            }
            actionButton.setClickable(false);
            // Only the first image URL is used, so getImages() must hold at least one entry. The
            // read count is written only in this branch, together with the thumbnail.
            if (!StringUtils.isEmpty(entity.getImages().get(0))) {
                readCountView.setText("阅读量:" + StringUtils.getReadCount());
                // Glide is tied to the fragment's activity, and DiskCacheStrategy.ALL caches both
                // the source image and the resized result on disk.
                Glide.with(factory.listFragment.getActivity()).load(entity.getImages().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(thumbView);
            }
            if (!StringUtils.isEmpty(entity.getDate())) {
                dateView.setText(entity.getDate());
            }
        }
    }
}
