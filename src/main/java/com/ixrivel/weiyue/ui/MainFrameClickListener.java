package com.ixrivel.weiyue.ui;

import android.view.View;

import com.ixrivel.weiyue.R;

/**
 * Steps through a three-page help overlay, with helpPageIndex as the page counter.
 */
class MainFrameClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainFrameClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.helpPageIndex) {
            case 0:
                activity.imgFrame.setImageResource(R.drawable.help_page_2);
                activity.helpPageIndex = 1;
                break;
            // On the last page the button text changes.
            case 1:
                activity.imgFrame.setImageResource(R.drawable.help_page_3);
                activity.helpPageIndex = 2;
                activity.btCloseFrame.setText("朕都知道了!");
                break;
            // helpPageIndex stays at 2, so any later click only hides the frame again.
            case 2:
                activity.frame_relative.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
