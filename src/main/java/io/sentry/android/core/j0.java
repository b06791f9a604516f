/*
 * Sends a view click to either a feedback button or a feedback form. Both are held as
 * KeyEvent.Callback, so one listener class serves both widgets.
 */
package io.sentry.android.core;

import android.view.KeyEvent;
import android.view.View;

public final class j0 implements View.OnClickListener {
  // 0 for SentryUserFeedbackButton, otherwise SentryUserFeedbackForm.
  public final byte a;
  public final KeyEvent.Callback b;

  public j0(KeyEvent.Callback callback, byte id) {
    this.a = id;
    this.b = callback;
  }

  @Override
  public void onClick(View v) {
    // Any id other than 0 is treated as the form, and the clicked View is passed on unchanged.
    switch (a) {
      case 0:
        SentryUserFeedbackButton.a((SentryUserFeedbackButton) b, v);
        break;
      default:
        SentryUserFeedbackForm.b((SentryUserFeedbackForm) b, v);
        break;
    }
  }
}
