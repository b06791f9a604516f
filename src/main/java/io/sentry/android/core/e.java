/*
 * Bundles an ActivityLifecycleIntegration and two w1 values into a Runnable, so one of three
 * static methods on that integration can run later. The byte given at construction picks the
 * method.
 */
package io.sentry.android.core;

import io.sentry.w1;

public final class e implements Runnable {
  // Selects which ActivityLifecycleIntegration method run() calls.
  public final byte a;
  public final ActivityLifecycleIntegration b;
  public final w1 c;
  public final w1 d;

  public e(
      ActivityLifecycleIntegration owner, w1 arg1, w1 arg2, byte id) {
    this.a = id;
    this.b = owner;
    this.c = arg1;
    this.d = arg2;
  }

  @Override
  public void run() {
    switch (a) {
      case 0:
        ActivityLifecycleIntegration.e(b, c, d);
        break;
      case 1:
        ActivityLifecycleIntegration.f(b, c, d);
        break;
      // Any value other than 0 and 1 falls through to v.
      default:
        ActivityLifecycleIntegration.v(b, c, d);
        break;
    }
  }
}
