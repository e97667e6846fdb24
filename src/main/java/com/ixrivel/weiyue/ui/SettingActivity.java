/*
 * Settings screen with rows for changing the password, checking for updates, about us and signing
 * out. initViews shows the installed version name and gives each row a click listener. onClick
 * then acts on the clicked view id. Signing out clears the stored idToken and openID, opens
 * LoginActivity and finishes this screen, and the back key simply finishes it.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.base.ActivityConfig;
import com.ixrivel.weiyue.base.BaseSwipeBackActivity;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.feed.UpdateChecker;
import com.ixrivel.weiyue.netstatus.NetStatus;
import com.ixrivel.weiyue.prefs.UserDataStore;

public class SettingActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    @InjectView(R.id.rl_change_pass)
    RelativeLayout lyChangePassward;
    @InjectView(R.id.rl_up_version)
    RelativeLayout lyUpVserdion;
    @InjectView(R.id.rl_about_us)
    RelativeLayout lyAboutus;
    @InjectView(R.id.rl_exit)
    RelativeLayout lyExit;

    @InjectView(R.id.tv_head_content)
    TextView mTitle;

    @InjectView(R.id.tv_setting_version)
    TextView mVersion ;

    @InjectView(R.id.iv_head_left)
    TextView mLbtn;

    @Override
    protected boolean useBackButton() {
        return false;
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected View getCustomTitleView() {
        return null;
    }

    @Override
    protected void initViews() {
        mTitle.setText("设置");
        mLbtn.setOnClickListener(this);
        PackageManager pmg = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package. If the lookup throws, the exception is printed and
            // packageInfo stays null.
            packageInfo = pmg.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // versionName is put into the settting_version format string. The result is shown with the
        // 当前版本 prefix only when it is not empty.
        String version = String.format(this.getResources().getString(R.string.settting_version),packageInfo.versionName);
        if (!StringUtils.isEmpty(version)) {
            mVersion.setText("当前版本"+version);
        }

        lyChangePassward.setOnClickListener(this);
        lyAboutus.setOnClickListener(this);
        lyUpVserdion.setOnClickListener(this);
        lyExit.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.rl_change_pass:
                Intent intentNew = new Intent(this, FuctionWebActivity.class);
                intentNew.putExtra("title", "修改密码");
                // The password row opens the forgot-password page inside FuctionWebActivity,
                // passing its title and url as extras.
                intentNew.putExtra("url", "http://app.example/account/forget.php");
                startActivity(intentNew);
                break;
            case R.id.rl_up_version:
                // A new UpdateChecker, with this activity and false, is built and run on each tap.
                new UpdateChecker(this, false).checkUpdate();
                break;
            case R.id.rl_exit:
                // Both stored credentials are set to null before LoginActivity starts. finish()
                // then takes settings off the back stack, so back does not return here.
                UserDataStore userDataStore = UserDataStore.getInstance(this);
                userDataStore.setIdToken(null);
                userDataStore.setOpenID(null);
                Intent intent1 = new Intent(this,
                        LoginActivity.class);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the event. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
