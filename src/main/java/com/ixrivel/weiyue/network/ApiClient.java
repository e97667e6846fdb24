/*
 * Sends HTTP requests through one shared Volley queue and passes each outcome to a caller's
 * listener through the forwarder classes. The queue is created lazily from the context given to
 * the first call and reused by every later call. The POST helpers send form parameters or a JSON
 * body, some with an Authorization header. The GET helpers first append query parameters with
 * buildUrl and queue nothing when the network check fails. Each request gets a ten-second timeout
 * and no retries.
 */
package com.ixrivel.weiyue.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixrivel.weiyue.netstatus.NetworkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ApiClient {

    /**
     * Null until the first request; each send method creates it before its first add, so only the
     * first caller's context is used.
     */
    private static RequestQueue requestQueue = null;

    private static void initQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public static void postWithAuth(Context context, String url, Map<String, String> params,
                                    String token, StringResponseListener listener) {
        // ParamsAuthRequest turns the map into the form-encoded request body and makes the token
        // the only header.
        StringRequest request = new ParamsAuthRequest(Request.Method.POST, url,
                new StringSuccessForwarder(listener),
                new StringErrorForwarder(listener), params, token);

        if (requestQueue == null) {
            initQueue(context);
        }

        request.setShouldCache(true);
        //设置了超时时间和重试次数
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, 1.0f);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    public static void postJson(Context context, String url, HashMap<String, String> params,
                                JsonResponseListener listener) {
        // Each map entry becomes a string member of the JSON body, e.g. {page=2} is sent as
        // {"page":"2"}.
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
                jsonObject, new JsonSuccessForwarder(listener),
                new JsonErrorForwarder(listener));
        if (requestQueue == null) {
            initQueue(context);
        }

        request.setShouldCache(true);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, 1.0f);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    public static void postJsonWithAuth(Context context, String url,
                                        HashMap<String, String> paramHashMap, String token,
                                        JsonResponseListener listener) {
        final JSONObject jsonObject = new JSONObject(paramHashMap);
        // Same flow as postJson, except that AuthJsonRequest replaces the headers with the
        // Authorization token.
        JsonObjectRequest request = new AuthJsonRequest(Request.Method.POST, url,
                jsonObject, new JsonSuccessForwarder(listener),
                new JsonErrorForwarder(listener), token);
        if (requestQueue == null) {
            initQueue(context);
        }

        request.setShouldCache(true);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000,
                0, 1.0f);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    public static void getWithParams(Context context, String url, Map<String, String> params,
                                     StringResponseListener listener) {
        String finalUrl = buildUrl(url, params);
        getRequest(context, finalUrl, listener);
    }

    public static void getWithParamsAuth(Context context, String url, Map<String, String> params,
                                         String token, StringResponseListener listener) {
        String finalUrl = buildUrl(url, params);
        getWithToken(context, finalUrl, token, listener);
    }

    public static void getRequest(Context context, String url, StringResponseListener listener) {
        // When the check fails, onError runs at once on the calling thread with a "no connection"
        // VolleyError and nothing is queued; the POST methods make no such check.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            listener.onError(new VolleyError("no connection"));
            return;
        }

        final Utf8StringRequest request = new Utf8StringRequest(
                Request.Method.GET,
                url, new StringSuccessForwarder(listener), new StringErrorForwarder(listener));


        if (requestQueue == null) {
            initQueue(context);
        }

        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, 1.0f);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    public static void getWithToken(Context context, String url, String token,
                                    StringResponseListener listener) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            listener.onError(new VolleyError("no connection"));
            return;
        }

        final AuthStringRequest request = new AuthStringRequest(Request.Method.GET,
                url, new StringSuccessForwarder(listener), new StringErrorForwarder(listener), token);


        if (requestQueue == null) {
            initQueue(context);
        }

        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, 1.0f);
        request.setRetryPolicy(policy);

        requestQueue.add(request);
    }

    public static String buildUrl(String url, Map<String, String> params) {
        String baseURL = url;

        // An empty URL or an empty or null map returns the URL unchanged, without a "?".
        if (TextUtils.isEmpty(url) || params == null || params.size() == 0) {
            return baseURL;
        }

        baseURL += "?";

        Set<String> sets = params.keySet();
        for (String key : sets) {
            // Only values are percent-encoded; keys are appended as given, in the map's iteration
            // order.
            baseURL += key + "=" + Uri.encode(params.get(key)) + "&";
        }

        // Removes the trailing "&", e.g. "list" with {q="a b"} builds "list?q=a%20b&" and returns
        // "list?q=a%20b".
        return baseURL.substring(0, baseURL.length() - 1);
    }
}
