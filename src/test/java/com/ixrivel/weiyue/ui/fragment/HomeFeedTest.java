package com.ixrivel.weiyue.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.adapter.ActionItem;
import com.ixrivel.weiyue.bean.CheckInState;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.prefs.UserInfo;
import com.ixrivel.weiyue.ui.LoginActivity;
import com.ixrivel.weiyue.ui.MainActivity;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    public static ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        UserDataStore.getInstance(RuntimeEnvironment.getApplication()).saveUser(new UserInfo());
    }

    /** Logs in at /api/authenticate as LoginActivity does and keeps the user as its callback does. */
    public static void login(String phone, String psw) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        HashMap<String, String> p = new HashMap<>();
        p.put("username", phone);
        p.put("password", psw);
        JSONObject[] r = new JSONObject[1];
        ApiClient.postJson(c, "http://app.example:8080/api/authenticate", p, new JsonResponseListener() {
            public void onSuccess(Object o) { r[0] = (JSONObject) o; }
            public void onError(VolleyError e) { }
        });
        assertTrue(TestSupport.waitFor(() -> r[0] != null, 5000));
        UserInfo u = new UserInfo();
        u.userId = r[0].getLong("id");
        u.idToken = "Bearer " + r[0].getString("idToken");
        u.name = r[0].getString("name");
        UserDataStore.getInstance(c).saveUser(u);
    }

    /** Main screen's home tab, its first page loaded. */
    public static HomeListFragment openFeed() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeListFragment f = null;
        for (Fragment c : main.get().getSupportFragmentManager().getFragments()) {
            if (c instanceof HomeContainerFragement) {
                f = (HomeListFragment) c.getChildFragmentManager().getFragments().get(0);
            }
        }
        HomeListFragment feed = f;
        TestSupport.idle(300);
        TestSupport.waitFor(() -> rows(feed).getCount() > 0, 5000);
        return feed;
    }

    public static ActionItem rows(HomeListFragment f) {
        return (ActionItem) ((HeaderViewListAdapter) f.mListView.getAdapter()).getWrappedAdapter();
    }

    public static View row(HomeListFragment f, int i) {
        return rows(f).getView(i, null, f.mListView);
    }

    static int icon(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsRowsLoadsMoreAndRefreshes() throws Exception {
        login("13800000001", "123456");
        HomeListFragment f = openFeed();
        assertEquals(20, rows(f).getCount());
        View r = row(f, 0);
        assertEquals("阿强", text(r, R.id.nickname));
        assertEquals("雨后的公园空气真清新。", text(r, R.id.home_item_content));
        assertEquals(3, ((ViewGroup) r.findViewById(R.id.image_grid)).getChildCount());
        assertEquals("1 2 20", text(r, R.id.like_count_tv) + " " + text(r, R.id.comment_count_tv) + " " + text(r, R.id.share_count_tv));
        assertEquals(R.mipmap.ic_cell_like_pressed, icon(r, R.id.like_iv));
        assertEquals(R.mipmap.ic_cell_like_normal, icon(row(f, 1), R.id.like_iv));

        f.mListView.onScrollStateChanged(f.mListView, 1);
        f.mListView.onScroll(f.mListView, 15, 6, 21);
        assertTrue(TestSupport.waitFor(() -> rows(f).getCount() == 24, 5000));
        f.onRefresh();
        assertTrue(TestSupport.waitFor(() -> rows(f).getCount() == 20, 5000));
    }

    @Test
    public void likeNeedsLoginThenMarksRowLiked() throws Exception {
        HomeListFragment f = openFeed();
        View r = row(f, 1);
        r.findViewById(R.id.like_button_layout).performClick();
        assertEquals("只有登入后才可以点赞哦", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        r.findViewById(R.id.like_button_layout).performClick();
        CheckInState post = (CheckInState) rows(f).getItem(1);
        assertTrue(TestSupport.waitFor(post::isClicked, 5000));
        assertEquals("1", text(r, R.id.like_count_tv));
        assertEquals(R.drawable.icon_checkin_selected, icon(r, R.id.like_iv));
    }

    @Test
    public void offlineShowsRetryAndServerErrorShowsErrorView() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeListFragment f = openFeed();
        TextView error = (TextView) ((ViewGroup) f.getView()).getChildAt(0);
        assertEquals("网络不可用，点击重试", error.getText().toString());
        assertEquals(View.GONE, f.mSwipeRefreshLayout.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        error.performClick();
        assertTrue(TestSupport.waitFor(() -> rows(f).getCount() == 20, 5000));
        assertEquals(View.VISIBLE, f.mSwipeRefreshLayout.getVisibility());

        f.pageNo = -2; // the stub refuses page -1 with 400
        f.onLoadMore();
        assertTrue(TestSupport.waitFor(() -> f.mSwipeRefreshLayout.getVisibility() == View.GONE, 5000));
        assertEquals("参数错误", ((TextView) ((ViewGroup) f.getView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void loginOrPublishRefreshesOnResume() throws Exception {
        HomeListFragment f = openFeed();
        UserDataStore store = UserDataStore.getInstance(RuntimeEnvironment.getApplication());
        rows(f).getDataList().clear();
        store.setFirstLoginSucceed(true);
        main.pause().resume();
        assertTrue(TestSupport.waitFor(() -> rows(f).getCount() == 20 && !store.isFirstLoginSucceed(), 5000));
        rows(f).getDataList().clear();
        store.setPublishSucceed(true);
        main.pause().resume();
        assertTrue(TestSupport.waitFor(() -> rows(f).getCount() == 20 && !store.isPublishSucceed(), 5000));
    }
}
