/*
 * Stores two references that each interface method casts in its own way: as y1 and m1, as a logger
 * and a trusted-issuers provider, as an integration and a y1, or as a feedback form and a
 * WeakReference. Only the method that matches how the object was built can run without a
 * ClassCastException.
 */
package io.sentry.android.core;

import io.sentry.ILogger;
import io.sentry.m1;
import io.sentry.q4;
import io.sentry.t4;
import io.sentry.y1;

import java.lang.ref.WeakReference;

public final class i0 implements io.sentry.util.f, q4, t4, SentryShakeDetector.Listener {
  public final Object a;
  public final Object b;

  public i0(Object target, Object extra) {
    this.a = target;
    this.b = extra;
  }

  @Override
  public void b(y1 event) {
    ActivityLifecycleIntegration.O((y1) a, (m1) b, event);
  }

  @Override
  public Object c() {
    return SentryRootCaSslSocketFactory.b(
        (ILogger) a,
        (SentryRootCaSslSocketFactory.SystemTrustedIssuersProvider) b);
  }

  @Override
  public void f(m1 hint) {
    ActivityLifecycleIntegration.n((ActivityLifecycleIntegration) a, (y1) b, hint);
  }

  @Override
  public void onShake() {
    SentryUserFeedbackForm.c((SentryUserFeedbackForm) a, (WeakReference) b);
  }
}
