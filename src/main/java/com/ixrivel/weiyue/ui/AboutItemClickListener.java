/*
 * Handles taps on the about-screen list: the tapped AboutMenuItem decides whether to open
 * settings, send a WeChat authorization request, or open its page in FuctionWebActivity with the
 * user's id and open ID appended to the URL.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

import com.ixrivel.weiyue.bean.AboutMenuItem;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.feed.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 关于界面条目监听事件
 */
class AboutItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Raw list of AboutMenuItem objects, indexed by the adapter position passed to onItemClick.
     */
    final ArrayList items;
    final AboutUsActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        boolean needAuth = ((AboutMenuItem) items.get(position)).isNeedAuth();

        // The subtitle comparison is tested first, so an item it matches opens SettingActivity
        // whatever its needAuth flag.
        if ("".equals(((AboutMenuItem) items.get(position)).getSubtitle())) {
            activity.startActivity(new Intent(activity, SettingActivity.class));
        } else if (needAuth && CommonUtil.isEmpty(activity.userAccount.getOpenID())) {
            // Auth is requested only when the item needs it and the account has no open ID, and
            // StringUtils.isFastClick() gates repeated requests.
            if (!StringUtils.isFastClick()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";

                req.state = "wechat_sdk_demo_test";
                activity.wxApi.sendReq(req);

                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
        } else {
            // No separator is added before the user id: URL "u?id=" with id 7 and open ID "x"
            // gives "u?id=7&jtime=x".
            String mUrl = ((AboutMenuItem) items.get(position)).getUrl() + ""
                    + activity.userAccount.getUserId() + "&jtime="+activity.userAccount.getOpenID();

            Intent intent = new Intent(activity, FuctionWebActivity.class);
            intent.putExtra("title", ((AboutMenuItem) items.get(position)).getTitle());
            intent.putExtra("url", mUrl);
            intent.putExtra("isOut", ((AboutMenuItem) items.get(position)).isOut());
            activity.startActivity(intent);
        }
    }

    AboutItemClickListener(AboutUsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }
}
