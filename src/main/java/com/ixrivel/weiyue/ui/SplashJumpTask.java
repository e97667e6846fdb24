/*
 * Runnable that leaves the splash screen: it opens MainActivity, then finishes the splash so Back
 * skips it.
 */
package com.ixrivel.weiyue.ui;

/**
 * 启动页跳转到主界面
 */

class SplashJumpTask implements Runnable{
    final SplashActivity activity;
    @Override
    public void run() {
        activity.openActivity(MainActivity.class);
        activity.finish();
    }

    SplashJumpTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }
}
