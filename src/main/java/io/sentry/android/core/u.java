/*
 * Holds four untyped references and a byte that decide which deferred call run() makes: an
 * EnvelopeFileObserverIntegration call, or a FirstDrawDoneListener call with a window, its
 * callback, a Runnable and a BuildInfoProvider.
 */
package io.sentry.android.core;

import android.view.Window;

import io.sentry.android.core.internal.util.FirstDrawDoneListener;
import io.sentry.m7;
import io.sentry.o1;

public final class u implements Runnable {
  // 0 for EnvelopeFileObserverIntegration, otherwise FirstDrawDoneListener.
  public final byte a;
  public final Object b;
  public final Object c;
  public final Object d;
  public final Object e;

  public u(Object first, Object second, Object third, Object fourth, byte id) {
    this.a = id;
    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
  }

  @Override
  public void run() {
    // Any id other than 0 takes the FirstDrawDoneListener path, and the four fields are then cast
    // to window types instead of integration types.
    switch (a) {
      case 0:
        EnvelopeFileObserverIntegration.a((EnvelopeFileObserverIntegration) b, (o1) c, (m7) d, (String) e);
        break;
      default:
        FirstDrawDoneListener.b((Window) b, (Window.Callback) c, (Runnable) d, (BuildInfoProvider) e);
        break;
    }
  }
}
