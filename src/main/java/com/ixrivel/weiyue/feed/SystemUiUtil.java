/*
 * Hides the navigation bar on devices reported as having a smart bar. It calls
 * View.setSystemUiVisibility and reads SYSTEM_UI_FLAG_HIDE_NAVIGATION by reflection, so both are
 * looked up at run time.
 */
package com.ixrivel.weiyue.feed;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemUiUtil {

    public static void hideNavigationBar(View mDecorView) {
        if (isSmartBarDevice()) {
            try {
                // Reflection failures are printed and otherwise ignored. If the field read fails,
                // the argument stays null and invoke then fails into the same catch.
                Method method = View.class.getMethod("setSystemUiVisibility", int.class);
                Field field = View.class.getField("SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                Object[] args = new Object[1];
                try {
                    args[0] = field.get(null);
                } catch (Exception e) {
                }
                method.invoke(mDecorView, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isSmartBarDevice() {
        try {
            Class c = Class.forName("android.os.Build");
            // Calls a static hasSmartBar method on Build when the platform provides one.
            Method mtd = c.getMethod("hasSmartBar");
            return (Boolean) mtd.invoke(null);
        } catch (Exception e) {
            // Fallback when that method is absent: only the device name "mx2" gives true, and
            // every other name, including "mx" and "m9", gives false.
            return Build.DEVICE.equals("mx2") ? true : (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) ? false : false;
        }
    }
}
