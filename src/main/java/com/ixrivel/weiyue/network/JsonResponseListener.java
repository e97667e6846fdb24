/*
 * Caller-side callback pair for JSON requests sent through ApiClient.
 */
package com.ixrivel.weiyue.network;

import com.android.volley.VolleyError;

public interface JsonResponseListener {
    void onSuccess(Object response);

    void onError(VolleyError error);
}
