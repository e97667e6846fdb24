/*
 * Adapts Volley's error callback to JsonResponseListener, passing the VolleyError through
 * unchanged to onError.
 */
package com.ixrivel.weiyue.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class JsonErrorForwarder implements Response.ErrorListener {
    final JsonResponseListener listener;

    JsonErrorForwarder(JsonResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);
    }
}
