package com.mob.a;

import android.text.TextUtils;

class g implements Runnable {
    final f_2 a;

    g(f_2 outer) {
        this.a = outer;
    }

    @Override
    public void run() {
        String read = c_2.w(this.a.a);
        // Null and empty strings both stop here, so neither later call runs.
        if (!TextUtils.isEmpty(read)) {
            c_2.access$600(read);
            c_2.x(this.a.a);
        }
    }
}
