/*
 * Holds three untyped references that each interface method reads differently. a() casts them to a
 * logger, a Context and a d5 and calls SentryAndroid.c with the incoming value cast to
 * SentryAndroidOptions. b() casts them to an ActivityLifecycleIntegration, a WeakReference and a
 * String.
 */
package io.sentry.android.core;

import android.content.Context;

import io.sentry.ILogger;
import io.sentry.d5;
import io.sentry.k8;
import io.sentry.m7;
import io.sentry.y1;

import java.lang.ref.WeakReference;

public final class g implements k8, d5 {
  public final Object a;
  public final Object b;
  public final Object c;

  public g(Object logger, Object context, Object observer) {
    this.a = logger;
    this.b = context;
    this.c = observer;
  }

  @Override
  public void a(m7 r) {
    // The m7 passed in must actually be a SentryAndroidOptions, otherwise the cast throws
    // ClassCastException.
    SentryAndroid.c(
        (ILogger) a,
        (Context) b,
        (d5) c,
        (SentryAndroidOptions) r);
  }

  @Override
  public void b(y1 query) {
    ActivityLifecycleIntegration.K(
        (ActivityLifecycleIntegration) a,
        (WeakReference) b,
        (String) c,
        query);
  }
}
