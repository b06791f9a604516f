/*
 * Defers a SentryPerformanceProvider lookup until c() is called: the stored a6 goes to method a
 * when the byte is 0 and to method b for any other value.
 */
package io.sentry.android.core;

import io.sentry.a6;

public final class h0 implements io.sentry.util.f {
  // Selects which SentryPerformanceProvider method c() calls.
  public final byte a;
  public final a6 b;

  public h0(a6 options, byte type) {
    this.a = type;
    this.b = options;
  }

  @Override
  public Object c() {
    switch (a) {
      case 0:
        return SentryPerformanceProvider.a(b);
      default:
        return SentryPerformanceProvider.b(b);
    }
  }
}
