// Stand-in for ShareSDK's internal com.mob.a.f_2: the owner of the report task g, holding the context it reads with.
package com.mob.a;

import android.content.Context;

class f_2 {
    final Context a;

    f_2(Context context) {
        this.a = context;
    }
}
