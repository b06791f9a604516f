/*
 * Serves three interfaces from one class whose byte picks the target. c() and evaluate() switch on
 * the byte over separate ranges, while create() always builds the shake feedback dialog.
 */
package io.sentry.android.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import io.sentry.android.core.util.AndroidLazyEvaluator;

public final class s implements io.sentry.util.f, FeedbackShakeIntegration.DialogFactory,
    AndroidLazyEvaluator.AndroidEvaluator {
  // Selects which call c() and evaluate() make.
  public final byte a;

  public s(byte id) {
    this.a = id;
  }

  @Override
  public Object c() {
    // Only 0 reaches DefaultAndroidEventProcessor. Every other value, including the 4 to 7 used by
    // evaluate(), calls ActivityFramesTracker.f.
    switch (a) {
      case 0:
        return DefaultAndroidEventProcessor.a();
      default:
        return ActivityFramesTracker.f();
    }
  }

  @Override
  public Dialog create(Activity activity) {
    return FeedbackShakeIntegration.a(activity);
  }

  @Override
  public Object evaluate(Context arg) {
    // Values 4 to 7 each pick one ContextUtils method, and every other value, including 0, falls
    // through to e.
    switch (a) {
      case 4:
        return ContextUtils.d(arg);
      case 5:
        return ContextUtils.b(arg);
      case 6:
        return ContextUtils.a(arg);
      case 7:
        return ContextUtils.c(arg);
      default:
        return ContextUtils.e(arg);
    }
  }
}
