// Stand-in for ShareSDK's internal com.mob.a.c_2: the report saved in the SDK's preferences, which g reads (w),
// sends (access$600) and then clears (x). The stand-in has no server: sending writes the report to the log.
package com.mob.a;

import android.content.Context;
import android.util.Log;

class c_2 {
    private static final String PREFS = "mob_report";
    private static final String KEY = "report";

    static String w(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
    }

    static void access$600(String report) {
        Log.i("MobSDK", "report: " + report);
    }

    static void x(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).commit();
    }
}
