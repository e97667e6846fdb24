// Stand-in for the Baidu ads class com.baidu.mobads.production.BaiduXAdSDKContext: exit() ends the ads SDK's
// session; the stand-in keeps no session, so there is nothing to release.
package com.baidu.mobads.production;

public class BaiduXAdSDKContext {

    public static void exit() {
    }
}
