/*
 * Robolectric tests of the home feed, a HomeListFragment inside MainActivity's
 * HomeContainerFragement, and of the screens it opens: post detail with comments, reward detail,
 * comment editor and image viewer. Each test starts fresh with an empty saved UserInfo, that is
 * logged out. login() authenticates through ApiClient and saves the user id and bearer token.
 * openFeed stores the activity controller in main and the fragment in feed. openFromFeed reuses
 * them and keeps the started intent in tapped, so that a result can later be delivered back to
 * Main.
 */
package com.ixrivel.weiyue.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.feed.FeedActionHelper;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.prefs.UserInfo;
import com.ixrivel.weiyue.ui.*;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
        // An empty UserInfo leaves each test logged out, which the like test relies on when it
        // expects the login prompt.
        UserDataStore.getInstance(app()).saveUser(new UserInfo());
    }

    /** Logs in as LoginActivity does. */
    static void login(String phone, String psw) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("username", phone);
        p.put("password", psw);
        JSONObject[] r = new JSONObject[1];
        // postJson answers asynchronously. onError leaves r[0] null, so a failed login shows up as
        // await timing out after 10 s.
        ApiClient.postJson(app(), "https://app.example:8080/api/authenticate", p, new JsonResponseListener() {
            public void onSuccess(Object o) { r[0] = (JSONObject) o; }
            public void onError(VolleyError e) { }
        });
        await(() -> r[0] != null);
        UserInfo u = new UserInfo();
        // The saved user carries the server's id and the "Bearer "-prefixed token.
        u.userId = r[0].getLong("id");
        u.idToken = "Bearer " + r[0].getString("idToken");
        UserDataStore.getInstance(app()).saveUser(u);
    }

    private HomeListFragment openFeed() throws Exception {
        // Every call builds a new MainActivity and replaces main, so later result delivery goes to
        // the newest one.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment c : main.get().getSupportFragmentManager().getFragments()) {
            if (c instanceof HomeContainerFragement) {
                // The feed is the first child fragment of the home container.
                feed = (HomeListFragment) c.getChildFragmentManager().getFragments().get(0);
            }
        }
        TestSupport.idle(300);
        // The waitFor result is ignored, so openFeed returns even when nothing loads; the offline
        // test relies on this.
        TestSupport.waitFor(() -> rows(feed.mListView).getCount() > 0, 5000);
        return feed;
    }

    static ListViewDataAdapter rows(ListView l) {
        // The list adapter is a HeaderViewListAdapter; this unwraps the data adapter, whose count
        // excludes header rows. item() goes through the wrapped adapter, so in a detail list item
        // 0 is the header and comments start at 1.
        return (ListViewDataAdapter) ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
    }

    static View item(ListView l, int i) {
        return l.getAdapter().getView(i, null, l);
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void await(java.util.function.BooleanSupplier c) throws Exception {
        assertTrue(TestSupport.waitFor(c, 10000));
    }

    static String started() {
        // Reads starts made through the application and consumes the one it returns.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    static int icon(View v, int id) {
        // Returns the resource id the drawable was created from, so icons can be compared by id.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsRowsLoadsMoreAndRefreshes() throws Exception {
        login("13800000001", "123456");
        HomeListFragment f = openFeed();
        assertEquals(20, rows(f.mListView).getCount());
        View r = item(f.mListView, 0);
        assertEquals("阿强", text(r, R.id.nickname));
        assertEquals("雨后的公园空气真清新。", text(r, R.id.home_item_content));
        assertEquals(3, ((ViewGroup) r.findViewById(R.id.image_grid)).getChildCount());
        assertEquals("1 2 20", text(r, R.id.like_count_tv) + " " + text(r, R.id.comment_count_tv) + " " + text(r, R.id.share_count_tv));
        // Row 0 is already liked and shows the pressed icon; row 1 shows the normal icon.
        assertEquals(R.mipmap.ic_cell_like_pressed, icon(r, R.id.like_iv));
        assertEquals(R.mipmap.ic_cell_like_normal, icon(item(f.mListView, 1), R.id.like_iv));

        f.mListView.onScrollStateChanged(f.mListView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // The first visible row is 15 and 6 rows are visible, so the view reaches 21, the total
        // item count, and the end is in view.
        f.mListView.onScroll(f.mListView, 15, 6, 21);
        f.mListView.onScrollStateChanged(f.mListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // the finger lifts: the gesture ends idle
        // The next page brings 4 more rows, 20 + 4 = 24; refresh then drops back to the first 20.
        await(() -> rows(f.mListView).getCount() == 24);
        f.onRefresh();
        await(() -> rows(f.mListView).getCount() == 20);
    }

    @Test
    public void likeNeedsLoginThenMarksRowLiked() throws Exception {
        HomeListFragment f = openFeed();
        View r = item(f.mListView, 1);
        // While logged out, a like shows a toast and starts LoginActivity instead.
        r.findViewById(R.id.like_button_layout).performClick();
        assertEquals("只有登入后才可以点赞哦", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started());

        login("13800000001", "123456");
        // The same row view is tapped again after login. The like completes asynchronously, so the
        // test waits for the post's clicked flag before reading the count and icon.
        r.findViewById(R.id.like_button_layout).performClick();
        NewsPost post = (NewsPost) rows(f.mListView).getItem(1);
        await(post::isClicked);
        assertEquals("1", text(r, R.id.like_count_tv));
        assertEquals(R.drawable.icon_checkin_selected, icon(r, R.id.like_iv));
        // The points toast is built from the feed's activity.
        assertSame(f.getActivity(), ShadowToast.getLatestToast().getView().getContext()); // the points toast

        // a later screen's like shows its points through that screen, not through the first one
        HomeNewsDetailActivity d = openFromFeed(2, R.id.item_news_tl, HomeNewsDetailActivity.class);
        // Liking the post in the detail header must show the toast through the detail activity.
        item(d.findViewById(R.id.news_detail_list), 0).findViewById(R.id.layout_like).performClick();
        await(() -> ShadowToast.getLatestToast().getView() != null && ShadowToast.getLatestToast().getView().getContext() == d);
    }

    @Test
    public void offlineShowsRetryAndServerErrorShowsErrorView() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is off before the feed's first load.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeListFragment f = openFeed();
        // The error text is inserted as the first child of the fragment's root view.
        TextView error = (TextView) ((ViewGroup) f.getView()).getChildAt(0);
        assertEquals("网络不可用，点击重试", error.getText().toString());
        assertEquals(View.GONE, f.mSwipeRefreshLayout.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        error.performClick();
        await(() -> rows(f.mListView).getCount() == 20);
        assertEquals(View.VISIBLE, f.mSwipeRefreshLayout.getVisibility());

        // With pageNo at -2, load-more asks for page -1. The 400 answer hides the swipe layout and
        // shows the error text "参数错误".
        f.pageNo = -2; // the stub refuses page -1 with 400
        f.onLoadMore();
        await(() -> f.mSwipeRefreshLayout.getVisibility() == View.GONE);
        assertEquals("参数错误", ((TextView) ((ViewGroup) f.getView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void loginOrPublishRefreshesOnResume() throws Exception {
        HomeListFragment f = openFeed();
        UserDataStore store = UserDataStore.getInstance(app());
        ListViewDataAdapter a = rows(f.mListView);
        // Clearing the rows first means only a reload can bring back 20. Resume reloads while the
        // login flag is set and then clears the flag; the publish flag below works the same way.
        a.getDataList().clear();
        store.setFirstLoginSucceed(true);
        main.pause().resume();
        await(() -> a.getCount() == 20 && !store.isFirstLoginSucceed());
        a.getDataList().clear();
        store.setPublishSucceed(true);
        main.pause().resume();
        await(() -> a.getCount() == 20 && !store.isPublishSucceed());
    }

    /** Opens what a tap on a view of feed row i starts. */
    private Intent tapped;
    /**
     * Set by openFeed and read after a result is delivered to Main.
     */
    private HomeListFragment feed;

    /**
     * Opens a new feed, taps the view in row i, builds the started activity of the given type and
     * idles 300 ms so its first requests go out.
     */
    private <T extends android.app.Activity> T openFromFeed(int i, int viewId, Class<T> type) throws Exception {
        item(openFeed().mListView, i).findViewById(viewId).performClick();
        tapped = shadowOf(main.get()).getNextStartedActivity();
        T a = Robolectric.buildActivity(type, tapped).setup().get();
        TestSupport.idle(300);
        return a;
    }

    private static boolean shows(ViewPager p, int i) {
        // A pager page counts as shown once its ImageView has a drawable.
        return ((ImageView) p.getChildAt(i)).getDrawable() != null;
    }

    @Test
    public void postDetailListsCommentsLikesOneAndTakesANewComment() throws Exception {
        login("13800000001", "123456");
        HomeNewsDetailActivity d = openFromFeed(0, R.id.item_news_tl, HomeNewsDetailActivity.class);
        ListView l = d.findViewById(R.id.news_detail_list);
        // Two comments; header at item 0, comments at items 1 and 2.
        await(() -> rows(l).getCount() == 2);
        View header = item(l, 0);
        assertEquals("阿强 20", text(header, R.id.header_title) + " " + text(header, R.id.reward_count));

        View c = item(l, 1);
        // Liking a comment turns the count in tv_time to 1 and swaps in the likered icon.
        c.findViewById(R.id.iv_like).performClick();
        await(() -> "1".equals(text(c, R.id.tv_time)));
        assertEquals(R.drawable.likered, icon(c, R.id.iv_like));

        ((ViewGroup) header.findViewById(R.id.imagegrid)).getChildAt(2).performClick();
        Intent viewer = shadowOf(d).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("position", -1));

        d.findViewById(R.id.layout_comment).performClick();
        Intent write = shadowOf(d).getNextStartedActivity();
        // The editor is built from the intent the detail started; its sure button finishes and
        // returns the text under "comment".
        CommentActivity w = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        ((TextView) w.findViewById(R.id.edit_view)).setText("拍得真好");
        w.findViewById(R.id.sure).performClick();
        await(w::isFinishing);
        assertEquals("拍得真好", shadowOf(w).getResultIntent().getStringExtra("comment"));
        // The detail handles this result even though its code is RESULT_CANCELED. Two comments
        // plus the new one make 3, and the liked one listed again as hot makes 4 rows.
        shadowOf(d).receiveResult(write, Activity.RESULT_CANCELED, shadowOf(w).getResultIntent());
        // the liked comment now heads the list as hot
        await(() -> rows(l).getCount() == 4);
        assertEquals("3", text(header, R.id.comments_count));

        // The back button returns position 0 and the post with 3 comments; delivered to Main, this
        // updates row 0's comment count.
        d.findViewById(R.id.lbtn).performClick();
        Intent back = shadowOf(d).getResultIntent();
        assertEquals(0, back.getIntExtra("position", -1));
        assertEquals(3, ((NewsPost) back.getSerializableExtra("ListEntity")).getCommentNum());
        shadowOf(main.get()).receiveResult(tapped, Activity.RESULT_CANCELED, back);
        assertEquals("3", text(item(feed.mListView, 0), R.id.comment_count_tv));
    }

    @Test
    public void commentTagsMarkHotThenFreshComments() throws Exception {
        // Post 3 has three comments: the first is tagged hot, the second fresh and the third
        // untagged. Post 0 has no hot comment, so its first is tagged fresh.
        ListView l = openFromFeed(3, R.id.item_news_tl, HomeNewsDetailActivity.class).findViewById(R.id.news_detail_list);
        await(() -> rows(l).getCount() == 3);
        assertEquals("热门评论", text(item(l, 1), R.id.tv_tag));
        assertEquals("新鲜评论", text(item(l, 2), R.id.tv_tag));
        assertEquals(View.GONE, item(l, 3).findViewById(R.id.tv_tag).getVisibility());
        ListView m = openFromFeed(0, R.id.item_news_tl, HomeNewsDetailActivity.class).findViewById(R.id.news_detail_list);
        await(() -> rows(m).getCount() == 2);
        assertEquals("新鲜评论", text(item(m, 1), R.id.tv_tag));
        assertEquals(View.GONE, item(m, 2).findViewById(R.id.tv_tag).getVisibility());
    }

    @Test
    public void rewardDetailRanksAndConfirmedRewardAddsTwenty() throws Exception {
        login("13800000001", "123456");
        // comment_button_layout opens the reward detail; it lists one reward row, shown as item 1
        // after the header.
        HomeSendDetailActivity s = openFromFeed(0, R.id.comment_button_layout, HomeSendDetailActivity.class);
        ListView l = s.findViewById(R.id.list);
        await(() -> rows(l).getCount() == 1);
        assertEquals("小明 + 20", text(item(l, 1), R.id.tv_name) + " " + text(item(l, 1), R.id.tv_amount));
        View header = item(l, 0);
        ((ViewGroup) header.findViewById(R.id.imagegrid)).getChildAt(0).performClick();
        assertEquals(ViewPagerActivity.class.getName(), started());

        s.findViewById(R.id.send_reward).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // xbtnReward closes the dialog without rewarding.
        dialog.findViewById(R.id.xbtnReward).performClick();
        assertTrue(!dialog.isShowing());
        header.findViewById(R.id.layout_reward).performClick();
        // Confirming adds this account's 20 to the existing row, so both the header total and the
        // row's amount become 40.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnReward).performClick();
        await(() -> "40".equals(text(header, R.id.reward_count)));
        assertEquals("+ 40", text(item(l, 1), R.id.tv_amount));
        assertEquals("赏分成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownPostCannotBeRewarded() throws Exception {
        // This account wrote post 0, so both reward entry points refuse with a toast and open no
        // dialog.
        login("13800000003", "abc12345");
        HomeSendDetailActivity s = openFromFeed(0, R.id.comment_button_layout, HomeSendDetailActivity.class);
        s.findViewById(R.id.send_reward).performClick();
        assertEquals("不可以给自己赏分哦!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        HomeNewsDetailActivity d = openFromFeed(0, R.id.item_news_tl, HomeNewsDetailActivity.class);
        // Resetting the toasts keeps the next assertion from passing on the first refusal's toast.
        ShadowToast.reset();
        item(d.findViewById(R.id.news_detail_list), 0).findViewById(R.id.layout_reward).performClick();
        assertEquals("不可以给自己赏分哦!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentScreenCountsAndRefusesBadTextOrNoLogin() throws Exception {
        Intent i = new Intent(app(), CommentActivity.class).putExtra("ListEntity", new NewsPost());
        CommentActivity w = Robolectric.buildActivity(CommentActivity.class, i).setup().get();
        Thread.sleep(1100); // "sure" ignores taps within a second of the last
        TextView t = w.findViewById(R.id.edit_view);
        t.setText("a");
        // One character leaves 139 in the remaining-count view.
        assertEquals("139", text(w.getWindow().getDecorView(), R.id.tv_zishu));
        w.findViewById(R.id.sure).performClick();
        assertEquals("您评论内容太短,请修改", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        // Five characters on three lines is refused as too long while three characters pass, so
        // the limit is not by character count alone.
        t.setText("一\n二\n三");
        w.findViewById(R.id.sure).performClick();
        assertEquals("您评论内容过长,请修改", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        t.setText("好评论");
        w.findViewById(R.id.sure).performClick();
        // Text that passes the checks still needs a login; a logged-out user gets a toast and
        // LoginActivity.
        assertEquals("只有登入后才可以评论哦!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void imageViewerOpensAtTappedPictureAndTapCloses() throws Exception {
        View r = item(openFeed().mListView, 0);
        ((ViewGroup) r.findViewById(R.id.image_grid)).getChildAt(1).performClick();
        ViewPagerActivity v = Robolectric.buildActivity(ViewPagerActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ViewPager pager = v.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        TestSupport.idle(100);
        // the "-normal" images the stub serves
        await(() -> pager.getChildCount() == 3 && shows(pager, 0) && shows(pager, 1) && shows(pager, 2));
        // Tapping any page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(v.isFinishing());
    }
}
