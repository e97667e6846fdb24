// Stand-in for ShareSDK's internal com.mob.a.i: a queue of pending events; k takes a snapshot (b), sends it
// (access$500) and on success drops the sent events (access$700). The stand-in has no server: sending logs them.
package com.mob.a;

import android.util.Log;

import java.util.ArrayList;

class i {
    private final ArrayList<Object> pending = new ArrayList<Object>();

    ArrayList<Object> b() {
        synchronized (pending) {
            return new ArrayList<Object>(pending);
        }
    }

    static boolean access$500(i queue, ArrayList<Object> events) {
        for (Object event : events) {
            Log.i("MobSDK", "event: " + event);
        }
        return true;
    }

    static void access$700(i queue, ArrayList<Object> events) {
        synchronized (queue.pending) {
            queue.pending.removeAll(events);
        }
    }
}
