/*
 * Returns this app's recorded process exit reasons. A null package, pid 0 and limit 0 ask for
 * every entry.
 */
package io.sentry.android.core;

import android.app.ActivityManager;

import java.util.List;

public abstract class p {
  public static List a(ActivityManager activityManager) {
    return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
  }
}
