/*
 * Adapts Volley's string response callback so each response body reaches
 * StringResponseListener.onSuccess.
 */
package com.ixrivel.weiyue.network;

import com.android.volley.Response;

final class StringSuccessForwarder implements Response.Listener<String> {
    final StringResponseListener listener;

    StringSuccessForwarder(StringResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String data) {
        // The String is passed unconverted as an Object, so receivers can cast it back.
        listener.onSuccess(data);
    }
}
