/*
 * Captures five values so that a later p4 callback can pass them, plus the y7 it receives, to
 * InternalSentrySdk.e. The constructor takes them in a different order from the fields, and the
 * call passes the fields in the order a to e.
 */
package io.sentry.android.core;

import io.sentry.m1;
import io.sentry.m7;
import io.sentry.p4;
import io.sentry.x7;
import io.sentry.y7;

import java.util.concurrent.atomic.AtomicReference;

public final class x implements p4 {
  public final AtomicReference d;
  public final m7 e;
  public final boolean b;
  public final x7 a;
  public final m1 c;

  public x(
      x7 config,
      boolean flag,
      AtomicReference reference,
      m7 options,
      m1 scope) {
    this.a = config;
    this.b = flag;
    this.c = scope;
    this.d = reference;
    this.e = options;
  }

  @Override
  public void a(y7 envelope) {
    InternalSentrySdk.e(
        a,
        b,
        c,
        d,
        e,
        envelope);
  }
}
