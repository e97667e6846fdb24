/*
 * Receives the WeChat SDK's callbacks. Both onCreate and onNewIntent pass the launching intent to
 * the IWXAPI, which reports the login result to onResp. On success, the authorization code is
 * posted to the server along with the stored id token, and a WXLoginCallback bound to this
 * activity handles the reply. Every other outcome finishes the activity at once. openActivity and
 * showToast let that callback navigate and show messages through this activity, and the callback
 * finishes it when the request completes.
 */
package com.ixrivel.weiyue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * A response code of 0 only leads to the server request when the response is a SendAuth.Resp; other
 * responses close the activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String TAG = "WXEntryActivity";
    private IWXAPI api;
    private String code;
    /**
     * Raw map holding the single "code" entry sent as the request body; it is rebuilt on each
     * successful response.
     */
    private HashMap params;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The api is created here and reused by onNewIntent, so onNewIntent depends on onCreate
        // having run first.
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        this.api.registerApp("YOUR_WECHAT_APP_ID");
        // handleIntent reads the WeChat result from the intent and calls back this handler's onReq
        // or onResp.
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest launch instead of the one seen in onCreate.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // Denied and cancelled both close the activity, and so does any other code except ERR_OK.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                return;
            case BaseResp.ErrCode.ERR_OK:
                // Successful authorization: send the returned code to the server
                if (resp instanceof SendAuth.Resp) {
                    this.code = ((SendAuth.Resp) resp).code;
                    Log.i(this.TAG, "onResp: code received");
                    this.params = new HashMap();
                    this.params.put("code", this.code);
                    // The activity stays open while the request runs, and WXLoginCallback finishes
                    // it on success or error.
                    ApiClient.postJsonWithAuth(this, "https://app.service.example:8080/api/code", this.params, UserDataStore.getInstance(this).getIdToken(), new WXLoginCallback(this));
                    return;
                }
                finish();
                return;
            default:
                finish();
                return;
        }
    }

    /**
     * Lets WXLoginCallback start another screen, for example LoginActivity after a 403.
     */
    protected void openActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
