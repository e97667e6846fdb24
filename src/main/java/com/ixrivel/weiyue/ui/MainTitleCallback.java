package com.ixrivel.weiyue.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixrivel.weiyue.bean.NavItem;
import com.ixrivel.weiyue.feed.JsonParser;
import com.ixrivel.weiyue.network.StringResponseListener;

/**
 * Turns a fetched navigation entry into a clickable title in MainActivity's title bar and also
 * appends it to navAdapter's list.
 */
class MainTitleCallback implements StringResponseListener {
    final MainActivity activity;

    MainTitleCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        addTitle((String) response);
    }

    @Override
    public void onError(VolleyError error) {
    }

    public void addTitle(String data) {
        NavItem navItem = JsonParser.parseNavItem(activity, data);
        TextView navText = new TextView(activity);
        navText.setText(navItem.getTitle());
        navText.setTextSize(16);
        navText.setGravity(Gravity.CENTER);
        navText.setTextColor(Color.parseColor("#ffffff"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER;
        // Inserts the title at child index 4, so mLayoutTitle must already hold at least four
        // children. The weight of 1 lets it share spare width with its siblings.
        activity.mLayoutTitle.addView(navText, 4, params);
        navText.setOnClickListener(new TitleItemClickListener(this, navItem));
        // The same NavItem goes into navAdapter, where MainDrawerToggle reads titles by
        // currentPage.
        activity.navAdapter.getDataList().add(navItem);
        activity.navAdapter.notifyDataSetChanged();

    }
}
