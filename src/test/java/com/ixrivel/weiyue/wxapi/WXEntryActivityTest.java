/*
 * Tests how WXEntryActivity handles WeChat's answers, starting each test from a fresh app state.
 * answer() builds the activity and hands it an auth response. With a logged-in user, a good code
 * makes the activity close and store an openID, which then shows in the profile's invite link.
 * Cancel, denial, failure and a share's answer all close at once. A code with no login gives a
 * "登录过期" toast and the login screen. An empty code gives a "缺少code" toast and leaves the openID
 * empty.
 */
package com.ixrivel.weiyue.wxapi;

import static com.ixrivel.weiyue.ui.LoginActivityTest.*;
import static org.junit.Assert.*;

import android.view.View;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.ui.AboutUsActivity;
import com.ixrivel.weiyue.ui.FuctionWebActivity;
import com.ixrivel.weiyue.ui.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
    }

    /** Hands WeChat's answer to a new WXEntryActivity as the SDK does; answers the activity. */
    static WXEntryActivity answer(int errCode, String code) {
        // setup() takes the activity through create, start and resume before the response arrives,
        // as when the SDK calls in.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        wx.onResp(resp);
        return wx;
    }

    @Test
    public void anAuthCodeBindsWeChatAndCloses() throws Exception {
        logIn("13800000004", "weiyue2024");
        WXEntryActivity wx = answer(BaseResp.ErrCode.ERR_OK, "wx-auth-code");
        // Binding completes asynchronously, so finishing is polled for up to 8 seconds instead of
        // checked at once.
        assertTrue(TestSupport.waitFor(wx::isFinishing, 8000));
        String openId = store().getOpenID();
        // The openID is passed as the failure message so a mismatch shows the stored value: "o"
        // followed by 27 lowercase hex digits.
        assertTrue(openId, openId.matches("o[0-9a-f]{27}"));

        AboutUsActivity profile = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Once WeChat is bound, the profile hides its WeChat row, and the invite link carries the
        // user id and the openID.
        assertEquals(View.GONE, profile.findViewById(R.id.layout_wechat).getVisibility());
        profile.findViewById(R.id.layout_yaoqing).performClick();
        assertEquals(" http://app.server.example/app/invite.php?id=4&jtime=" + openId,
                assertStarted(profile, FuctionWebActivity.class).getStringExtra("url"));
    }

    @Test
    public void cancelDenialAndErrorsClose() throws Exception {
        // These answers finish synchronously, with no waiting needed.
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
        assertTrue(answer(BaseResp.ErrCode.ERR_SENT_FAILED, null).isFinishing());
        WXEntryActivity shared = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A share response's error code defaults to 0, the same as ERR_OK, yet it closes without
        // being treated as a login.
        shared.onResp(new SendMessageToWX.Resp()); // a share's answer, code 0
        assertTrue(shared.isFinishing());
        // No one is logged in yet here, so a good code ends in the expiry toast and a start of
        // LoginActivity.
        WXEntryActivity expired = answer(BaseResp.ErrCode.ERR_OK, "wx-auth-code");
        assertTrue(TestSupport.waitFor(expired::isFinishing, 8000));
        assertEquals("登录过期,请重新登录!", ShadowToast.getTextOfLatestToast());
        assertStarted(expired, LoginActivity.class);

        logIn("13800000004", "weiyue2024");
        WXEntryActivity noCode = answer(BaseResp.ErrCode.ERR_OK, "");
        assertTrue(TestSupport.waitFor(noCode::isFinishing, 8000));
        assertEquals("缺少code", ShadowToast.getTextOfLatestToast());
        // After the "缺少code" toast, the openID is still the empty string, so nothing was bound.
        assertEquals("", store().getOpenID());
    }
}
