/*
 * Drives the push receiver with JPush broadcasts. A "received" notification must start nothing. An
 * "opened" one must start WebActivity with a ShareContent under "ListEntity", which holds the
 * title and the first image taken from the nested JSON extra. Building WebActivity from that same
 * intent must load the pushed link into its WebView. Pressing back must then start MainActivity
 * and finish the page.
 */
package com.ixrivel.weiyue.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.ui.MainActivity;
import com.ixrivel.weiyue.ui.WebActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    /**
     * This link and the picture are written into EXTRA and are also the values the assertions
     * expect back.
     */
    static final String LINK = "https://app.example:8080/page/push";
    static final String PICTURE = "https://app.example:8080/files/sky.png";
    /** {"extra": "{title, link, imgURL}"} */
    static final String EXTRA = "{\"extra\":\"{\\\"title\\\":\\\"推送标题\\\",\\\"link\\\":\\\"" + LINK
            + "\\\",\\\"imgURL\\\":\\\"{\\\\\\\"imglist\\\\\\\":[\\\\\\\"" + PICTURE + "\\\\\\\"]}\\\"}\"}";

    /**
     * Setting the app's package as both category and package keeps the broadcast to the app
     * itself. The short idle lets the receiver run before the caller checks for started
     * activities.
     */
    private static void push(Application app, String action) {
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, EXTRA));
        TestSupport.idle(100);
    }

    @Test
    public void openedNotificationOpensItsPageAndBackGoesToMain() {
        TestSupport.freshStart();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        assertNull(shadowApp.peekNextStartedActivity());

        push(app, JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Getting the intent, rather than peeking, takes it off the queue, so the later get sees
        // only the activity that back starts.
        Intent opened = shadowApp.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        ShareContent page = (ShareContent) opened.getSerializableExtra("ListEntity");
        assertEquals("推送标题", page.getTitle());
        // The picture is the only entry of "imglist", a JSON string nested inside "imgURL", which
        // is itself inside the "extra" string.
        assertEquals(PICTURE, page.getImages().get(0));

        // The activity is started with the very intent the receiver produced, as the system would
        // start it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals(LINK, shadowOf((android.webkit.WebView) web.findViewById(R.id.shareWeb)).getLastLoadedUrl());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }
}
