/*
 * Adapts PerfettoProfiler to a Consumer: each result passed to accept() is cast to ProfilingResult
 * and handed, with the stored profiler, to PerfettoProfiler.c.
 */
package io.sentry.android.core;

import android.os.ProfilingResult;

import java.util.function.Consumer;

public final class e0 implements Consumer {
  public final PerfettoProfiler a;

  public e0(PerfettoProfiler owner) {
    this.a = owner;
  }

  @Override
  public void accept(Object r) {
    PerfettoProfiler.c(a, (ProfilingResult) r);
  }
}
