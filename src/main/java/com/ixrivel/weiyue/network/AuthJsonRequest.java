/*
 * JSON request that sends the caller's token as the Authorization header;
 * ApiClient.postJsonWithAuth builds it.
 */
package com.ixrivel.weiyue.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class AuthJsonRequest extends JsonObjectRequest {
    final String authToken;

    AuthJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener,
                    Response.ErrorListener errorListener, String token) {
        super(method, url, jsonRequest, listener, errorListener);
        authToken = token;
    }

    /**
     * Returns a new map holding only Authorization, so no superclass headers are added, and the
     * token is sent exactly as given with no scheme prefix.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authToken);
        return headers;
    }
}
