/*
 * Full-screen launch screen that shows activity_splash and, one second after its views are set up,
 * runs SplashJumpTask with this activity. The delay is posted on layoutWelcome, so the task runs
 * on the main thread through that view. The remaining overrides turn off the base class's back
 * button, title, loading state and swipe-back for this screen.
 */
package com.ixrivel.weiyue.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.base.ActivityConfig;
import com.ixrivel.weiyue.base.BaseActivity;
import com.ixrivel.weiyue.netstatus.NetStatus;

public class SplashActivity extends BaseActivity {

    @InjectView(R.id.rl_welcome)
    RelativeLayout layoutWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag applies only to this activity's window, so later screens keep their status bar.
        super.onCreate(savedInstanceState);
        //去除statusBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean useBackButton() {
        return false;
    }

    @Override
    protected View getCustomTitleView() {
        return null;
    }

    @Override
    protected void initViews() {
        // The 1000 ms delay counts from when initViews runs. The task is handed this activity.
        layoutWelcome.postDelayed(new SplashJumpTask(this),1000);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNetStatusChanged(NetStatus status) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected ActivityConfig getViewDelegate() {
        return null;
    }

}
