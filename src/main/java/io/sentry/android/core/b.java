/*
 * Implements four single-method interfaces in one class with no state, each override passing
 * straight through to a static method elsewhere in this package, so one instance can be supplied
 * wherever any of those interfaces is wanted.
 */
package io.sentry.android.core;

import io.sentry.d5;
import io.sentry.k8;
import io.sentry.m7;
import io.sentry.y1;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

public final class b implements io.sentry.transport.k, SentryRootCaSslSocketFactory.SystemTrustedIssuersProvider, k8, d5 {
    public b() {
    }

    @Override // io.sentry.d5
    public final void a(final m7 options) {
        SentryAndroid.a((SentryAndroidOptions) options);
    }

    @Override // io.sentry.k8
    public final void b(y1 value) {
        ActivityLifecycleIntegration.o(value);
    }

    @Override // io.sentry.transport.k
    public final long getCurrentTimeMillis() {
        return ANRWatchDog.b();
    }

    @Override // io.sentry.android.core.SentryRootCaSslSocketFactory.SystemTrustedIssuersProvider
    public final X509Certificate[] getSystemTrustedIssuers() throws GeneralSecurityException {
        return SentryRootCaSslSocketFactory.a();
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public b(int i) {
    }
}
