/*
 * Response listener for the share report that ShareActionListener posts; both the reply and any
 * error are ignored.
 */
package com.ixrivel.weiyue.feed;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.network.StringResponseListener;

class ShareReportCallback implements StringResponseListener {
    final ShareActionListener listener;

    ShareReportCallback(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        handleString((String) response);
    }

    @Override
    public void onError(VolleyError volleyError) {
    }

    public void handleString(String string) {
    }
}
