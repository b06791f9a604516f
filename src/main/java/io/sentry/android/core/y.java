/*
 * Defers a no-argument call on one of nine targets by packing the target and a selector byte into
 * a Runnable. Each branch casts b to its own class, so the byte and the stored object must match.
 */
package io.sentry.android.core;

import io.sentry.m7;

public final class y implements Runnable {
  // Selects which target method run() calls.
  public final byte a;
  public final Object b;

  public y(Object target, byte type) {
    this.a = type;
    this.b = target;
  }

  @Override
  public void run() {
    // Cases 0 to 7 each name one target, and any other value, not just 8, runs
    // SystemEventsBreadcrumbsIntegration.e.
    switch (a) {
      case 0:
        LifecycleWatcher.a((LifecycleWatcher) b);
        break;
      case 1:
        ActivityFramesTracker.a((ActivityFramesTracker) b);
        break;
      case 2:
        AndroidContinuousProfiler.a((AndroidContinuousProfiler) b);
        break;
      case 3:
        AndroidProfiler.a((AndroidProfiler) b);
        break;
      case 4:
        InternalSentrySdk.b((m7) b);
        break;
      case 5:
        PerfettoContinuousProfiler.c((PerfettoContinuousProfiler) b);
        break;
      case 6:
        PerfettoProfiler.b((PerfettoProfiler) b);
        break;
      case 7:
        SentryShakeDetector.a((SentryShakeDetector) b);
        break;
      default:
        SystemEventsBreadcrumbsIntegration.e((SystemEventsBreadcrumbsIntegration) b);
        break;
    }
  }
}
