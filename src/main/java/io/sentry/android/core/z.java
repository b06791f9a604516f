/*
 * Adapts three scope callbacks to t4. The stored object is cast to a LifecycleWatcher, a String or
 * an AtomicBoolean according to the byte, then passed with the scope.
 */
package io.sentry.android.core;

import io.sentry.m1;
import io.sentry.t4;

import java.util.concurrent.atomic.AtomicBoolean;

public final class z implements t4 {
  // Selects which target method f() calls.
  public final byte a;
  public final Object b;

  public z(Object target, byte id) {
    this.a = id;
    this.b = target;
  }

  @Override
  public void f(m1 scope) {
    // Any id above 1 is treated as the AtomicBoolean case for SentryAndroid.b.
    switch (a) {
      case 0:
        LifecycleWatcher.b((LifecycleWatcher) b, scope);
        break;
      case 1:
        ActivityLifecycleIntegration.P((String) b, scope);
        break;
      default:
        SentryAndroid.b((AtomicBoolean) b, scope);
        break;
    }
  }
}
