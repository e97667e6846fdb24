/*
 * Base for the app's fragments. onCreateView wraps the layout in a FrameLayout; onViewCreated
 * injects views, calls initViews, then runs initData at once, or, when useLazyLoad() is true,
 * waits for the first setUserVisibleHint(true). mDataLoaded limits initData to one run per view
 * and is reset in onDestroyView, so a recreated view loads again. Error messages reuse
 * BaseActivity.toggleErrorView on the view from createContentView() or on the layout root.
 */
package com.ixrivel.weiyue.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Fragment 基类: 设置布局, 注入控件, 可选的懒加载, 错误提示
 */
public abstract class BaseFragment extends Fragment {

    /** 请求标记, 为最近添加的 Fragment 的类名 */
    public static String REQUEST_TAG = null;

    public Context mContext;

    private View mContentView;

    private TextView mErrorView;

    /**
     * True once initData has run for the current view.
     */
    private boolean mDataLoaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        REQUEST_TAG = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 外面包一层 FrameLayout, 错误提示可以替换布局的根控件
        FrameLayout root = new FrameLayout(inflater.getContext());
        // attachToRoot is false so the returned view is the layout root itself, kept as the
        // default error target, and it is added by hand next.
        mContentView = inflater.inflate(getLayoutResId(), root, false);
        root.addView(mContentView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        initViews();
        // Loads now unless lazy loading is on and the fragment is not yet visible.
        if (!useLazyLoad() || getUserVisibleHint()) {
            mDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so initData runs again for the next view.
        mDataLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the view exists; they are ignored then, and
        // onViewCreated makes the loading decision instead.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            // 懒加载: 第一次显示时才加载数据
            if (!mDataLoaded) {
                mDataLoaded = true;
                initData();
            }
            // Called on every visible hint, not only the first, after any pending first load.
            onViewShown();
        } else {
            onViewHidden();
        }
    }

    /** 加载数据: 视图创建后, 懒加载时第一次显示时 */
    protected abstract void initData();

    protected abstract void onViewShown();

    protected abstract void onViewHidden();

    /** 错误提示所替换的控件, null 为整个布局 */
    protected abstract View createContentView();

    protected abstract void initViews();

    protected abstract int getLayoutResId();

    protected abstract boolean useLazyLoad();

    public void onSuccess(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void onFinish() {
    }

    protected FragmentManager getPagerFragmentManager() {
        return getChildFragmentManager();
    }

    protected void showNetworkError(boolean show, View.OnClickListener listener) {
        showError(show, "网络不可用，点击重试", listener);
    }

    protected void showError(boolean show, String msg, View.OnClickListener listener) {
        View target = createContentView();
        if (target == null) {
            target = mContentView;
        }
        mErrorView = BaseActivity.toggleErrorView(mErrorView, target, show, msg, listener);
    }
}
