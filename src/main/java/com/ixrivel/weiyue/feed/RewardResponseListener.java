/*
 * Handles the server reply to rewarding a news post with points. On success it adds 20 to the
 * post's score and to the current user's row in the ranking list held by the adapter, then
 * refreshes the view. Errors get the same status handling as LikeResponseListener: a 403 clears
 * the id token and opens login.
 */
package com.ixrivel.weiyue.feed;

import android.util.Log;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.bean.RankEntry;
import com.ixrivel.weiyue.network.JsonResponseListener;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.prefs.UserInfo;
import com.ixrivel.weiyue.ui.LoginActivity;

import java.util.ArrayList;

import org.json.JSONObject;

class RewardResponseListener implements JsonResponseListener {
    final FeedActionHelper owner;
    final NewsPost news;
    final TextView countView;
    final ListViewDataAdapter adapter;

    RewardResponseListener(FeedActionHelper owner, NewsPost news, TextView countView, ListViewDataAdapter adapter) {
        this.owner = owner;
        this.news = news;
        this.countView = countView;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject result = (JSONObject) response;

        applyReward(result);
    }

    @Override
    public void onError(VolleyError error) {
        if (error.networkResponse != null) {
            String responseBody = new String(error.networkResponse.data);
            if (error.networkResponse.statusCode == 403) {
                UserDataStore.getInstance(owner.context).setIdToken(null);
                owner.openActivity(LoginActivity.class);
                owner.showToast("登录过期,请重新登录!");
            } else if (error.networkResponse.statusCode == 401 || error.networkResponse.statusCode == 400) {
                owner.showToast(responseBody);
            } else {
                owner.showToast("数据请求失败");
            }
        } else {
            owner.showToast("数据请求失败");
        }

    }

    public void applyReward(JSONObject result) {
        try {
            // Any non-empty type counts as success; the fixed 20 points are applied locally, not
            // read from the response.
            if (!CommonUtil.isEmpty(result.getString("type"))) {
                news.setScoreNum(news.getScoreNum() + 20);
                countView.setText("" + news.getScoreNum());
                // The adapter's list is changed in place and its elements are cast to RankEntry,
                // so it must hold only RankEntry objects.
                ArrayList arr = adapter.getDataList();
                UserInfo userInfo = UserDataStore.getInstance(owner.context).getUser();
                // An empty list gets a new entry for the current user with a score of 20, the same
                // result as the not-found case below.
                if (arr.size() == 0) {
                    RankEntry rank = new RankEntry();
                    rank.setName(userInfo.name);
                    rank.setHead(userInfo.head);
                    rank.setUid(userInfo.userId);
                    rank.setScore(20);
                    arr.add(rank);
                } else {
                    // add to the current user's entry, or append one if the user is not ranked yet
                    boolean found = false;
                    // Rows are matched by uid. With rows for uid 5 at score 40 and uid 9 at score
                    // 20, a reward from user 9 raises that row to 40. The first match wins, and
                    // any later duplicate row is left alone.
                    for (int i = 0; i < arr.size(); i++) {
                        RankEntry node = (RankEntry) arr.get(i);
                        if (node.getUid() == userInfo.userId) {
                            node.setScore(node.getScore() + 20);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        RankEntry rank = new RankEntry();
                        rank.setName(userInfo.name);
                        rank.setHead(userInfo.head);
                        rank.setUid(userInfo.userId);
                        rank.setScore(20);
                        arr.add(rank);
                    }
                }
                // Refreshes the list view so the changed or new row shows.
                adapter.notifyDataSetChanged();
                owner.showToast("赏分成功!");

            } else if (!result.getString("ban").equals("null")) {
                owner.showToast(result.getString("ban"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("aaa", "onResponse: " + e.getMessage());
        }
    }

}
