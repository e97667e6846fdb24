/*
 * Builds and fills an article list row that shows a title and a strip of images. createView must
 * run before bindArticle, because it looks up the title and image container views that binding
 * writes to.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.bean.Article;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.widgets.ImageContainerLayout;

class ArticleImagesViewHolder extends BaseViewHolder {
    private TextView title;
    private ImageContainerLayout imageContainer;

    final ArticleViewHolderFactory factory;

    ArticleImagesViewHolder(ArticleViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public void bindData(int position, Object data) {
        bindArticle(position, (Article) data);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against a
        // container at this point.
        View view = inflater.inflate(R.layout.item_article_image_list, null);
        title = ButterKnife.findById(view, R.id.article_images_title);
        imageContainer = ButterKnife.findById(view,R.id.image_container_layout);
        return view;
    }

    public void bindArticle(int position, Article article) {
        if (article == null) {
            return;
        }
        // An empty title leaves whatever text the reused row already had.
        if (!StringUtils.isEmpty(article.getTitle())) {
            title.setText(article.getTitle());
        }
        // The container is filled only when there are exactly three URLs; with 2 or 4 it is left
        // untouched, so its visibility comes from the layout or an earlier bind.
        if (article.getImages() !=null && article.getImages().size() == 3) {
            imageContainer.setVisibility(View.VISIBLE);
            imageContainer.setImageUrls(article.getImages());
        }
    }
}
