/*
 * List row for the send ranking. createView inflates the row and caches its avatar, name and
 * amount views, and bindData fills them from a RankEntry, so createView must run before any bind.
 */
package com.ixrivel.weiyue.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.bean.RankEntry;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.widgets.CircleImageView;

class HomeSendHolder extends BaseViewHolder{

    final HomeSendHolderFactory factory;

    CircleImageView avatar;
    TextView nameText;
    TextView amountText;

    HomeSendHolder(HomeSendHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public void bindData(int position, Object data) {
        bindData(position, (RankEntry) data);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        final View contentView = inflater.inflate(R.layout.list_item_send, null);

        avatar = ButterKnife.findById(contentView, R.id.iv_avatar);

        nameText = ButterKnife.findById(contentView, R.id.tv_name);
        amountText = ButterKnife.findById(contentView, R.id.tv_amount);
        return contentView;
    }

    public void bindData(int position, RankEntry commentEntry) {
        if (null == commentEntry) {
            // A null entry leaves the row exactly as it was last bound.
            return;
        }
        // Resets to the default avatar first, so a row with no head URL never keeps an image from
        // an earlier bind.
        avatar.setImageResource(R.drawable.ic_default_avatar);
        if (!StringUtils.isEmpty(commentEntry.getHead())) {
            Glide.with(factory.activity).load(commentEntry.getHead())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar);
        }
        nameText.setText(commentEntry.getName());
        // Shows the score with a leading plus, e.g. score 12 gives "+ 12".
        amountText.setText("+ " + commentEntry.getScore());
    }
}
