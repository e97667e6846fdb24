/*
 * Robolectric tests of the settings screen. Each test starts fresh and logs in the fixed account.
 * The first test reaches settings from the profile list and checks the version label, the password
 * link and the update-check toast. The second checks that exit clears the stored token and open id
 * and returns to login.
 */
package com.ixrivel.weiyue.ui;

import static com.ixrivel.weiyue.ui.LoginActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
        // logIn, store and assertStarted come from the static import of LoginActivityTest. Logging
        // in first leaves a stored token for the exit test to clear.
        logIn("13800000001", "123456");
    }

    @Test
    public void settingsRowOpensSettingsWithVersionPasswordPageAndUpdateCheck() throws Exception {
        AboutUsActivity profile = AboutUsActivityTest.profile();
        // Row position 6 with id 6 is the settings row; the next line asserts that it starts
        // SettingActivity.
        profile.mListView.performItemClick(null, 6, 6);
        Intent open = assertStarted(profile, SettingActivity.class);
        // Replays the intent the profile screen started, so settings is built with whatever extras
        // the row click set.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertEquals("当前版本V1.0", settings.mVersion.getText().toString());
        settings.lyChangePassward.performClick();
        assertEquals("http://app.example/account/forget.php", assertStarted(settings, FuctionWebActivity.class).getStringExtra("url"));
        settings.lyUpVserdion.performClick();
        String latest = settings.getString(R.string.latest_version);
        // The update check finishes asynchronously, so the test polls for up to 5 s until the
        // latest toast equals the latest-version string.
        assertTrue(TestSupport.waitFor(() -> latest.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void exitForgetsTheUserAndOpensLogin() throws Exception {
        // Setting an open id first makes the null check after exit prove that exit cleared it.
        store().setOpenID("obound");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.lyExit.performClick();
        assertNull(store().getIdToken());
        assertNull(store().getOpenID());
        assertStarted(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
    }
}
