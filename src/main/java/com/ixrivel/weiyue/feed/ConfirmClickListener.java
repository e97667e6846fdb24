package com.ixrivel.weiyue.feed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.bean.CheckInState;

class ConfirmClickListener implements View.OnClickListener {
    final FeedActionHelper activity;
    final Dialog dialog;
    final CheckInState checkInState;
    final ImageView icon;
    final TextView countView;
    final ListViewDataAdapter item;

    ConfirmClickListener(FeedActionHelper activity, Dialog dialog, CheckInState checkInState, ImageView icon, TextView countView, ListViewDataAdapter item) {
        this.activity = activity;
        this.dialog = dialog;
        this.checkInState = checkInState;
        this.icon = icon;
        this.countView = countView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
          switch (v.getId()) {
            case R.id.btnReward:
                activity.rewardNews(checkInState, icon, countView, item);
                dialog.cancel();
                break;
            case R.id.xbtnReward:
                dialog.cancel();
                break;
        }
        dialog.dismiss();
    }
}
