package com.ixrivel.weiyue.network;

import com.android.volley.Response;

import org.json.JSONObject;

final class JsonSuccessForwarder2 implements Response.Listener<JSONObject> {
    final JsonResponseListener listener;

    JsonSuccessForwarder2(JsonResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject data) {
        listener.onSuccess(data);
    }
}
