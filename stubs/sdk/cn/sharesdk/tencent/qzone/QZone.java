// Stand-in for the ShareSDK platform cn.sharesdk.tencent.qzone.QZone: Qzone, shared through the QQ app (com.tencent.mobileqq).
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context, "com.tencent.mobileqq");
    }
}
