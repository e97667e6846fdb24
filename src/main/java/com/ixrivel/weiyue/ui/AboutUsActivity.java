/*
 * Shows the personal page: a title, a menu list built from JsonParser.buildMenuItems, the user's
 * profile fields and rows for WeChat binding, inviting friends and signing in. Views arrive
 * through the injector. initViews wires the click listeners, the WeChat API and the list adapter.
 * Every onResume calls loadUserInfo, which hides the binding row once an OpenID is stored and
 * requests user info with the saved id token. Clicks dispatch by view id to finishing, a WeChat
 * SendAuth request, an invite web page or the sign-in helper.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.base.BaseSwipeBackActivity;
import com.ixrivel.weiyue.base.ActivityConfig;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.netstatus.NetStatus;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.feed.JsonParser;
import com.ixrivel.weiyue.feed.FeedActionHelper;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.widgets.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class AboutUsActivity extends BaseSwipeBackActivity implements View.OnClickListener {


    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.lbtn)
    TextView mLbtn;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.user_icon)
    CircleImageView mUserIcon;
    @InjectView(R.id.user_name)
    TextView mUserName;
    @InjectView(R.id.total)
    TextView mTotal;
    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.layout_wechat)
    RelativeLayout mLayoutWechat;
    @InjectView(R.id.layout_yaoqing)
    RelativeLayout mLayout_yaoqing;
    @InjectView(R.id.imge_line)
    ImageView mImgeLine;
    @InjectView(R.id.imge_sign)
    ImageView mImgeSign;

    /**
     * Backs mListView; its data list is filled once in initViews.
     */
    private ListViewDataAdapter menuAdapter = null;
    IWXAPI wxApi;
    UserDataStore userAccount;
    /**
     * Points value passed to the sign-in helper; it starts at "0".
     */
    String currentPoints = "0";

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected View getCustomTitleView() {
        return null;
    }


    @Override
    protected void initViews() {

        mTitle.setText("个人页面");
        mLbtn.setOnClickListener(this);
        mImgeSign.setOnClickListener(this);
        mLayoutWechat.setOnClickListener(this);
        mLayout_yaoqing.setOnClickListener(this);

        userAccount = UserDataStore.getInstance(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        menuAdapter= new ListViewDataAdapter(new AboutUsPageFactory(this));
        // The same menu list backs both the adapter and the click listener, so item positions line
        // up between what is displayed and how clicks are handled.
        ArrayList menuItems = JsonParser.buildMenuItems();
        menuAdapter.getDataList().addAll(menuItems);
        mListView.setAdapter(menuAdapter);
        mListView.setOnItemClickListener(new AboutItemClickListener(AboutUsActivity.this,menuItems));


    }

    //初始化用户信息
    public void loadUserInfo(){
        // The token is null when none was saved, and it is passed to the request as it is.
        SharedPreferences sp = getSharedPreferences("UserData",MODE_PRIVATE);
        String mIdToken = sp.getString("idToken",null);
        // An account that already holds an OpenID has WeChat bound, so the bind row and its
        // separator line are hidden.
        if (!StringUtils.isBlank(userAccount.getOpenID())) {
            mLayoutWechat.setVisibility(View.GONE);
            mImgeLine.setVisibility(View.GONE);
        }
        // UserInfoCallback receives this activity and handles the response; because onResume calls
        // this method, the request runs on every resume.
        ApiClient.getWithParamsAuth(this,"https://app.server.example:8080/api/getUserInfo",null,mIdToken,new UserInfoCallback(this));

    }



    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }





    @Override
    protected void onRetry() {

    }


    @Override
    protected ActivityConfig getViewDelegate() {
        return null;
    }

    @Override
    protected void onNetStatusChanged(NetStatus netStatus) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lbtn:
                finish();
                break;
            case R.id.layout_wechat:
                // Skipped while StringUtils.isFastClick reports true, so rapid taps do not send
                // several auth requests.
                if (!StringUtils.isFastClick()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    // Asks WeChat for authorization with the user-info scope; the state string
                    // travels with the request.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                }

                break;
            case R.id.layout_yaoqing:
                // Inviting needs a bound WeChat OpenID; without one, a toast asks the user to bind
                // first.
                if (!CommonUtil.isEmpty(userAccount.getOpenID())) {
                    Intent linkIntent = new Intent(this, FuctionWebActivity.class);
                    linkIntent.putExtra("title", "邀请好友");
                    // The invite page address carries the user id and the OpenID as query
                    // parameters.
                    linkIntent.putExtra("url", " http://app.server.example/app/invite.php?id=" + userAccount.getUserId() + "&jtime=" + userAccount.getOpenID());
                    startActivity(linkIntent);
                } else
                    Toast.makeText(this, "请先绑定微信!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imge_sign:
                if (!StringUtils.isFastClick()) {
                    // Passes the sign image, the total text view and currentPoints to the shared
                    // sign-in helper.
                    FeedActionHelper.getInstance(this).signIn(mImgeSign, mTotal, currentPoints);
                }
                break;
            case R.id.user_icon:
                openActivity(LoginActivity.class);
                break;
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the profile each time the page comes back to the foreground,
        // not only when it is created.
        loadUserInfo();
    }
}
