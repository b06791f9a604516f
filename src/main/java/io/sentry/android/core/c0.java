/*
 * Holds four operands and a kind byte so that either of two unrelated static calls can run later
 * as a Runnable; run casts the operands to the types that branch needs and passes them in the
 * order they were stored.
 */
package io.sentry.android.core;

import android.graphics.Canvas;
import android.view.View;

import io.sentry.ILogger;
import io.sentry.android.core.internal.util.ScreenshotUtils;
import io.sentry.e4;
import io.sentry.m7;
import io.sentry.o1;

import java.util.concurrent.CountDownLatch;

public final class c0 implements Runnable {
    public final byte a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public c0(Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.a = kind;
        this.b = second;
        this.c = third;
        this.d = fourth;
        this.e = fifth;
    }

    @Override
    public final void run() {
        byte kind = this.a;
        Object fifth = this.e;
        Object fourth = this.d;
        Object third = this.c;
        Object second = this.b;
        switch (kind) {
            case 0:
                PerfettoContinuousProfiler.b((PerfettoContinuousProfiler) second, (o1) third, (e4) fourth, (m7) fifth);
                return;
            // Any nonzero kind reaches the screenshot call, so the operands must then be a View,
            // Canvas, ILogger and CountDownLatch in that order, or the casts throw
            // ClassCastException.
            default:
                ScreenshotUtils.b((View) second, (Canvas) third, (ILogger) fourth, (CountDownLatch) fifth);
                return;
        }
    }
}
