/*
 * Checks one video tab of the videos page. The test opens the page, selects the fourth tab and
 * waits up to 10 seconds for four videos plus the footer. It checks the first row's bound texts,
 * and that tapping that row starts an activity flagged as a video for that article. A null load
 * result must then show the "没有数据" error view.
 */
package com.ixrivel.weiyue.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.bean.NewsArticle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideosTabsTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    /**
     * Reads the text of the row's TextView with the given id. It throws ClassCastException if that
     * view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabListsItsOwnVideosAndTapOpensTheVideo() throws Exception {
        VideosContainerFragment c = (VideosContainerFragment) ArticleTabsTest.openPage(3);
        // tab 3 (影视) is category code 1 (热点 in the seed)
        VideosListFragment page = (VideosListFragment) ArticleTabsTest.selectTab(c, c.mViewPager, c.mSmartTabLayout, 3);
        ListView list = page.mListView;
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 5, 10000)); // 4 and the footer
        for (int i = 0; i < 4; i++) {
            assertTrue(((NewsArticle) list.getAdapter().getItem(i)).getTitle().startsWith("热点视频"));
        }
        // Builds a fresh row from the adapter, so the bound texts can be read without laying out
        // the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("热点视频 第4期", text(row, R.id.item_title_txt));
        assertEquals("2024-05-04", text(row, R.id.item_date_txt));
        // Only the format is fixed: "阅读量:" followed by one or more digits, whatever the count is.
        assertTrue(text(row, R.id.item_read_count).matches("阅读量:\\d+"));

        ArticleTabsTest.click(list, 0);
        // The peek leaves the started intent queued, and its "type" extra must be true for a
        // video.
        assertTrue(shadowOf(page.getActivity()).peekNextStartedActivity().getBooleanExtra("type", false));
        NewsArticle opened = (NewsArticle) ArticleTabsTest.openedPage(page);
        assertEquals("热点视频 第4期", opened.getTitle());
        assertTrue(opened.getUrl().endsWith("/page/videos/3004"));

        page.onNoticeLoaded(null); // no page at all: the error view
        assertEquals("没有数据", ((TextView) ((ViewGroup) page.mSwipeRefreshLayout.getParent()).getChildAt(0)).getText().toString());
    }
}
