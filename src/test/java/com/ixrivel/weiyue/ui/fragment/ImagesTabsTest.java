/*
 * Checks one picture tab of the pictures page from start to finish. The test opens the page,
 * switches to the second tab and waits for the list to load. It then checks the titles and the
 * picture sizes, and how tall a row's image is drawn. Tapping a row must open that picture's page,
 * and a null load result must swap the list for the "没有数据" error view.
 */
package com.ixrivel.weiyue.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.bean.FocusItem;
import com.ixrivel.weiyue.pla.PLAImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagesTabsTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    @Test
    public void tabListsItsOwnPicturesSizedToEachAndTapOpensIt() throws Exception {
        ImagesContainerFragment c = (ImagesContainerFragment) ArticleTabsTest.openPage(2);
        // tab 1 (风景) is category code 2 (科技 in the seed)
        ImagesListFragment page = (ImagesListFragment) ArticleTabsTest.selectTab(c, c.mViewPager, c.mSmartTabLayout, 1);
        ListView list = page.mListView;
        // The rows arrive from an asynchronous load, so the count is polled for up to 30 seconds
        // rather than read once.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 6, 30000)); // 5 and the footer
        for (int i = 0; i < 5; i++) {
            assertTrue(((FocusItem) list.getAdapter().getItem(i)).getTitle().startsWith("科技图集"));
        }
        // sizes read off the main thread: grass.png is 320x240, violet.png 240x360
        FocusItem wide = (FocusItem) list.getAdapter().getItem(0);
        FocusItem tall = (FocusItem) list.getAdapter().getItem(2);
        assertEquals(320, wide.getWidth());
        assertEquals(240, wide.getHeight());
        assertEquals(240, tall.getWidth());
        assertEquals(360, tall.getHeight());
        PLAImageView image = list.getAdapter().getView(2, null, list).findViewById(R.id.imgId);
        // The image is measured at an exact width of 480 with no height limit, so it must keep the
        // picture's aspect ratio: 360 × 480 / 240 = 720.
        image.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(720, image.getMeasuredHeight());

        ArticleTabsTest.click(list, 2);
        // The opened page must carry the tapped row's item, which is matched here by title and by
        // the end of its URL.
        FocusItem opened = (FocusItem) ArticleTabsTest.openedPage(page);
        assertEquals(tall.getTitle(), opened.getTitle());
        assertTrue(opened.getUrl().endsWith("/page/pictures/2011"));

        page.onInfoLoaded(null); // no page at all: the error view
        // The error view is found as the first child of the swipe layout's parent, so it sits in
        // front of the list.
        assertEquals("没有数据", ((TextView) ((ViewGroup) page.mSwipeRefreshLayout.getParent()).getChildAt(0)).getText().toString());
    }
}
