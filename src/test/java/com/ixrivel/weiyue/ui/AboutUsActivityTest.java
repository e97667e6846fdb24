/*
 * Robolectric tests of AboutUsActivity, the profile screen: opening it from MainActivity's menu
 * after a login, the sign button adding points and then refusing a repeat, clearing a refused
 * token, and menu rows that either open web pages or first send an auth request. Each test starts
 * from TestSupport.freshStart() and ends with TestSupport.stopLoading(). The helpers logIn, store
 * and assertStarted are imported statically from LoginActivityTest. Loads that finish later are
 * awaited with TestSupport.waitFor, which polls a condition for up to the given number of
 * milliseconds.
 */
package com.ixrivel.weiyue.ui;

import static com.ixrivel.weiyue.ui.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
    }

    /**
     * Returns the resource id that the view's drawable was created from, read through the
     * Robolectric shadow, so tests can compare icon states as plain ints.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a profile with no extras and waits until the total no longer reads "0", which shows
     * that the server data has arrived.
     */
    static AboutUsActivity profile() throws Exception {
        AboutUsActivity profile = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The waitFor result is ignored, so on a timeout the activity is still returned and the
        // caller's own asserts are the ones that fail.
        TestSupport.waitFor(() -> !"0".equals(profile.mTotal.getText().toString()), 5000);
        return profile;
    }

    @Test
    public void profileFromTheMenuShowsTheUserAndSignsIn() throws Exception {
        // logIn returns the Intent that LoginActivity started, so MainActivity is built from that
        // Intent just as it would be after a real login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000001", "123456")).setup().get();
        shadowOf(main).clickMenuItem(R.id.icon_regist_pub);
        // Builds the profile from the Intent that the menu click queued, so it carries whatever
        // extras MainActivity put on it.
        AboutUsActivity profile = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The logged-in user starts at 560 points, and one sign adds 20: 560 + 20 = 580, which
        // matches the "+20" shown in the toast's custom rank_points view.
        assertTrue(TestSupport.waitFor(() -> "560".equals(profile.mTotal.getText().toString()), 5000));
        assertEquals("200", profile.mMoney.getText().toString());
        assertEquals("小明", profile.mUserName.getText().toString());
        assertEquals(View.GONE, profile.mLayoutWechat.getVisibility());
        assertEquals(R.drawable.icon_sign, icon(profile.mImgeSign));

        profile.mImgeSign.performClick();
        assertTrue(TestSupport.waitFor(() -> "580".equals(profile.mTotal.getText().toString()), 5000));
        assertEquals("+20", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.rank_points)).getText().toString());
        assertEquals(R.drawable.message_like, icon(profile.mImgeSign));

        // A second, freshly built profile reloads from the server. It shows 580 and the
        // activity_signed icon, so the sign is kept on the server and not just in the first
        // instance.
        AboutUsActivity again = profile();
        assertEquals("580", again.mTotal.getText().toString());
        assertEquals(R.drawable.activity_signed, icon(again.mImgeSign));
        Thread.sleep(1000); // the sign button ignores a second tap within a second
        again.mImgeSign.performClick();
        assertTrue(TestSupport.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The left button finishes its own instance only. The first instance is closed separately,
        // with a back key-down event.
        again.mLbtn.performClick();
        assertTrue(again.isFinishing());
        profile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aRefusedTokenIsClearedAndLoginOpens() throws Exception {
        // The server refuses this token, so loading the profile must fail authentication.
        store().setIdToken("Bearer expired");
        AboutUsActivity profile = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // On refusal the activity finishes, starts LoginActivity and drops the stored token.
        assertTrue(TestSupport.waitFor(profile::isFinishing, 5000));
        assertStarted(profile, LoginActivity.class);
        assertNull(store().getIdToken());
    }

    @Test
    public void menuRowsOpenTheirPagesOrAskWeChatFirst() throws Exception {
        logIn("13800000001", "123456");
        AboutUsActivity profile = profile();
        // Checks that row 6 is the settings row, which pins the adapter order that the clicks
        // below rely on when they click rows by position.
        View row = profile.mListView.getAdapter().getView(6, null, profile.mListView);
        assertEquals("设置", ((TextView) row.findViewById(R.id.titled_holder_view_title)).getText().toString());
        ArrayList<Object> sent = new ArrayList<>();
        // A dynamic proxy stands in for IWXAPI and records every sendReq argument in sent, so the
        // tests can see auth requests without a real client app.
        profile.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> "sendReq".equals(method.getName()) && sent.add(args[0]));

        // Row 0 opens the task page in-app (isOut false). Because no openID is stored yet, the URL
        // ends with an empty jtime value.
        profile.mListView.performItemClick(null, 0, 0);
        Intent task = assertStarted(profile, FuctionWebActivity.class);
        assertEquals("系统任务", task.getStringExtra("title"));
        assertEquals("http://app.example/weiApp/task.php1&jtime=", task.getStringExtra("url"));
        assertFalse(task.getBooleanExtra("isOut", true));

        // Row 4 with no openID starts nothing and sends one SendAuth.Req with the userinfo scope.
        // The invite layout shows a bind-first toast in the same state.
        profile.mListView.performItemClick(null, 4, 4);
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        profile.mLayout_yaoqing.performClick();
        assertEquals("请先绑定微信!", ShadowToast.getTextOfLatestToast());

        // Once an openID is stored, row 4 opens its page with the openID appended and isOut true.
        // sent still holds one request, so no second auth request was sent.
        store().setOpenID("obound");
        profile.mListView.performItemClick(null, 4, 4);
        Intent cash = shadowOf(profile).getNextStartedActivity();
        assertEquals("http://app.example/weiApp/focus.php1&jtime=obound", cash.getStringExtra("url"));
        assertTrue(cash.getBooleanExtra("isOut", false));
        assertEquals(1, sent.size());
    }
}
