/*
 * Static helpers for feed screens: null-tolerant empty and blank checks, a one-second click
 * throttle kept in a static timestamp, a random read count, and builders for an ad view and its
 * layout parameters.
 */
package com.ixrivel.weiyue.feed;

import android.content.Context;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;

import java.util.Random;

public class StringUtils {

    // 上次点击的时间,用于防止重复点击
    private static long lastClickTime = 0;

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        // Unlike isEmpty, whitespace-only text also counts: "  " is blank but not empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 两次点击间隔不足1秒时返回true
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The first call passes because lastClickTime starts at 0. A rejected click leaves the
        // timestamp alone, so clicks at 0, 600 and 1100 ms give false, true, false.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String formatTitle(String title) {
        return title.trim();
    }

    public static int getReadCount() {
        // nextInt(9000) yields 0 to 8999, so the count is 1000 to 9999 and is drawn anew on each
        // call.
        return new Random().nextInt(9000) + 1000;
    }

    public AdView createAdView(AdView adView, Context context) {
        return new AdView(context);
    }

    public LinearLayout.LayoutParams getAdLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
