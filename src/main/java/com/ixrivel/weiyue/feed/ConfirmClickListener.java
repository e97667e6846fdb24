/*
 * Click handler for a reward confirmation dialog. The btnReward view asks FeedActionHelper to
 * reward the held NewsPost with the stored icon, count view and adapter, while xbtnReward only
 * closes the dialog.
 */
package com.ixrivel.weiyue.feed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.bean.NewsPost;

class ConfirmClickListener implements View.OnClickListener {
    final FeedActionHelper activity;
    final Dialog dialog;
    final NewsPost newsPost;
    final ImageView icon;
    final TextView countView;
    final ListViewDataAdapter item;

    ConfirmClickListener(FeedActionHelper activity, Dialog dialog, NewsPost newsPost, ImageView icon, TextView countView, ListViewDataAdapter item) {
        this.activity = activity;
        this.dialog = dialog;
        this.newsPost = newsPost;
        this.icon = icon;
        this.countView = countView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
          switch (v.getId()) {
            case R.id.btnReward:
                activity.rewardNews(newsPost, icon, countView, item);
                dialog.cancel();
                break;
            case R.id.xbtnReward:
                dialog.cancel();
                break;
        }
        // Runs after the switch for every view id, so a click on any view wired to this listener
        // closes the dialog.
        dialog.dismiss();
    }
}
