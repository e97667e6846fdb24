/*
 * Runs the login screen: it checks the phone and password, posts them as JSON through ApiClient,
 * and routes the other buttons elsewhere. Register and forgot-password open FuctionWebActivity
 * with a title and a page address. The left title button and Back both return to MainActivity.
 * initViews uses the injected fields, so it can only run once the view injector has bound them.
 * The other overrides turn off swipe-back, the loading view, the title and the network
 * requirement. The server reply is handed to LoginResponseCallback, which receives this activity.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.base.ActivityConfig;
import com.ixrivel.weiyue.base.BaseSwipeBackActivity;
import com.ixrivel.weiyue.netstatus.NetStatus;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.widgets.LoadingDialog;

import java.util.HashMap;

public class LoginActivity extends BaseSwipeBackActivity implements View.OnClickListener{

     @InjectView(R.id.edittext_login_tel)
    EditText mTel;
    @InjectView(R.id.edittext_login_psw)
    EditText mPsw;
    @InjectView(R.id.btn_login_lg)
    Button mLogin;
    @InjectView(R.id.btn_login_rg)
    Button mRegister;
    @InjectView(R.id.tv_login_fg)
    TextView mForgetPsw;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.lbtn)
    TextView mLbtn;
    /**
     * Rebuilt on each login tap that passes the checks, holding the username, password and
     * rememberMe entries sent as the request body.
     */
    private HashMap loginParams;
    /**
     * Created in initViews, so it is null until then; it is shown right after the login request
     * has been posted.
     */
    protected LoadingDialog progressDialog;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected View getCustomTitleView() {
        return null;
    }

    @Override
    protected void initViews() {
        mTitle.setText("登录");
        mLogin.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mForgetPsw.setOnClickListener(this);
        mLbtn.setOnClickListener(this);
        progressDialog = new LoadingDialog(this, false, R.string.loading_tip);
    }

    @Override
    protected void onNetStatusChanged(NetStatus netStatus) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    @Override
    protected ActivityConfig getViewDelegate() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_lg:
                // The stored token and open id are cleared before any check, so even a rejected or
                // abandoned attempt leaves the user logged out.
                UserDataStore userDataStore = UserDataStore.getInstance(this);
                userDataStore.setIdToken(null);
                userDataStore.setOpenID(null);
                String tel = mTel.getText().toString();
                String psw = mPsw.getText().toString();

                // Checks run in order and stop at the first failure: empty phone, then empty
                // password, then a password length outside 6 to 16 inclusive. For example, a
                // 5-character password shows the range message and sends nothing, while 6 or 16
                // characters pass.
                if (TextUtils.isEmpty(tel))
                    showToast(R.string.p_input_tel);
                else if (TextUtils.isEmpty(psw))
                    showToast(R.string.p_input_psw);
                else if (psw.length() < 6 || psw.length() > 16) {
                    showToast(R.string.input_between_6_16);
                } else {
                    try {
                        loginParams = new HashMap();
                        loginParams.put("username", tel);
                        loginParams.put("password", psw);
                        loginParams.put("rememberMe", "true");


                        // The dialog is shown only if postJson returns without throwing. The reply
                        // goes to LoginResponseCallback with this activity.
                        ApiClient.postJson(this, "https://app.example:8080/api/authenticate", loginParams, new LoginResponseCallback(this));
                        progressDialog.show();

                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.btn_login_rg:
               // Register and forgot-password share FuctionWebActivity and differ only in the
               // title and url extras they pass.
               Intent intent = new Intent(this, FuctionWebActivity.class);
                intent.putExtra("title", "注册");
               intent.putExtra("url", "http://app.example/app/register.php");
               startActivity(intent);
                break;

            case R.id.tv_login_fg:
                Intent intent_ = new Intent(this, FuctionWebActivity.class);
                intent_.putExtra("title", "找回密码");
                intent_.putExtra("url", "http://app.example/app/forget.php");
                startActivity(intent_);
                break;

            // As the last case it needs no break. MainActivity is opened first, then finish closes
            // the login screen.
            case R.id.lbtn:
                openActivity(MainActivity.class);
                finish();

        }
    }
    protected void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back is always consumed: it opens MainActivity and finishes this screen instead of the
     * default back step. All other keys fall through to the superclass result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                openActivity(MainActivity.class);
                finish();
                isHandled = true;
                break;
            default:
                isHandled = super.onKeyDown(keyCode, event);
                break;
        }
        return isHandled;
    }
}
