/*
 * UTF-8 string request whose body comes from a form parameter map and whose only header is the
 * Authorization token; ApiClient.postWithAuth uses it.
 */
package com.ixrivel.weiyue.network;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

final class ParamsAuthRequest extends Utf8StringRequest {
    final Map<String, String> params;
    final String authToken;

    ParamsAuthRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                      Map<String, String> params, String authToken) {
        super(method, url, listener, errorListener);
        this.params = params;
        this.authToken = authToken;
    }

    /**
     * Volley reads this map when building the body of a POST, form-URL-encoding each entry.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authToken);

        return headers;
    }
}
