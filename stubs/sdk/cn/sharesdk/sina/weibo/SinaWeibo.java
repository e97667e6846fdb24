// Stand-in for the ShareSDK platform cn.sharesdk.sina.weibo.SinaWeibo: Sina Weibo, shared through the Weibo app (com.sina.weibo).
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context, "com.sina.weibo");
    }
}
