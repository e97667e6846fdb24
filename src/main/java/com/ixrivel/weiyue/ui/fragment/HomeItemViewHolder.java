/*
 * Builds and fills one home feed row: avatar, nickname, text, a nine-grid of images, and like,
 * comment and share counts. createView looks up every view once. bindHomeItem then writes a
 * NewsPost into those views and installs three click listeners that call back into the fragment
 * through the factory. Because rows are reused, each bind sets the like icon, avatar and text
 * visibility explicitly.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.widgets.CircleImageView;
import com.ixrivel.weiyue.widgets.NineGridImageView;

import java.util.List;

class HomeItemViewHolder extends BaseViewHolder {
    CircleImageView avatar;
    TextView nickname;
    TextView title;
    NineGridImageView imageGrid;
    ImageView likeIcon;
    TextView likeCount;
    ImageView commentIcon;
    TextView commentCount;
    ImageView shareIcon;
    TextView shareCount;
    RelativeLayout commentButton;
    RelativeLayout likeButton;

    RelativeLayout itemLayout;
    /**
     * Gives the click listeners, Glide and the grid adapter access to the home fragment.
     */
    final HomeViewHolderFactory factory;

    HomeItemViewHolder(HomeViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public void bindData(int position, Object data) {
        bindHomeItem(position, (NewsPost) data);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_home_layout, null);
        avatar = ButterKnife.findById(view, R.id.avatar);
        nickname = ButterKnife.findById(view, R.id.nickname);
        title = ButterKnife.findById(view, R.id.home_item_content);
        likeIcon = ButterKnife.findById(view, R.id.like_iv);
        commentIcon = ButterKnife.findById(view, R.id.comment_icon_iv);
        shareIcon = ButterKnife.findById(view, R.id.share_icon_iv);
        likeCount = ButterKnife.findById(view, R.id.like_count_tv);
        commentCount = ButterKnife.findById(view, R.id.comment_count_tv);
        shareCount = ButterKnife.findById(view, R.id.share_count_tv);
        imageGrid = ButterKnife.findById(view, R.id.image_grid);
        likeButton = ButterKnife.findById(view, R.id.like_button_layout);
        commentButton = ButterKnife.findById(view, R.id.comment_button_layout);
        itemLayout = ButterKnife.findById(view, R.id.item_news_tl);
        return view;
    }

    public void bindHomeItem(int position, NewsPost newsPost) {
        if (newsPost != null) {
            // The pressed or normal icon is chosen on every bind, so a reused row never keeps
            // another post's like state.
            if (newsPost.isClicked()) {
                likeIcon.setImageResource(R.mipmap.ic_cell_like_pressed);
            } else {
                likeIcon.setImageResource(R.mipmap.ic_cell_like_normal);
            }

            // The default photo is set first, so a reused row shows it while the post's head image
            // loads, or when the post has none.
            avatar.setImageResource(R.mipmap.ic_photo);

            if (!CommonUtil.isEmpty(newsPost.getHead())) {
                Glide.with(factory.fragment.getActivity()).load(newsPost.getHead())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar);
            }
            List<String> imageList = newsPost.getImageList();
            // The grid is hidden when the post's img field is empty or its image list has no
            // entries; otherwise a fresh adapter for the fragment is set and given the list.
            if (StringUtils.isEmpty(newsPost.getImg()) || imageList.size() == 0) {
                imageGrid.setVisibility(View.GONE);
            } else {
                imageGrid.setAdapter(new NineGridImageAdapter(factory.fragment));
                imageGrid.setImagesData(imageList);
            }
            // Made visible first, because an earlier bind may have hidden it for an empty post.
            title.setVisibility(View.VISIBLE);

            // Only an exact empty string hides the text.
            if("".equals(newsPost.getContent())){
                title.setVisibility(View.GONE);
            }else {
                title.setText(newsPost.getContent());
            }
            nickname.setText(newsPost.getName());
            // Counts become text by string concatenation, so 12 praises shows "12"; the share
            // field shows the score number.
            likeCount.setText(newsPost.getPraiseNum()+"");
            commentCount.setText(newsPost.getCommentNum()+"");
            shareCount.setText(newsPost.getScoreNum()+"");

        }
        // Listeners are set even for a null post, and taps then carry a null item.
        itemLayout.setOnClickListener(new HomeItemPrimaryClickListener(this, newsPost, position));
        likeButton.setOnClickListener(new HomeItemLikeClickListener(this, newsPost));
        commentButton.setOnClickListener(new HomeItemSecondaryClickListener(this, newsPost, position));
    }
}
