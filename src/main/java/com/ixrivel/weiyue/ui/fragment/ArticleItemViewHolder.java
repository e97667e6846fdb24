/*
 * Builds and fills the standard article list row: title, intro text, a read-count label and a
 * Glide-loaded thumbnail. The factory supplies the list fragment whose activity Glide binds to.
 * createView has to run before bindArticle so that the view fields are set.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.bean.Article;
import com.ixrivel.weiyue.feed.StringUtils;

class ArticleItemViewHolder extends BaseViewHolder {
    TextView title;
    TextView summary;
    TextView readCount;
    ImageView thumbnail;
    final ArticleViewHolderFactory factory;

    ArticleItemViewHolder(ArticleViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public void bindData(int position, Object data) {
        bindArticle(position, (Article) data);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_article, null);
        title = ButterKnife.findById(view, R.id.title);
        summary = ButterKnife.findById(view, R.id.content);
        readCount = ButterKnife.findById(view, R.id.read_count_textview);
        thumbnail = ButterKnife.findById(view, R.id.thumbnail);
        return view;
    }

    /**
     * A null article returns early and leaves the row showing whatever it was last bound to.
     */
    public void bindArticle(int position, Article article) {
        if (article == null) {
            return;
        }
        if (StringUtils.isEmpty(article.getTitle())){
            title.setText("");
        }
        title.setText(article.getTitle());
        if (StringUtils.isEmpty(article.getIntro())) {
            summary.setText("");
        }
        // The read count comes from StringUtils.getReadCount(), not from the article, and is shown
        // after a fixed label.
        readCount.setText("阅读量:"+ StringUtils.getReadCount());
        summary.setText(article.getIntro());
        // Only the first image URL is used, and only when the list exists, is non-empty and that
        // entry is non-empty. Glide caches both the source and the resized image on disk. Without
        // one, the row drops any earlier article's image and shows the placeholder.
        if (article.getImages() != null && article.getImages().size() > 0 &&
                !StringUtils.isEmpty(article.getImages().get(0))) {
            // Glide is bound to the list fragment's activity, so the request follows that
            // activity's lifecycle.
            Glide.with(factory.listFragment.getActivity()).load(article.getImages().get(0))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnail);

        } else {
            Glide.clear(thumbnail);
            thumbnail.setImageResource(R.drawable.ic_stub);
        }
    }
}
