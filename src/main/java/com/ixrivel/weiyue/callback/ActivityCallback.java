package com.ixrivel.weiyue.callback;

import android.app.Activity;

public interface ActivityCallback {
    void dispatch(Activity activity, String text, int firstValue, int secondValue, int thirdValue);
}
