/*
 * Builds the flag objects taken by newer PackageManager queries: metadata included for application
 * info, no extra flags for package info.
 */
package io.sentry.android.core;

import android.content.pm.PackageManager;

public abstract class q {
  public static PackageManager.ApplicationInfoFlags b() {
    return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
  }

  public static PackageManager.PackageInfoFlags c() {
    return PackageManager.PackageInfoFlags.of(0);
  }
}
