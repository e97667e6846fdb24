/*
 * Adapts Volley's error callback to a StringResponseListener, so each failed request's VolleyError
 * reaches its onError unchanged.
 */
package com.ixrivel.weiyue.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class StringErrorForwarder implements Response.ErrorListener {
    final StringResponseListener listener;

    StringErrorForwarder(StringResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is used without a check, so it must be non-null by then.
        listener.onError(error);
    }
}
