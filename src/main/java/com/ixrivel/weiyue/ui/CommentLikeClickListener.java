/*
 * Click handler for a comment's like icon. It passes the comment, the holder's like icon and the
 * text view that shows the praise count to the shared feed action helper.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;

import com.ixrivel.weiyue.bean.Comment;
import com.ixrivel.weiyue.feed.FeedActionHelper;

class CommentLikeClickListener implements View.OnClickListener {

    final NewsCommentHolder holder;
    final Comment comment;

    CommentLikeClickListener(NewsCommentHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        FeedActionHelper.getInstance(holder.factory.activity).praiseComment(comment, holder.likeIcon, holder.timeText);
    }
}
