/*
 * Base for the app's activities. onCreate runs a fixed sequence: register with BaseApplication,
 * apply the optional opening animations, hand the Intent extras to initData, set the layout,
 * inject views, set up an optional toolbar, call initViews, check the network, then register a
 * connectivity receiver. Subclasses steer that sequence through overridable hooks. The receiver
 * keeps the last NetStatus, so onRetry can fire on the change from no network to some network.
 * toggleErrorView is shared with BaseFragment to put a tap-to-retry message in place of a view.
 */
package com.ixrivel.weiyue.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.netstatus.NetStatus;
import com.ixrivel.weiyue.netstatus.NetworkUtil;

/**
 * Activity 基类: 设置布局, 注入控件, 可选的 Toolbar, 网络状态监听和网络错误提示
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 日志/请求标记, 为最近创建的 Activity 的类名 */
    public static String TAG_LOG = null;

    public Context mContext;

    /** 布局中 id 为 toolbar 的 Toolbar, 没有时为 null */
    protected Toolbar mToolbar;

    /**
     * Set in onCreate and updated on every connectivity broadcast; it is compared with the new
     * status to spot a reconnect.
     */
    private NetStatus mNetStatus;

    /**
     * The message now shown, or null; it is passed back into toggleErrorView so the old message is
     * removed before a new one is added.
     */
    private TextView mErrorView;

    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetStatus status = NetworkUtil.getNetStatus(context);
            // 网络恢复时重新加载
            if (mNetStatus == NetStatus.NONE && status != NetStatus.NONE && isLoadingEnabled()) {
                onRetry();
            }
            // Stored only after the check above, so that check compares against the previous
            // status.
            mNetStatus = status;
            onNetStatusChanged(status);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG_LOG = getClass().getSimpleName();
        getAppManager().addActivity(this);
        ActivityConfig config = getViewDelegate();
        if (config != null) {
            // Runs before setContentView; the two config values are animation resource ids.
            overridePendingTransition(config.enterAnim, config.exitAnim);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // initData runs before the layout exists, so it can only read extras into fields and
            // cannot touch views.
            initData(extras);
        }
        setContentView(getLayoutResId());
        // Injection has to follow setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.inject(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // getSupportActionBar() is non-null here because setSupportActionBar was just called.
            getSupportActionBar().setDisplayHomeAsUpEnabled(useBackButton());
            getSupportActionBar().setDisplayShowTitleEnabled(isTitleVisible());
        }
        initViews();
        mNetStatus = NetworkUtil.getNetStatus(this);
        // Checked only once, at startup; later network loss reaches only onNetStatusChanged and
        // shows no message.
        if (isNetworkRequired() && mNetStatus == NetStatus.NONE) {
            showNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
        // Registered after mNetStatus is read, so the first broadcast is compared against the
        // startup status.
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(mNetReceiver);
        getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the page only when useBackButton() allows it; otherwise the click
        // goes to the default handling.
        if (item.getItemId() == android.R.id.home && useBackButton()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Intent 的 extras, 有时才调用 */
    protected void initData(Bundle extras) {
    }

    protected abstract int getLayoutResId();

    /** 网络错误提示所替换的控件, null 为整个页面 */
    protected View getCustomTitleView() {
        return null;
    }

    protected abstract void initViews();

    protected void onNetStatusChanged(NetStatus netStatus) {
    }

    /** 点击网络错误提示, 或网络恢复且 isLoadingEnabled() 时调用 */
    protected void onRetry() {
    }

    /** 网络恢复时是否自动调用 onRetry() */
    protected boolean isLoadingEnabled() {
        return false;
    }

    /** Toolbar 上是否显示标题 */
    protected boolean isTitleVisible() {
        return true;
    }

    /** 启动时没有网络是否显示网络错误提示 */
    protected boolean isNetworkRequired() {
        return false;
    }

    protected ActivityConfig getViewDelegate() {
        return null;
    }

    /** Toolbar 是否显示返回按钮, 点击关闭页面 */
    protected boolean useBackButton() {
        return false;
    }

    /** BaseSwipeBackActivity 中从左边缘右滑是否关闭页面 */
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected BaseApplication getAppManager() {
        // The cast requires the application class declared for the app to be BaseApplication or a
        // subclass.
        return (BaseApplication) getApplication();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String msg) {
        showToast(msg);
    }

    public void onError(String msg) {
        showToast(msg);
    }

    public void onSuccess(String msg) {
        showToast(msg);
    }

    public void onFinish() {
    }

    protected void showNetworkError(boolean show, View.OnClickListener listener) {
        View target = getCustomTitleView();
        if (target == null) {
            // With no custom target, the first child of the content frame is replaced, which is
            // the root of the layout set from getLayoutResId().
            target = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        mErrorView = toggleErrorView(mErrorView, target, show, "网络不可用，点击重试", listener);
    }

    /**
     * Shows a clickable message in target's place (same parent, index and layout params), or takes
     * the shown one away. A tap removes it when the network is back, then passes on to listener.
     */
    static TextView toggleErrorView(TextView shown, final View target, boolean show, String msg,
                                    final View.OnClickListener listener) {
        // Any earlier message is removed and target shown again first, so show=true replaces a
        // message instead of stacking a second one.
        if (shown != null && shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
            target.setVisibility(View.VISIBLE);
        }
        if (!show) {
            // Returning null clears the caller's stored reference.
            return null;
        }
        final TextView errorView = new TextView(target.getContext());
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(msg);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap removes the message only when the network is back, but the listener runs
                // either way, so onRetry is called even while still offline.
                if (NetworkUtil.isNetworkAvailable(v.getContext())) {
                    toggleErrorView(errorView, target, false, null, null);
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        ViewGroup parent = (ViewGroup) target.getParent();
        // Inserting at target's index with its layout params puts the message in the same slot of
        // the parent; target must already have a parent.
        parent.addView(errorView, parent.indexOfChild(target), target.getLayoutParams());
        // GONE rather than INVISIBLE, so the message can take the freed space.
        target.setVisibility(View.GONE);
        return errorView;
    }
}
