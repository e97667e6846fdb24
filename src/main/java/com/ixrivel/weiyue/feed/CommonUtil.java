/*
 * Static helpers: a reflective call that turns an activity translucent, a page count for pages of
 * 20, and an emptiness test that treats null, "" and the text "null" alike.
 */
package com.ixrivel.weiyue.feed;

import java.lang.reflect.Method;

public class CommonUtil {

    /**
     * Finds Activity's nested listener type by name and invokes the non-public
     * convertToTranslucent with a null listener. Every reflection failure is swallowed, so where
     * either member is absent the call does nothing.
     */
    public static void makeTranslucent(android.app.Activity activity) {
        try {
            Class<?>[] classes = android.app.Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = android.app.Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            try {
                method.setAccessible(true);
                method.invoke(activity, new Object[]{null});
            } catch (Throwable local) {
            }
        } catch (Throwable local) {
        }
    }

    /**
     * Ceiling division by 20: a count of 40 gives 2, 41 gives 3, and zero or negative counts give
     * 0.
     */
    public static int toPageCount(int count) {
        int countResult = 0;
        if (count > 0) {
            countResult = (0 == count % 20) ? (count / 20) : (count / 20 + 1);
        }
        return countResult;
    }

    /**
     * Matching the text "null" lets callers treat the string Android's org.json getString returns
     * for a JSON null the same as a missing value.
     */
    public static boolean isEmpty(Object object) {
        if ("".equals(object) || "null".equals(object) || null == object) {
            return true;
        }
        return false;
    }


}
