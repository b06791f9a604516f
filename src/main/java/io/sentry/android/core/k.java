/*
 * Lets one stored object serve four unrelated interfaces. The byte matters only to c().
 * onResult(), f() and onShake() ignore it and cast b directly, so the object must be built with
 * the type that the method being called expects.
 */
package io.sentry.android.core;

import android.net.Uri;

import androidx.core.app.FrameMetricsAggregator;

import io.sentry.m1;
import io.sentry.s1;
import io.sentry.t4;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.ResultCallback;

public final class k implements io.sentry.util.f, ResultCallback, SentryShakeDetector.Listener, t4 {
  // Selects which call c() makes.
  public final byte a;
  public final Object b;

  public k(Object owner, byte type) {
    this.a = type;
    this.b = owner;
  }

  @Override
  public Object c() {
    // Type 0 expects b to be SentryAndroidOptions, type 1 an s1, and any other value a
    // FrameMetricsAggregator.
    switch (a) {
      case 0:
        return AndroidTransactionProfiler.b((SentryAndroidOptions) b);
      case 1:
        return AndroidTransactionProfiler.c((s1) b);
      default:
        return ActivityFramesTracker.d((FrameMetricsAggregator) b);
    }
  }

  @Override
  public void onResult(Object result) {
    // The picked result is cast to Uri before it is handed to the listener held in b.
    SentryFeedbackScreenshotPicker.a(
        (SentryFeedbackScreenshotPicker.OnScreenshotPicked) b, (Uri) result);
  }

  @Override
  public void f(m1 scope) {
    // b must be the AtomicReference that InternalSentrySdk.f fills or reads together with the
    // scope.
    InternalSentrySdk.f((AtomicReference) b, scope);
  }

  @Override
  public void onShake() {
    FeedbackShakeIntegration.e((FeedbackShakeIntegration) b);
  }
}
