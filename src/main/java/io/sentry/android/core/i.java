/*
 * Defers a call to a static AndroidOptionsInitializer method that takes the stored
 * SentryAndroidOptions. The byte picks the method, and a() and c() map it separately.
 */
package io.sentry.android.core;

public final class i implements io.sentry.util.f {
  // Selects which AndroidOptionsInitializer method is called.
  public final byte a;
  public final SentryAndroidOptions b;

  public i(SentryAndroidOptions options, byte type) {
    this.a = type;
    this.b = options;
  }

  public final String a() {
    // Only type 3 reaches f. Every other type, including 0 and 1, goes to d.
    switch (a) {
      case 3:
        return AndroidOptionsInitializer.f(b);
      default:
        return AndroidOptionsInitializer.d(b);
    }
  }

  @Override
  public Object c() {
    // Type 3 falls to the default here and calls b, so a single instance reaches different targets
    // through a() and c().
    switch (a) {
      case 0:
        return AndroidOptionsInitializer.a(b);
      case 1:
        return AndroidOptionsInitializer.e(b);
      default:
        return AndroidOptionsInitializer.b(b);
    }
  }
}
