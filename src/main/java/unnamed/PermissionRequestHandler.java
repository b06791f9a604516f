/*
 * Handles two actions for an activity. b registers a callback built from the view model and opens
 * system settings. c sets the view model's c to false and passes mq4.g to its d.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PermissionRequestHandler implements ie {
    public final Activity activity;
    public final gq4 viewModel;

    public PermissionRequestHandler(gq4 viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    // Registers a lifecycle handler and opens the app's system settings page.
    @Override
    public final void b() {
        gq4 viewModel = this.viewModel;
        ((com.onesignal.core.internal.application.impl.a) viewModel.b).b(new lq4(viewModel));
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: scheme with this activity's package name selects the app's own details
        // page.
        intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
        this.activity.startActivity(intent);
    }

    @Override
    public final void c() {
        this.viewModel.c.a(Boolean.FALSE);
        this.viewModel.d.b(mq4.g);
    }
}
