/*
 * Lets one object act for an ActivityLifecycleIntegration as both the headless app start listener
 * and the extend app start listener. Each callback passes the stored integration to a static
 * method of that class and returns its result where one is expected.
 */
package io.sentry.android.core;

import io.sentry.android.core.performance.AppStartMetrics;

public final class f
    implements AppStartMetrics.HeadlessAppStartListener, AppStartExtension.ExtendAppStartListener {

  public final ActivityLifecycleIntegration a;

  public f(ActivityLifecycleIntegration owner) {
    this.a = owner;
  }

  @Override
  public AppStartExtension.ExtendedAppStart onExtendAppStartRequested() {
    return ActivityLifecycleIntegration.y(a);
  }

  @Override
  public void onHeadlessAppStart() {
    ActivityLifecycleIntegration.a(a);
  }
}
