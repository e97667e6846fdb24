/*
 * Robolectric tests of LoginActivity against the server: a successful login stores the user, each
 * input rule shows its toast before any request is sent, failed logins save nothing, and the
 * register, forget and back controls open their pages. It also provides the static helpers logIn,
 * store and assertStarted, which the other UI tests import. Each test starts from
 * TestSupport.freshStart() and stops loading afterwards.
 */
package com.ixrivel.weiyue.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.feed.FeedActionHelper;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.prefs.UserInfo;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    /** Logs in through LoginActivity; answers the activity it started. */
    public static Intent logIn(String tel, String psw) throws Exception {
        // Fills in the fields of a new LoginActivity and clicks login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mTel.setText(tel);
        login.mPsw.setText(psw);
        login.mLogin.performClick();
        // Waits up to 8 s for either a started activity or any toast. peek leaves the Intent
        // queued, so the get below can still take it. If the login failed, the get returns null.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null, 8000);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Returns the UserDataStore instance for the application context, which is the state that
     * every activity in these tests shares.
     */
    public static UserDataStore store() {
        return UserDataStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes the next started activity off the queue, asserts its class and returns the Intent so
     * the caller can check its extras. If nothing was started, next is null and the call throws.
     */
    public static Intent assertStarted(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
    }

    @Test
    public void loginStoresTheUserAndOpensMain() throws Exception {
        Intent next = logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserInfo user = store().getUser();
        // The stored token is "Bearer " followed by word characters. The exact value comes from
        // the server and is not fixed.
        assertTrue(user.idToken.matches("Bearer \\w+"));
        assertEquals("小明", user.name);
        assertEquals("https://app.example:8080/files/red.png", user.head);
        // A fresh login stores an empty openID, not null.
        assertEquals("", user.openID);
        assertTrue(store().isFirstLoginSucceed());
    }

    @Test
    public void eachInputCheckToastsAndSendsNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The cases are an empty phone number, an empty password, a 5-character password and a
        // 17-character password. The last two both fall outside 6 to 16 and share one toast.
        String[][] cases = {{"", "123456"}, {"13800000001", ""}, {"13800000001", "12345"}, {"13800000001", "12345678901234567"}};
        int[] toasts = {R.string.p_input_tel, R.string.p_input_psw, R.string.input_between_6_16, R.string.input_between_6_16};
        for (int i = 0; i < cases.length; i++) {
            login.mTel.setText(cases[i][0]);
            login.mPsw.setText(cases[i][1]);
            login.mLogin.performClick();
            assertEquals(login.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        // No progress dialog appeared and nothing started even after 500 ms of idle time, so none
        // of these cases reached the network.
        assertNull(ShadowDialog.getLatestDialog());
        TestSupport.idle(500);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() throws Exception {
        Intent next = logIn("13800000001", "1234567");
        assertNull(next);
        assertEquals("手机号或密码错误!", ShadowToast.getTextOfLatestToast());
        // The progress dialog was shown for the request and then dismissed after the error toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(store().getIdToken());

        // an answer that lacks a key fails the login and saves nothing
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Calls the callback directly with an answer that has only id and phone. The login fails
        // with a toast and saves nothing.
        new LoginResponseCallback(login).onSuccess(new JSONObject("{\"id\":1,\"phone\":\"13800000001\"}"));
        assertEquals("登入失败!", ShadowToast.getTextOfLatestToast());
        assertNull(store().getIdToken());
        // The first-login flag stays unset and the activity stays open.
        assertFalse(store().isFirstLoginSucceed() || login.isFinishing());
    }

    @Test
    public void registerForgetAndBackOpenTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", login.mTitle.getText().toString());
        login.findViewById(R.id.btn_login_rg).performClick();
        // The register and forget controls each open FuctionWebActivity with their page URL.
        assertEquals("http://app.example/app/register.php", assertStarted(login, FuctionWebActivity.class).getStringExtra("url"));
        login.findViewById(R.id.tv_login_fg).performClick();
        assertEquals("http://app.example/app/forget.php", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        // The back button starts MainActivity and finishes the login screen.
        login.findViewById(R.id.lbtn).performClick();
        assertStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }
}
