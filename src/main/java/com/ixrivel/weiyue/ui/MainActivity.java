/*
 * Runs the main screen: a non-swiping pager of fragments, a left navigation drawer, a row of tab
 * labels and, when online, an ad banner. initViews starts the MainPresenter load and requests tab
 * titles. onListsLoaded takes the fragment and nav item lists and builds the pager adapter, the
 * drawer list and one label per item. currentPage is the index that showMainTab, showFunctionTab
 * and the picture click set before moving the pager. Menu icons that need a login check the token
 * in UserDataStore, and Back closes the drawer, prompts, or exits the app on a second press within
 * two seconds.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobads.AdView;
import com.baidu.mobads.production.BaiduXAdSDKContext;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.base.ActivityConfig;
import com.ixrivel.weiyue.base.BaseActivity;
import com.ixrivel.weiyue.base.BaseApplication;
import com.ixrivel.weiyue.bean.NavItem;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.feed.UpdateChecker;
import com.ixrivel.weiyue.presenter.ContainerLoader;
import com.ixrivel.weiyue.main.MainPresenter;
import com.ixrivel.weiyue.netstatus.NetStatus;
import com.ixrivel.weiyue.netstatus.NetworkUtil;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.ui.adapter.FragmentListPagerAdapter;
import com.ixrivel.weiyue.view.PairCallback;
import com.ixrivel.weiyue.widgets.XViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener,PairCallback{
private SharedPreferences userPrefs;
    @InjectView(R.id.viewPager)
    XViewPager mViewPager;
    @InjectView(R.id.listView)
    ListView mNavListView;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.linear)
    LinearLayout linearLayout;
    @InjectView(R.id.ll_title)
    LinearLayout mLayoutTitle;
    @InjectView(R.id.framelayout)
    RelativeLayout frame_relative;
    @InjectView(R.id.bt_close_frame)
    Button btCloseFrame;
    @InjectView(R.id.img_frame)
    ImageView imgFrame;
    int[] titleColorIds = {R.drawable.nav_back,
            R.drawable.nav_home, R.drawable.nav_favorite, R.drawable.nav_tag,R.drawable.nav_setting};
    private AdView adView;
    @InjectView(R.id.img_picture)
    ImageView imgPicture;
    //viewPager当前的页数
    int currentPage = 0;

    //用来监听抽屉的打开和关闭事件

    private ActionBarDrawerToggle drawerToggle = null;

    //存储返回标签及其名字的信息
    ListViewDataAdapter navAdapter = null;

    //用来存储及管理标签对应的内容
    private ContainerLoader dataPresenter = null;

    int helpPageIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first. The activity is then registered with BaseApplication and
        // JPush is initialised for this context.
        super.onCreate(savedInstanceState);
        ((BaseApplication)getApplication()).addActivity(this);

        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected View getCustomTitleView() {
        return ButterKnife.findById(this, R.id.viewPager);
    }

    @Override
    protected void initViews() {
        userPrefs = getSharedPreferences("UserData", MODE_PRIVATE);
        imgPicture.setOnClickListener(this);
        dataPresenter = new MainPresenter(this,this);
        dataPresenter.load();

        // The update check and the ad banner are set up only when the network is available at
        // startup. Otherwise adView stays null, and onDestroy uses that null to skip ad cleanup.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new UpdateChecker(this, false).checkUpdate();

            StringUtils stringUtils = new StringUtils();
            adView = stringUtils.createAdView(adView, this);
            linearLayout.addView(adView, stringUtils.getAdLayoutParams());
        }
        // 首次启动时显示引导层
        SharedPreferences shared = getSharedPreferences("weiyue", MODE_PRIVATE);
        // The guide overlay appears only on the first launch: the flag is committed as true at
        // once, so later launches skip it even if the overlay is never closed.
        if (shared.getBoolean("flag", false) == false) {
            frame_relative.setVisibility(View.VISIBLE);
            btCloseFrame.setOnClickListener(new MainFrameClickListener(this));
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("flag", true);
            editor.commit();
        }
        // Tab titles are requested separately from the presenter load, and MainTitleCallback
        // receives the reply.
        loadTitles();
    }
    public void loadTitles(){
        ApiClient.getRequest(this, "https://app.example:8080/api/title", new MainTitleCallback(this));
    }
    @Override
    public void onListsLoaded(List fragments, List navItems) {

        // The drawer toggle is only created here, after the lists arrive, which is why
        // onPostCreate, onConfigurationChanged and onOptionsItemSelected check it for null.
        drawerToggle = new MainDrawerToggle(this,this, mDrawerLayout,
               mToolbar,R.string.drawer_open, R.string.drawer_close);

        drawerToggle.setDrawerIndicatorEnabled(true);

        mDrawerLayout.setDrawerListener(drawerToggle);


        // A null or empty fragment list leaves the pager without an adapter. The offscreen limit
        // equals the fragment count, so with 3 fragments all 3 stay alive. Swiping is disabled, so
        // only code moves the pager.
        if (fragments != null && !fragments.isEmpty()){
            mViewPager.setEnableScroll(false);
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        }



        navAdapter = new ListViewDataAdapter(new MainAdapterFactory(this));
        mNavListView.setAdapter(navAdapter);

        // Unlike fragments, navItems is not null-checked, so a null list would fail in addAll.
        navAdapter.getDataList().addAll(navItems);

        final ArrayList<NavItem> items = navAdapter.getDataList();

        // Adds one white, equally weighted label per nav item to the title row, so with 4 items
        // each takes a quarter of the width. The first label starts yellow to match page 0, and
        // each TabClickListener gets its label's index.
        for(int i =0;i < items.size(); i ++){
            final TextView text = new TextView(this);
            text.setText(items.get(i).getTitle());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(16);
            text.setTextColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params.gravity = Gravity.CENTER;
            mLayoutTitle.addView(text, params);
            if(i == 0){
                text.setTextColor(Color.parseColor("#FFFF00"));
            }
            text.setOnClickListener(new TabClickListener(this,i));
        }

        navAdapter.notifyDataSetChanged();

        // The title is taken from the item at currentPage, so the list needs an entry at that
        // index, which with currentPage 0 means at least one.
        setTitle(((NavItem) navAdapter.getItem(currentPage)).getTitle());

        mNavListView.setOnItemClickListener(new DrawerMenuClickListener(this));
    }
    /**
     * Hides the tab row, refreshes the drawer list, closes the drawer and jumps to page 1 without
     * animation. It uses navAdapter, so it only works after onListsLoaded has run.
     */
    private void showFunctionTab() {
        mLayoutTitle.setVisibility(View.GONE);
        currentPage = 1;
        navAdapter.notifyDataSetChanged();
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        mViewPager.setCurrentItem(currentPage, false);
    }

    @Override
    protected void onNetStatusChanged(NetStatus netStatus) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Ad cleanup happens before super.onDestroy and only when the banner was created in
        // initViews.
        if (adView != null) {
            adView.destroy();
            BaiduXAdSDKContext.exit();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    @Override
    protected ActivityConfig getViewDelegate() {
        return null;
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first look at each item. When it handles one, such as the
        // home icon, the login checks below are skipped.
        if (drawerToggle!= null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        UserDataStore userDataStore = UserDataStore.getInstance(this);
        String userAuth = userDataStore.getIdToken();
        // A null id token means nobody is logged in, so both icons open LoginActivity instead of
        // their own screen. LoginActivity clears this token before each attempt.
        switch (item.getItemId()) {
            case R.id.icon_regist_pub:
                if(userAuth != null){
                    openActivity(AboutUsActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.icon_publish:
                if(userAuth != null){
                    openActivity(PublishActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }


        }


        // Every item, whether matched above or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Static, so the time is shared by every instance. Its start value of 0 means the first Back
     * press always shows the prompt instead of exiting.
     */
    private static long lastBackPressTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // MENU goes to the drawer before the toolbar's action bar consumes it
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // For MENU, only ACTION_DOWN reaches onKeyDown. Every other action is reported as
            // consumed, so the superclass never receives a MENU event.
            return event.getAction() != KeyEvent.ACTION_DOWN || onKeyDown(event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as true so MENU and Back report themselves handled; only other keys take the
        // superclass result.
        boolean isHandled = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // An open drawer is closed first. Otherwise the timing decides: presses at 0 ms and
            // 1500 ms exit, while presses at 0 ms and 2500 ms only show the prompt again, because
            // the time is reset each time the prompt is shown.
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else if(System.currentTimeMillis() - lastBackPressTime > 2000){
                // 2秒内再按一次返回键才退出
                showMessage(getString(R.string.press_again_to_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else{
               getAppManager().exitApp();
            }
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }

        return isHandled;
    }

    @Override
    protected boolean useBackButton() {
        return true;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fuction extra is checked before main. With neither extra, the current page stays as
        // it is; both paths need navAdapter to be loaded already.
        if(intent.getBooleanExtra("fuction",false)){
            showFunctionTab();
        }else if(intent.getBooleanExtra("main", false)){
            showMainTab();
        }
    }
    private void showMainTab() {
        mLayoutTitle.setVisibility(View.VISIBLE);
        currentPage = 0;
        navAdapter.notifyDataSetChanged();
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        mViewPager.setCurrentItem(currentPage, false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // JPush and MobclickAgent are paired with onPause, starting and ending the same page name
        // so each visible period is counted once.
        JPushInterface.onResume(this);
        MobclickAgent.onPageStart("SplashScreen");// 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the tracking that onResume started, using the same page name.
        JPushInterface.onPause(this);
        MobclickAgent.onPageEnd("SplashScreen");// 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Does the same steps as showMainTab: shows the tab row and jumps back to page 0
            // without animation.
            case R.id.img_picture:
                mLayoutTitle.setVisibility(View.VISIBLE);
                currentPage = 0;
                navAdapter.notifyDataSetChanged();
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                mViewPager.setCurrentItem(currentPage, false);
        }
    }
}
