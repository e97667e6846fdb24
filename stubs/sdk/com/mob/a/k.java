package com.mob.a;

import java.util.ArrayList;

class k implements Runnable {
    final i a;

    k(i outer) {
        this.a = outer;
    }

    @Override
    public void run() {
        ArrayList snapshot = this.a.b();
        // && short-circuits, so access$500 never sees an empty snapshot.
        if (snapshot.size() > 0 && i.access$500(this.a, snapshot)) {
            i.access$700(this.a, snapshot);
        }
    }
}
