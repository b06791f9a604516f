/*
 * Wraps a kind byte and two operands into one Runnable, so a deferred call can be handed to
 * whatever runs it later; run casts both stored objects to the types the selected branch needs and
 * passes them to one static method.
 */
package io.sentry.android.core;

import android.app.Activity;

public final class a implements Runnable {
    public final byte a;
    public final Object b;
    public final Object c;

    public a(Object second, Object third, byte kind) {
        this.a = kind;
        this.b = second;
        this.c = third;
    }

    @Override
    public final void run() {
        byte kind = this.a;
        Object third = this.c;
        Object second = this.b;
        // Any kind outside 0 to 3 takes the default branch, and operands of the wrong type make
        // the casts throw ClassCastException.
        switch (kind) {
            case 0:
                ANRWatchDog.a((ANRWatchDog) second, (io.sentry.transport.k) third);
                return;
            case 1:
                AppState.e((AppState) second, (AppState.LifecycleObserver) third);
                return;
            case 2:
                FeedbackShakeIntegration.f((FeedbackShakeIntegration) second, (Activity) third);
                return;
            case 3:
                FeedbackShakeIntegration.n((FeedbackShakeIntegration) second, (SentryAndroidOptions) third);
                return;
            default:
                SentryUserFeedbackForm.g((SentryUserFeedbackForm) second, (Activity) third);
                return;
        }
    }
}
