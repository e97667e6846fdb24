/*
 * Sets up Universal Image Loader with default settings at startup and keeps an ordered list of
 * live activities. BaseActivity adds each activity in onCreate and removes it in onDestroy, so the
 * last entry is the current activity and exitApp can finish all of them.
 */
package com.ixrivel.weiyue.base;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口: 初始化图片加载器, 并记录打开着的 Activity
 */
public class BaseApplication extends Application {

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so an activity appears at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 最后打开且尚未销毁的 Activity, 没有时为 null
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 关闭所有 Activity, 退出应用
     */
    public void exitApp() {
        // Loops over a copy, so changes to the list while activities finish cannot break the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
