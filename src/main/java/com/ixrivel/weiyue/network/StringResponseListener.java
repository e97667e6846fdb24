package com.ixrivel.weiyue.network;

import com.android.volley.Response;

public interface StringResponseListener extends Response.ErrorListener, Response.Listener<String> {

}
