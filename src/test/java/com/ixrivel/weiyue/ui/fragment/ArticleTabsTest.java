/*
 * Robolectric tests of the article list pages inside MainActivity. Each test opens a page from the
 * title bar, taps a category tab in the container's SmartTabLayout and waits for the list to fill
 * from the test server. They then check category filtering, the auto-advancing banner, row view
 * types and view reuse, load-more and refresh, and the offline and error views with retry. Pages
 * are found by the "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives
 * each page. openedPage replays the started intent to check that WebActivity loads the entry's
 * url.
 */
package com.ixrivel.weiyue.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.bean.Article;
import com.ixrivel.weiyue.bean.ArticleListResult;
import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.smartlayout.SmartTabLayout;
import com.ixrivel.weiyue.ui.MainActivity;
import com.ixrivel.weiyue.ui.WebActivity;
import com.ixrivel.weiyue.widgets.ImageContainerLayout;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleTabsTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    /** Starts Main and picks one of its pages (0 home, 1 articles, 2 images, 3 videos) from the title bar. */
    static Fragment openPage(int page) {
        // The class has no @Before, so every openPage call resets state itself before building
        // Main.
        TestSupport.freshStart();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_title)).getChildAt(page).performClick();
        TestSupport.idle(300); // the pages' first loads go out before a tab is picked
        // For page 1 the tag is "android:switcher:" + viewPager id + ":1". The lookup gives null
        // if that page was never created.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
    }

    /** Taps a category tab and gives back that tab's list page once its first load is due. */
    static Fragment selectTab(Fragment container, ViewPager pager, SmartTabLayout tabs, int tab) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        // Lets the tab page's first load go out; callers still wait separately for rows to arrive.
        TestSupport.idle(300);
        assertEquals(tab, pager.getCurrentItem());
        // The tab pages are nested in the container fragment, so they live in its child fragment
        // manager.
        return container.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
    }

    /** The page WebActivity was started with, after checking it loads that entry's url. */
    static ShareContent openedPage(Fragment page) {
        // A click must already have started an activity; otherwise intent is null here. The call
        // also consumes that start.
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        ShareContent entry = (ShareContent) intent.getSerializableExtra("ListEntity");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // WebActivity's web view has the id shareWeb; it must load exactly the entry's url.
        assertEquals(entry.getUrl(), shadowOf((WebView) web.findViewById(R.id.shareWeb)).getLastLoadedUrl());
        return entry;
    }

    static void click(ListView list, int position) {
        // Builds the row view for the position and passes the position as both position and id.
        // Because the banner header is row 0, click(list, 2) opens adapter item 1.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private ArticleListFragment articleTab(int tab) throws Exception {
        ArticleContainerFragement c = (ArticleContainerFragement) openPage(1);
        ArticleListFragment page = (ArticleListFragment) selectTab(c, c.mViewPager, c.mSmartTabLayout, tab);
        // The first load is asynchronous, so the helper waits up to 10 s for any rows.
        assertTrue(TestSupport.waitFor(() -> page.listAdapter.getCount() > 0, 10000));
        return page;
    }

    private static String title(ArticleListFragment page, int i) {
        return ((Article) page.listAdapter.getItem(i)).getTitle();
    }

    @Test
    public void tabListsItsOwnCategoryAndRowOpensTheArticle() throws Exception {
        // tab 2 (社会) is category code 6 (健康 in the seed)
        ArticleListFragment page = articleTab(2);
        // This tab holds four items, each titled with the same prefix, so no other category's
        // items leak in.
        assertEquals(4, page.listAdapter.getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(title(page, i).startsWith("健康资讯"));
        }
        click(page.mListView, 2); // the banner header is row 0
        ShareContent opened = openedPage(page);
        assertEquals(title(page, 1), opened.getTitle());
        assertTrue(opened.getUrl().endsWith("/page/articles/1048"));
    }

    @Test
    public void bannerFromSecondGroupListFromFirstAndRowKinds() throws Exception {
        ArticleListFragment page = articleTab(0);
        // The first page of tab 0 holds 20 items, newest first, starting at issue 25.
        assertEquals(20, page.listAdapter.getCount());
        assertEquals("热点资讯 第25期", title(page, 0));
        // the banner: the five newest with pictures, its title and "i/N", moving on by itself
        assertEquals(5, page.bannerAdapter.getCount());
        assertEquals("1/5", page.pageIndexText.getText().toString());
        assertEquals("热点资讯 第24期", page.bannerTitleText.getText().toString());
        // 3.1 s covers one auto-advance: the index moves from 1/5 to 2/5, and the title from issue
        // 24 to issue 23.
        TestSupport.idle(3100);
        assertEquals("2/5", page.pageIndexText.getText().toString());
        assertEquals("热点资讯 第23期", page.bannerTitleText.getText().toString());
        // Tapping the second banner page opens that entry, issue 23.
        page.bannerPager.getChildAt(1).performClick();
        assertEquals("热点资讯 第23期", openedPage(page).getTitle());

        // no picture or one: the one-picture row; three (marked "array"): the three-picture row
        ListView list = page.mListView;
        // Type 0 is the one-picture row and type 1 the three-picture row; item 1, issue 24, is the
        // only type 1 among these.
        assertEquals(0, page.listAdapter.getItemViewType(0));
        assertEquals(0, page.listAdapter.getItemViewType(2));
        assertEquals(1, page.listAdapter.getItemViewType(1));
        View one = page.listAdapter.getView(2, null, list);
        assertEquals("热点资讯 第23期", ((TextView) one.findViewById(R.id.title)).getText().toString());
        ImageView thumbnail = one.findViewById(R.id.thumbnail);
        assertTrue(TestSupport.waitFor(() -> thumbnail.getDrawable() != null
                && shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != R.drawable.ic_stub, 10000)); // its picture
        // Rebinding the row to an article with no picture resets the thumbnail to ic_stub, so a
        // reused row does not keep the previous picture.
        page.listAdapter.getView(0, one, list); // the row taken again for an article with no picture
        assertEquals(R.drawable.ic_stub, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        View three = page.listAdapter.getView(1, null, list);
        assertEquals("热点资讯 第24期", ((TextView) three.findViewById(R.id.article_images_title)).getText().toString());
        ViewGroup pictures = three.findViewById(R.id.image_container_layout);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(3, pictures.getChildCount());
        page.listAdapter.getView(1, three, list); // bound again, the row keeps only its own image views
        // imageViews is private, so reflection reads it; the count stays at 3 after rebinding,
        // showing that binding does not add more views.
        Field views = ImageContainerLayout.class.getDeclaredField("imageViews");
        views.setAccessible(true);
        assertEquals(3, ((java.util.List<?>) views.get(pictures)).size());

        // a result whose list group has no items changes nothing
        ArticleListResult banner = new ArticleListResult();
        banner.setLists(new java.util.ArrayList<>(page.listAdapter.getDataList()));
        // Index 0 is the list group and index 1 the banner group. With the list group empty, the
        // list keeps its 20 items even though the banner group has items.
        page.onListLoaded(Arrays.asList(new ArticleListResult(), banner));
        assertEquals(20, page.listAdapter.getCount());
    }

    @Test
    public void loadMoreAppendsAndRefreshStartsOver() throws Exception {
        ArticleListFragment page = articleTab(0);
        ListView list = page.mListView;
        page.mListView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // First visible 14 plus 6 visible reaches the list's total count, so the end is in view.
        page.mListView.onScroll(list, list.getCount() - 6, 6, list.getCount()); // the end comes into view
        page.mListView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // the finger lifts
        // The next page adds 5 items, 20 + 5 = 25. They append at index 20 starting with issue 5,
        // and index 0 stays issue 25.
        assertTrue(TestSupport.waitFor(() -> page.listAdapter.getCount() == 25, 10000));
        assertEquals("热点资讯 第5期", title(page, 20));
        assertEquals("热点资讯 第25期", title(page, 0));
        // Refresh starts again from the first page, so the list drops back to 20.
        page.onRefresh();
        assertTrue(TestSupport.waitFor(() -> page.listAdapter.getCount() == 20, 10000));
    }

    @Test
    public void offlineViewThenErrorViewEachRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored later.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the page see no connection before it first loads.
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticleContainerFragement c = (ArticleContainerFragement) openPage(1);
        ArticleListFragment page = (ArticleListFragment) selectTab(c, c.mViewPager, c.mSmartTabLayout, 0);
        // The offline or error text is inserted as the first child of the swipe layout's parent,
        // and the swipe layout is hidden.
        ViewGroup root = (ViewGroup) page.mSwipeRefreshLayout.getParent();
        TextView offline = (TextView) root.getChildAt(0);
        assertEquals("网络不可用，点击重试", offline.getText().toString());
        assertEquals(View.GONE, page.mSwipeRefreshLayout.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Tapping the offline text retries once the network is back.
        offline.performClick();
        assertTrue(TestSupport.waitFor(() -> page.listAdapter.getCount() == 20, 10000));
        assertEquals(View.VISIBLE, page.mSwipeRefreshLayout.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(null);
        // A refresh with no network shows the request-failure text rather than the offline text.
        // idle(100) lets that failure arrive first.
        page.onRefresh();
        TestSupport.idle(100);
        TextView error = (TextView) root.getChildAt(0);
        assertEquals("请求数据失败!", error.getText().toString());
        shadowOf(cm).setActiveNetworkInfo(online);
        error.performClick();
        // Retrying from the error view makes the list visible again.
        assertTrue(TestSupport.waitFor(() -> page.mSwipeRefreshLayout.getVisibility() == View.VISIBLE, 10000));
    }
}
