/*
 * Checks the launch path. SplashActivity, after a second of idle time, starts MainActivity, whose
 * ViewPager has four pages and whose drawer lists, in order, the titles from the navigation_list
 * string array.
 */
package com.ixrivel.weiyue.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.bean.NavItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    @Test
    public void splashLeadsToMainWithItsPagesAndDrawer() throws Exception {
        TestSupport.freshStart();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets a second of idle time pass so the splash screen can queue its next activity before
        // it is read.
        TestSupport.idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Builds MainActivity from the exact Intent the splash queued.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        ListView drawer = main.findViewById(R.id.listView);
        String[] names = main.getResources().getStringArray(R.array.navigation_list);
        // Compares the first names.length drawer items, position by position, with the string
        // array through each NavItem's title.
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((NavItem) drawer.getAdapter().getItem(i)).getTitle());
        }
    }
}
