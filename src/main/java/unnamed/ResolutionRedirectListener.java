/*
 * Dialog click listener that launches a resolution intent from either a GoogleApiActivity or a
 * LifecycleFragment, then dismisses the dialog. The two factories fix targetKind, which decides
 * how target is cast when the intent starts. A missing activity to handle the intent is logged
 * instead of thrown.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;

public final class ResolutionRedirectListener implements DialogInterface.OnClickListener {
    // 0 targets a GoogleApiActivity, any other value a LifecycleFragment
    public final byte targetKind;
    /**
     * May be null; a click then only dismisses the dialog.
     */
    public final Intent intent;
    public final Object target;

    public ResolutionRedirectListener(Intent intent, Object target, byte targetKind) {
        this.targetKind = targetKind;
        this.intent = intent;
        this.target = target;
    }

    public static ResolutionRedirectListener forActivity(GoogleApiActivity googleApiActivity, Intent intent) {
        return new ResolutionRedirectListener(intent, googleApiActivity, (byte) 0);
    }

    public static ResolutionRedirectListener forFragment(LifecycleFragment resolutionFragment, Intent intent) {
        return new ResolutionRedirectListener(intent, resolutionFragment, (byte) 1);
    }

    /**
     * Launches with request code 2. The cast relies on targetKind matching target's real type, and
     * a mismatch throws ClassCastException.
     */
    public final void startResolution() {
        byte b = this.targetKind;
        Object obj = this.target;
        Intent intent = this.intent;
        switch (b) {
            case 0:
                if (intent != null) {
                    ((GoogleApiActivity) obj).startActivityForResult(intent, 2);
                    return;
                }
                return;
            default:
                if (intent != null) {
                    ((LifecycleFragment) obj).startActivityForResult(intent, 2);
                    return;
                }
                return;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Only ActivityNotFoundException is caught. Other exceptions propagate, but the
            // finally block still dismisses the dialog.
            startResolution();
        } catch (ActivityNotFoundException e) {
            String message = "Failed to start resolution intent.";
            // Builds whose fingerprint contains "generic" get the longer, emulator-specific
            // message.
            if (Build.FINGERPRINT.contains("generic")) {
                message = "Failed to start resolution intent. This may occur when resolving Google Play services connection issues on emulators with Google APIs but not Google Play Store.";
            }
            Log.e("DialogRedirect", message, e);
        } finally {
            dialogInterface.dismiss();
        }
    }
}
