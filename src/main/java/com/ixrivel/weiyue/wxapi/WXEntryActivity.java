package com.ixrivel.weiyue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.tencent.b.b.f.g;
import com.tencent.b.b.h.b_2;
import com.tencent.b.b.h.e;

import java.util.HashMap;

/**
 * A response code of 0 only leads to the server request when the response is of type g; other
 * response types leave the activity open.
 */
public class WXEntryActivity extends Activity implements b_2 {
    private String TAG = "WXEntryActivity";
    private com.tencent.b.b.h.a_2 api;
    private String code;
    private HashMap params;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.api = e.a(this, "YOUR_WECHAT_APP_ID");
        this.api.a("YOUR_WECHAT_APP_ID");
        this.api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replace the stored intent so later getIntent() calls see this delivery, not the one from
        // onCreate.
        setIntent(intent);
        this.api.a(intent, this);
    }

    @Override
    public void a(com.tencent.b.b.d.a_2 req) {
    }

    @Override
    public void a(com.tencent.b.b.d.b_2 resp) {
        switch (resp.a) {
            // Codes -4 and -2 both close the activity. Any other code except 0 returns without
            // finishing.
            case -4:
                finish();
                return;
            case -2:
                finish();
                return;
            case 0:
                // Successful authorization: send the returned code to the server
                if (resp instanceof g) {
                    this.code = ((g) resp).e;
                    Log.i(this.TAG, "onResp: code received");
                    this.params = new HashMap();
                    this.params.put("code", this.code);
                    // The request carries the stored id token. The activity stays open until
                    // WXLoginCallback finishes it on success or error.
                    ApiClient.postJsonWithAuth(this, "https://app.service.example:8080/api/code", this.params, UserDataStore.getInstance(this).getIdToken(), new WXLoginCallback(this));
                    return;
                }
                return;
            default:
                return;
        }
    }

    protected void openActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
