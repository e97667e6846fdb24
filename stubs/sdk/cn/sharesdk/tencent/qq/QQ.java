// Stand-in for the ShareSDK platform cn.sharesdk.tencent.qq.QQ: QQ, shared through the QQ app (com.tencent.mobileqq).
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context, "com.tencent.mobileqq");
    }
}
