package com.ixrivel.weiyue.network;

import com.android.volley.Response;

import org.json.JSONObject;

public interface JsonResponseListener extends Response.ErrorListener, Response.Listener<JSONObject> {
    
}
