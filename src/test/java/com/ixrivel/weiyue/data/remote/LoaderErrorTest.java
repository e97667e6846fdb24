/*
 * Checks that each of the six loader callbacks turns a Volley error into one onError call on its
 * listener, all with the same failure message. It covers both an error with no network response
 * and one whose response has an empty body.
 */
package com.ixrivel.weiyue.data.remote;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixrivel.weiyue.listener.DataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoaderErrorTest {
    @Test
    public void aFailureWithNoAnswerOrAnEmptyOneReachesTheListener() {
        List<String> errors = new ArrayList<>();
        DataListener listener = new DataListener() {
            public void onDataLoaded(int eventType, Object data) { }
            public void onError(String msg) { errors.add(msg); }
        };
        Context c = RuntimeEnvironment.getApplication();
        // no connection or a timeout: no answer at all; or an answer with an empty body
        for (VolleyError e : new VolleyError[]{new NoConnectionError(), new VolleyError(new NetworkResponse(new byte[0]))}) {
            new NewsCallback(new NewsLoader(c, listener)).onError(e);
            new PictureCallback(new PictureLoader(c, listener), null).onError(e);
            new CommentCallback(new CommentLoader(c, listener, 1)).onError(e);
            new RelatedNewsCallback(new RelatedNewsLoader(c, listener, 1)).onError(e);
            new ArticleCallback(new ArticleLoader(c, listener)).onError(e);
            new VideoCallback(new VideoLoader(c, listener)).onError(e);
        }
        // Runs the main looper so any error reports posted to it are delivered before the check.
        ShadowLooper.idleMainLooper();
        // Six callbacks times two errors give twelve calls, each with the same message; any other
        // count means some callback skipped or repeated its report.
        assertEquals(Collections.nCopies(12, "请求数据失败!"), errors);
    }
}
