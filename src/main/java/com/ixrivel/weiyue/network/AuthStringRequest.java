/*
 * UTF-8 string request carrying the caller's token in the Authorization header;
 * ApiClient.getWithToken builds it.
 */
package com.ixrivel.weiyue.network;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

final class AuthStringRequest extends  Utf8StringRequest{
    final String authToken;

    AuthStringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                      String token){
            super(method, url,listener,errorListener);
            this.authToken = token;
    }

    /**
     * The map holds only Authorization with the raw token value, replacing whatever the superclass
     * would supply.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String,String> headers = new HashMap<>();
        headers.put("Authorization",authToken);
        return headers;
    }
}
