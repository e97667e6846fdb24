/*
 * Turns the network reply to an article request into messages on the owning ArticleLoader's
 * handler. onSuccess stores the body in loader.responseJson and posts what 0. onError chooses a
 * display text and posts what 1 with that text as obj. ArticleHandler then parses the data or
 * reports the error on its own thread.
 */
package com.ixrivel.weiyue.data.remote;

import android.os.Message;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.network.StringResponseListener;

class ArticleCallback implements StringResponseListener {
    /**
     * Field loader.
     */
    final ArticleLoader loader;

    /**
     * Constructor for ArticleCallback.
     * @param loader ArticleLoader
     */
    ArticleCallback(ArticleLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(VolleyError error) {
        String errorMsg;
        // A status code is read only when the server actually returned a response; the body bytes
        // are decoded with the platform default charset.
        if (error.networkResponse != null) {
            errorMsg = new String(error.networkResponse.data);
            if (!StringUtils.isEmpty(errorMsg)) {
                // For 400 and 401 the server's own body text is shown. A 403 replaces it with a
                // fixed re-login message, and every other status gets the generic failure text.
                Message msg = loader.handler.obtainMessage(1);
                switch(error.networkResponse.statusCode) {
                    case 400:
                        msg.obj = errorMsg;
                        break;
                    case 401:
                        msg.obj = errorMsg;
                        break;
                    case 403:
                        msg.obj = "登录过期,请重新登录!";
                        break;
                    default:
                        msg.obj = "请求数据失败!";
                }
                loader.handler.sendMessage(msg);
                return;
            }
        }
        // No response, or one with an empty body
        Message msg = loader.handler.obtainMessage(1);
        errorMsg = "请求数据失败!";
        msg.obj = errorMsg;
        loader.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object responseText) {
        loader.responseJson = (String) responseText;
        // An empty body posts no message, so the listener receives neither data nor an error.
        if (!StringUtils.isEmpty(loader.responseJson)) {
            loader.handler.sendEmptyMessage(0);
        }
    }
}
