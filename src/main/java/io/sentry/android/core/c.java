/*
 * Defers one of two ActivityFramesTracker static calls on a given activity: the kind byte set at
 * construction picks which, and run forwards the stored tracker and activity to it.
 */
package io.sentry.android.core;

import android.app.Activity;

public final class c implements Runnable {
    public final ActivityFramesTracker b;
    public final byte a;
    public final Activity c;

    public c(ActivityFramesTracker first, Activity second, byte kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        byte kind = this.a;
        Activity second = this.c;
        ActivityFramesTracker first = this.b;
        switch (kind) {
            case 0:
                ActivityFramesTracker.b(first, second);
                return;
            // Every kind other than 0 lands here.
            default:
                ActivityFramesTracker.e(first, second);
                return;
        }
    }
}
