/*
 * Carries three operands and a kind byte so that one of three static calls can be run later as a
 * Runnable.
 */
package io.sentry.android.core;

import io.sentry.m7;
import io.sentry.o1;

public final class d implements Runnable {
    public final byte a;
    public final Object b;
    public final Object c;
    public final Object d;

    public d(Object second, Object third, Object fourth, byte kind) {
        this.a = kind;
        this.b = second;
        this.c = third;
        this.d = fourth;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 reaches the AnrIntegration call, whose operands must cast to
        // AnrIntegration, o1 and SentryAndroidOptions.
        switch (this.a) {
            case 0:
                ActivityFramesTracker.c((ActivityFramesTracker) b, (Runnable) c, (String) d);
                return;
            case 1:
                AndroidContinuousProfiler.b((AndroidContinuousProfiler) b, (m7) c, (o1) d);
                return;
            default:
                AnrIntegration.a((AnrIntegration) b, (o1) c, (SentryAndroidOptions) d);
                return;
        }
    }
}
