package com.ixrivel.weiyue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.base.BaseApplication;
import com.ixrivel.weiyue.bean.ShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    /** Splash -> Main as the launcher runs it; waits for the server's title item in the strip. */
    private MainActivity launch() throws Exception {
        TestSupport.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idle(1000);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        LinearLayout strip = main.findViewById(R.id.ll_title);
        assertTrue(TestSupport.waitFor(() -> strip.getChildCount() == 5, 5000));
        return main;
    }

    private static int rowColour(MainActivity main, int row) {
        ListView drawer = main.findViewById(R.id.listView);
        View view = drawer.getAdapter().getView(row, null, drawer);
        return ((TextView) view.findViewById(R.id.tv_tit)).getCurrentTextColor();
    }

    /** Runs the drawer's slide to its end (Robolectric draws no frames to drive it). */
    private static void settle(DrawerLayout drawerLayout) {
        for (int i = 0; i < 20; i++) {
            TestSupport.idle(50);
            drawerLayout.computeScroll();
        }
        TestSupport.idle(50);
    }

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchShowsPagesStripDrawerAndToggle() throws Exception {
        MainActivity main = launch();
        assertEquals(main, ((BaseApplication) main.getApplication()).getCurrentActivity());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(5, ((ListView) main.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(main.getResources().getColor(R.drawable.nav_back), rowColour(main, 0));
        assertEquals(Color.BLACK, rowColour(main, 1));
        LinearLayout strip = main.findViewById(R.id.ll_title);
        String[] names = main.getResources().getStringArray(R.array.navigation_list);
        for (int i = 0; i < 4; i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            assertEquals(names[i], tab.getText().toString());
            assertEquals(Color.parseColor(i == 0 ? "#FFFF00" : "#ffffff"), tab.getCurrentTextColor());
        }
        assertEquals("消息", ((TextView) strip.getChildAt(4)).getText().toString());
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());
    }

    @Test
    public void helpOverlayStepsThroughItsPagesOnce() throws Exception {
        MainActivity main = launch();
        View frame = main.findViewById(R.id.framelayout);
        Button close = main.findViewById(R.id.bt_close_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        close.performClick();
        assertEquals(R.drawable.help_page_2, shadowOf(main.imgFrame.getDrawable()).getCreatedFromResId());
        close.performClick();
        assertEquals(R.drawable.help_page_3, shadowOf(main.imgFrame.getDrawable()).getCreatedFromResId());
        assertEquals("朕都知道了!", close.getText().toString());
        close.performClick();
        assertEquals(View.GONE, frame.getVisibility());
        // the next start shows it no more
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.framelayout).getVisibility());
    }

    @Test
    public void drawerRowsTabsAndServerItemNavigate() throws Exception {
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.viewPager);
        LinearLayout strip = main.findViewById(R.id.ll_title);
        ListView drawer = main.findViewById(R.id.listView);
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);

        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, strip.getVisibility());
        drawerLayout.openDrawer(Gravity.LEFT, false);
        assertEquals(main.getString(R.string.app_name), main.getTitle().toString());
        drawer.performItemClick(null, 3, 3);
        settle(drawerLayout);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("视频", main.getTitle().toString());
        assertEquals(main.getResources().getColor(R.drawable.nav_tag), rowColour(main, 3));
        main.findViewById(R.id.img_picture).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, strip.getVisibility());

        strip.getChildAt(4).performClick();
        ShareContent page = (ShareContent) nextStarted().getSerializableExtra("ListEntity");
        assertEquals("消息", page.getTitle());
        assertEquals("http://app.example:8080/page/title", page.getUrl());
        drawer.performItemClick(null, 4, 4);
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example:8080/page/title", ((ShareContent) web.getSerializableExtra("ListEntity")).getUrl());

        controller.newIntent(new Intent(main, MainActivity.class).putExtra("fuction", true));
        assertEquals(1, pager.getCurrentItem());
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("main", true));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void menuOpensLoginUntilATokenIsStored() throws Exception {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.icon_publish);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        com.ixrivel.weiyue.prefs.UserDataStore.getInstance(main).setIdToken("Bearer x");
        shadowOf(main).clickMenuItem(R.id.icon_regist_pub);
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.icon_publish);
        assertEquals(PublishActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuOpensDrawerBackClosesItThenWarnsThenExits() throws Exception {
        MainActivity main = launch();
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.LEFT));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        settle(drawerLayout);
        assertTrue(!drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        TestSupport.idle(3000);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        TestSupport.idle(500);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }
}
