package com.ixrivel.weiyue.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class StringErrorForwarder3 implements Response.ErrorListener {
    final StringResponseListener listener;

    StringErrorForwarder3(StringResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);
    }
}
