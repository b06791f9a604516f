/*
 * Defers a call on one of two integrations, each with the same SentryAndroidOptions and o1 values,
 * by packing them into a Runnable.
 */
package io.sentry.android.core;

import io.sentry.o1;

public final class g0 implements Runnable {
  // 0 for SendCachedEnvelopeIntegration, 1 for SystemEventsBreadcrumbsIntegration.
  public final byte a;
  public final Object d;
  public final SentryAndroidOptions c;
  public final o1 b;

  /**
   * The two constructors take the same three kinds of value in different orders. Each fixes a, so
   * the constructor used alone decides which branch run() takes and which class d is cast back to.
   */
  public g0(
      SendCachedEnvelopeIntegration owner,
      SentryAndroidOptions options,
      o1 envelope) {
    this.a = 0;
    this.d = owner;
    this.c = options;
    this.b = envelope;
  }

  public g0(
      SystemEventsBreadcrumbsIntegration owner,
      o1 envelope,
      SentryAndroidOptions options) {
    this.a = 1;
    this.d = owner;
    this.b = envelope;
    this.c = options;
  }

  @Override
  public void run() {
    // Any a other than 0 reaches SystemEventsBreadcrumbsIntegration, and the argument order
    // differs between the two calls to match each target.
    switch (a) {
      case 0:
        SendCachedEnvelopeIntegration.a((SendCachedEnvelopeIntegration) d, c, b);
        break;
      default:
        SystemEventsBreadcrumbsIntegration.a((SystemEventsBreadcrumbsIntegration) d, b, c);
        break;
    }
  }
}
