/*
 * String request that decodes every response body as UTF-8, whatever charset the response headers
 * name; the other string requests here extend it.
 */
package com.ixrivel.weiyue.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class Utf8StringRequest extends StringRequest{

    public Utf8StringRequest(int method, String url, Response.Listener listener,
                             Response.ErrorListener errorListener){
        super(method,url,listener,errorListener);
    }

    // 按utf-8解析响应内容
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response){
        String utf8String;
        try {
            utf8String = new String(response.data,"utf-8");
        } catch (UnsupportedEncodingException e) {
            // This platform-default decode runs only if the runtime rejects the "utf-8" charset
            // name.
            utf8String = new String(response.data);
        }
        // Cache metadata is still derived from the response headers, so caching works as in a
        // plain StringRequest.
        return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
    }
}
