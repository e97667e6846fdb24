/*
 * List row for a news comment. createView inflates the row and caches its views; bindData fills
 * them from a Comment, adds a section tag and wires the like icon to CommentLikeClickListener. The
 * detail activity's totalCount decides which rows get a tag.
 */
package com.ixrivel.weiyue.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.bean.Comment;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.widgets.CircleImageView;

class NewsCommentHolder extends BaseViewHolder {

    final HomeNewsHolderFactory factory;

    CircleImageView avatar;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView floorText;

    /**
     * Section label, shown only on rows that start a section.
     */
    TextView tagText;

    ImageView likeIcon;

    NewsCommentHolder(HomeNewsHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public void bindData(int position, Object data) {
        bindData(position, (Comment) data);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        final View contentView = inflater.inflate(R.layout.list_item_comment, null);

        avatar = ButterKnife.findById(contentView, R.id.iv_avatar);

        nameText = ButterKnife.findById(contentView, R.id.tv_name);
        timeText = ButterKnife.findById(contentView, R.id.tv_time);
        contentText = ButterKnife.findById(contentView, R.id.tv_content);
        floorText = ButterKnife.findById(contentView, R.id.tv_floor);

        likeIcon = ButterKnife.findById(contentView, R.id.iv_like);

        tagText = ButterKnife.findById(contentView, R.id.tv_tag);

        return contentView;
    }

    public void bindData(int position, Comment commentEntry) {
        if (null == commentEntry) {
            return;
        }

        // Hidden first, so a row that is bound again does not keep a tag from an earlier bind.
        tagText.setVisibility(View.GONE);
        // Tag rule with totalCount N: if N is 0, row 0 gets the green fresh tag. Otherwise row 0
        // gets the red hot tag and row N gets the green fresh tag, e.g. N = 3 tags rows 0 and 3.
        if (factory.activity.totalCount == 0 && position == 0) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("新鲜评论");
            tagText.setBackgroundColor(Color.parseColor("#46B478"));
        } else if (factory.activity.totalCount != 0 && position == 0) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("热门评论");
            tagText.setBackgroundColor(Color.parseColor("#FA6E78"));
        } else if (factory.activity.totalCount != 0 && factory.activity.totalCount == position) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("新鲜评论");
            tagText.setBackgroundColor(Color.parseColor("#46B478"));
        }

        avatar.setImageResource(R.drawable.ic_default_avatar);

        // Glide is skipped for an empty head or the literal string "null", which leaves the
        // default avatar in place.
        if (!"".equals(commentEntry.getHead()) && !"null".equals(commentEntry.getHead())) {
            Glide.with(factory.activity).load(commentEntry.getHead())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar);
        }
        if (!StringUtils.isEmpty(commentEntry.getName())) {
            nameText.setText(commentEntry.getName());
        } else {
            // With no name, the user id is shown instead.
            nameText.setText(commentEntry.getUid() + "");
        }
        contentText.setText(commentEntry.getContent());
        // timeText shows the praise count and floorText shows the day text;
        // CommentLikeClickListener passes timeText along when the icon is tapped.
        timeText.setText(commentEntry.getPraiseNum() + "");
        floorText.setText(commentEntry.getDay());

        // Resets to the normal icon before checking isClicked, so a row bound again does not stay
        // highlighted from an earlier comment.
        likeIcon.setImageResource(R.drawable.ic_like_entry_normal);
        if (commentEntry.isClicked()) {
            likeIcon.setImageResource(R.drawable.ic_like_entry_selected);
        }
        likeIcon.setOnClickListener(new CommentLikeClickListener(this, commentEntry));
    }
}
