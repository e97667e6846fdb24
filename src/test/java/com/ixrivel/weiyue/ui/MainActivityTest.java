/*
 * Robolectric tests of MainActivity, reached through the real launch path from SplashActivity.
 * They cover the page strip and its colours, the drawer rows, the help overlay that appears once,
 * navigation by strip items, drawer rows, the server's title item, new intents and toolbar menu
 * items, and the handling of the menu and back keys. launch() keeps the ActivityController in a
 * field so that tests can later deliver new intents to the same instance.
 */
package com.ixrivel.weiyue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.base.BaseApplication;
import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.prefs.UserDataStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    /**
     * Set by launch(). Tests use it for newIntent calls on the running MainActivity.
     */
    private ActivityController<MainActivity> controller;

    /** Splash -> Main; waits for the server's title item in the strip. */
    private MainActivity launch() throws Exception {
        // Clears state, runs the splash screen for a second of idle time, then builds MainActivity
        // from the Intent the splash queued.
        TestSupport.freshStart();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idle(1000);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        // The strip gains a fifth child only after the server's title item loads, so waiting for 5
        // children means the load has finished.
        assertTrue(TestSupport.waitFor(() -> main.mLayoutTitle.getChildCount() == 5, 5000));
        return main;
    }

    /**
     * Reads the text colour of a drawer row's tv_tit, which tells the selected row (nav_back
     * colour) apart from the others (black).
     */
    private static int rowColour(MainActivity main, int row) {
        View view = main.mNavListView.getAdapter().getView(row, null, main.mNavListView);
        return ((TextView) view.findViewById(R.id.tv_tit)).getCurrentTextColor();
    }

    /** Runs the drawer's slide to its end (no frames drive it here). */
    private static void settle(MainActivity main) {
        // Twenty rounds of 50 ms idle time, each followed by computeScroll, give about a second of
        // simulated time so the slide can finish.
        for (int i = 0; i < 20; i++) {
            TestSupport.idle(50);
            main.mDrawerLayout.computeScroll();
        }
        TestSupport.idle(50);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchShowsPagesStripDrawerAndToggle() throws Exception {
        MainActivity main = launch();
        // The application records the current activity, and after launch that activity is this
        // one.
        assertEquals(main, ((BaseApplication) main.getApplication()).getCurrentActivity());
        assertEquals(4, main.mViewPager.getAdapter().getCount());
        assertEquals(5, main.mNavListView.getAdapter().getCount());
        assertEquals(main.getResources().getColor(R.drawable.nav_back), rowColour(main, 0));
        assertEquals(Color.BLACK, rowColour(main, 1));
        TextView first = (TextView) main.mLayoutTitle.getChildAt(0);
        assertEquals("首页", first.getText().toString());
        // The selected first strip item is yellow and the others are white, as shown for item 3.
        assertEquals(Color.YELLOW, first.getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) main.mLayoutTitle.getChildAt(3)).getCurrentTextColor());
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());
        // The JPush log shows both the init call for the app package and the onResume call for
        // MainActivity.
        String push = ShadowLog.getLogsForTag("JPush").toString();
        assertTrue(push.contains("init com.ixrivel.weiyue") && push.contains("onResume MainActivity"));
    }

    @Test
    public void helpOverlayStepsThroughItsPagesOnce() throws Exception {
        MainActivity main = launch();
        // On a first launch the overlay is visible. Two clicks step it to help pages 2 and 3 and
        // change the button text, and a third click hides it.
        assertEquals(View.VISIBLE, main.frame_relative.getVisibility());
        main.btCloseFrame.performClick();
        assertEquals(R.drawable.help_page_2, shadowOf(main.imgFrame.getDrawable()).getCreatedFromResId());
        main.btCloseFrame.performClick();
        assertEquals(R.drawable.help_page_3, shadowOf(main.imgFrame.getDrawable()).getCreatedFromResId());
        assertEquals("朕都知道了!", main.btCloseFrame.getText().toString());
        main.btCloseFrame.performClick();
        assertEquals(View.GONE, main.frame_relative.getVisibility());
        // A second instance shows no overlay, so having seen it is remembered beyond the first
        // activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.frame_relative.getVisibility());
    }

    @Test
    public void tabsRowsServerItemAndMenuNavigate() throws Exception {
        MainActivity main = launch();
        // Choosing strip item 2 moves the pager to page 2 and hides the strip. Returning to page 0
        // through imgPicture shows the strip again.
        main.mLayoutTitle.getChildAt(2).performClick();
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertEquals(View.GONE, main.mLayoutTitle.getVisibility());
        main.mDrawerLayout.openDrawer(Gravity.LEFT, false);
        // While the drawer is open the title is the app name. Choosing row 3 and letting the
        // drawer settle moves to page 3 and sets that page's title.
        assertEquals(main.getString(R.string.app_name), main.getTitle().toString());
        main.mNavListView.performItemClick(null, 3, 3);
        settle(main);
        assertEquals(3, main.mViewPager.getCurrentItem());
        assertEquals("视频", main.getTitle().toString());
        main.imgPicture.performClick();
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.mLayoutTitle.getVisibility());

        // Strip item 4 is the server's item. It opens WebActivity with a ShareContent under
        // "ListEntity", and drawer row 4 opens the same page URL.
        main.mLayoutTitle.getChildAt(4).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        ShareContent page = (ShareContent) web.getSerializableExtra("ListEntity");
        assertEquals("消息", page.getTitle());
        assertEquals("https://app.example:8080/page/title", page.getUrl());
        main.mNavListView.performItemClick(null, 4, 4);
        page = (ShareContent) nextStarted().getSerializableExtra("ListEntity");
        assertEquals("https://app.example:8080/page/title", page.getUrl());

        // A new Intent with "fuction" moves the pager to page 1, and one with "main" moves it back
        // to page 0.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("fuction", true));
        assertEquals(1, main.mViewPager.getCurrentItem());
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("main", true));
        assertEquals(0, main.mViewPager.getCurrentItem());

        // With no token, the publish item opens LoginActivity. Once a token is stored,
        // icon_regist_pub opens the profile.
        shadowOf(main).clickMenuItem(R.id.icon_publish);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserDataStore.getInstance(main).setIdToken("Bearer x");
        shadowOf(main).clickMenuItem(R.id.icon_regist_pub);
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Presses a key as the device sends it: down, then up. */
    private static void press(MainActivity main, int key) {
        // Sends the key-down event followed by the key-up event, so handlers that act on either
        // event see a complete press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    public void menuTogglesDrawerBackClosesItThenWarnsThenExits() throws Exception {
        MainActivity main = launch();
        // Builds a second activity so the test can check that the exit finishes every activity,
        // not only MainActivity.
        SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Menu opens the drawer and a second menu press closes it. The third press reopens it so
        // back can close it.
        press(main, KeyEvent.KEYCODE_MENU);
        settle(main);
        assertTrue(main.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        press(main, KeyEvent.KEYCODE_MENU);
        settle(main);
        assertTrue(!main.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        press(main, KeyEvent.KEYCODE_MENU);
        settle(main);
        // With the drawer open, back only closes the drawer and shows no toast.
        press(main, KeyEvent.KEYCODE_BACK);
        settle(main);
        assertTrue(!main.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        assertNull(ShadowToast.getTextOfLatestToast());
        // After 3 s of idle time, the first back press shows the press-again toast and leaves the
        // activity open.
        TestSupport.idle(3000);
        press(main, KeyEvent.KEYCODE_BACK);
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        // A second back press 500 ms later finishes both MainActivity and the other activity.
        TestSupport.idle(500);
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing() && other.isFinishing());
    }
}
