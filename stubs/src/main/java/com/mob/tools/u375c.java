// Stand-in for MobTech's tool log (com.mob.tools, not served; its obfuscated names kept as called):
// ஊ() is the shared log, ⷓ(Throwable) writes a debug trace, ஊ(Throwable) records a crash in the log.
package com.mob.tools;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class u375c {

    private static final u375c INSTANCE = new u375c();
    private final List<Throwable> crashes = new ArrayList<>();

    public static u375c ஊ() {
        return INSTANCE;
    }

    public void ⷓ(Throwable t) {
        Log.d("MobLog", "debug", t);
    }

    public synchronized void ஊ(Throwable t) {
        crashes.add(t);
        Log.e("MobLog", "crash", t);
    }

    /** The crashes recorded in this process. */
    public synchronized List<Throwable> getCrashes() {
        return new ArrayList<>(crashes);
    }
}
