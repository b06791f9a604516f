/*
 * Wraps one of two IO calls in a Callable so it can run later. Byte 0 passes a Bitmap to
 * ScreenshotEventProcessor.a, and any other value passes a ContentResolver and a Uri to
 * SentryUserFeedbackForm.d.
 */
package io.sentry.android.core;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class f0 implements Callable {
  // Selects which call call() makes.
  public final byte a;
  public final Object b;
  public final Parcelable c;

  public f0(Object owner, Parcelable arg, byte id) {
    this.a = id;
    this.b = owner;
    this.c = arg;
  }

  @Override
  public Object call() throws IOException {
    switch (a) {
      case 0:
        return ScreenshotEventProcessor.a((ScreenshotEventProcessor) b, (Bitmap) c);
      // Every id except 0 lands here, so b and c must then be a ContentResolver and a Uri, or the
      // casts throw ClassCastException.
      default:
        return SentryUserFeedbackForm.d((ContentResolver) b, (Uri) c);
    }
  }
}
