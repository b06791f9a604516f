/*
 * Keeps three untyped references for whichever of three callbacks fires. Each callback casts them
 * to its own types before forwarding, so an instance only works for the callback it was built for.
 */
package io.sentry.android.core;

import android.net.Uri;
import android.widget.Button;

import io.sentry.m1;
import io.sentry.m7;
import io.sentry.o1;
import io.sentry.q4;
import io.sentry.y1;

public final class m0
    implements SentryFeedbackScreenshotPicker.OnScreenshotPicked, q4, ANRWatchDog.ANRListener {
  public final Object a;
  public final Object b;
  public final Object c;

  public m0(Object first, Object second, Object third) {
    this.a = first;
    this.b = second;
    this.c = third;
  }

  @Override
  public void b(y1 event) {
    // The y1 received by the callback is passed after the three stored values.
    ActivityLifecycleIntegration.q(
        (ActivityLifecycleIntegration) a,
        (m1) b,
        (y1) c,
        event);
  }

  @Override
  public void onAppNotResponding(ApplicationNotResponding anr) {
    // Forwards the ApplicationNotResponding unchanged, along with the integration, the o1 and the
    // options given at construction.
    AnrIntegration.e((AnrIntegration) a, (o1) b, (SentryAndroidOptions) c, anr);
  }

  @Override
  public void onScreenshotPicked(Uri uri) {
    // The chosen screenshot Uri goes to the form together with the stored m7 and Button.
    SentryUserFeedbackForm.a(
        (SentryUserFeedbackForm) a,
        (m7) b,
        (Button) c,
        uri);
  }
}
