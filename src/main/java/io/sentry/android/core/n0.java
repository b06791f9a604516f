/*
 * Orders w1 values by passing each pair to SpanFrameMetricsCollector.a.
 */
package io.sentry.android.core;

import io.sentry.w1;

import java.util.Comparator;

public final class n0 implements Comparator {
  @Override
  public int compare(Object a, Object b) {
    return SpanFrameMetricsCollector.a((w1) a, (w1) b);
  }
}
