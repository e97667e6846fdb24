/*
 * Passes the version-check reply from checkUpdate's request to UpdateChecker.handleResponse,
 * casting it to String. Request errors are ignored, so a failed check shows nothing to the user.
 */
package com.ixrivel.weiyue.feed;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.network.StringResponseListener;

class VersionResponseListener implements StringResponseListener {
    final UpdateChecker checker;

    VersionResponseListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(Object response) {
        handleVersionJson((String) response);
    }

    @Override
    public void onError(VolleyError volleyError) {
    }

    public void handleVersionJson(String string) {
        checker.handleResponse(string);
    }
}
