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
        super.onCreate(savedInstanceState);
        //去除statusBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean useBackButton() {
        return false;
    }

    @Override
    protected View getCustomView() {
        return null;
    }

    @Override
    protected void initViews() {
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
    protected void onNetworkChanged(NetStatus status) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isTitleShown() {
        return false;
    }

    @Override
    protected ActivityConfig createPresenter() {
        return null;
    }

}
