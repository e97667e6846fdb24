/*
 * Reads the active network from ConnectivityManager and reduces it to a NetStatus;
 * isNetworkAvailable is true for anything but NONE.
 */
package com.ixrivel.weiyue.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return getNetStatus(context) != NetStatus.NONE;
    }

    public static NetStatus getNetStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetStatus.NONE;
        }
        // Any connected type other than Wi-Fi, such as cellular or Ethernet, is reported as
        // MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetStatus.WIFI : NetStatus.MOBILE;
    }
}
