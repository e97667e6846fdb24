/*
 * Opens WebActivity for a tapped title entry. It passes the entry's title and URL inside a
 * ShareContent under "ListEntity" and sets "isFromMain" to true.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.view.View;

import com.ixrivel.weiyue.bean.NavItem;
import com.ixrivel.weiyue.bean.ShareContent;

class TitleItemClickListener implements View.OnClickListener {

    final MainTitleCallback callback;
    final NavItem item;

    TitleItemClickListener(MainTitleCallback callback, NavItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // A null item makes the tap do nothing.
        if (item != null) {


            Intent intent = new Intent(callback.activity, WebActivity.class);
            intent.putExtra("isFromMain", true);
            ShareContent entry = new ShareContent();
            entry.setTitle(item.getTitle());
            entry.setUrl(item.getUrl());
            intent.putExtra("ListEntity", entry);
            callback.activity.startActivity(intent);
        }
    }
}
