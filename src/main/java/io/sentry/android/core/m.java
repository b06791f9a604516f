/*
 * Packs a deferred call into a Runnable for one of two owners: an
 * AppComponentsBreadcrumbsIntegration with a Configuration, or a BufferCaptureStrategy with a
 * CaptureCallback. Each call also gets a long value.
 */
package io.sentry.android.core;

import android.content.res.Configuration;

import io.sentry.android.replay.capture.BufferCaptureStrategy;

import unnamed.CaptureCallback;

public final class m implements Runnable {
  // 0 for AppComponentsBreadcrumbsIntegration, 1 for BufferCaptureStrategy.
  public final byte a;
  public final Object c;
  public final long b;
  public final Object d;

  /**
   * Each constructor sets a itself, so which branch run() takes depends only on the constructor
   * used, not on a caller-supplied id.
   */
  public m(
      AppComponentsBreadcrumbsIntegration owner,
      long startedAt,
      Configuration arg) {
    this.a = 0;
    this.c = owner;
    this.b = startedAt;
    this.d = arg;
  }

  public m(
      BufferCaptureStrategy owner,
      CaptureCallback arg,
      long startedAt) {
    this.a = 1;
    this.c = owner;
    this.d = arg;
    this.b = startedAt;
  }

  @Override
  public void run() {
    // b carries the long argument for both targets unchanged, but its position in the call
    // differs: second for the integration, last for the capture strategy.
    switch (a) {
      case 0:
        AppComponentsBreadcrumbsIntegration.a((AppComponentsBreadcrumbsIntegration) c, b, (Configuration) d);
        break;
      default:
        BufferCaptureStrategy.e((BufferCaptureStrategy) c, (CaptureCallback) d, b);
        break;
    }
  }
}
