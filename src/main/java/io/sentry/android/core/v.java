/*
 * Binds an m7 and a boolean so that both the p4 callback a() and the t4 callback f() forward them,
 * with their own argument, to InternalSentrySdk.
 */
package io.sentry.android.core;

import io.sentry.m1;
import io.sentry.m7;
import io.sentry.p4;
import io.sentry.t4;
import io.sentry.y7;

public final class v implements p4, t4 {
  public final m7 a;
  public final boolean b;

  public v(m7 options, boolean isEnabled) {
    this.a = options;
    this.b = isEnabled;
  }

  @Override
  public void a(y7 event) {
    InternalSentrySdk.c(a, b, event);
  }

  @Override
  public void f(m1 scope) {
    InternalSentrySdk.a(a, b, scope);
  }
}
