/*
 * Turns each emitted UI action into a side effect: a snackbar, a settings or app intent, a
 * permission request, or a callback into the app list view model. The snackbar branches suspend
 * until the snackbar is dismissed, so a sequential collector reaches the next action only after
 * that. Plain intents go through IntentStarter. Battery, notification and VPN requests use the
 * result launchers passed in. The two observable flags link the VPN branch to state the caller
 * holds.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState as SnackbarPresenter
import androidx.compose.material3.SnackbarResult as SnackbarOutcome
import androidx.compose.runtime.MutableState as ObservableValue
import com.lordalin.netcage.util.AppLogger as Log2
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import unnamed.AppListEvent.RetryClicked as VpnReady
import unnamed.AppListEvent.UndoClicked as UndoBulkDone
import com.lordalin.netcage.R
import java.util.Objects

/**
 * Collects [UiAction] events and carries out each of the actions.
 */
class UiActionHandler(
    val snackbarHostState: SnackbarPresenter,
    val resources: Resources,
    val events: AppListViewModel,
    val context: Context,
    val activityLauncher: ActivityResultLauncher<Intent>,
    val permissionLauncher: ActivityResultLauncher<String>,
    val vpnPermissionGranted: ObservableValue<Boolean>,
    val vpnLauncher: ActivityResultLauncher<Intent>,
    val vpnPermissionRequested: ObservableValue<Boolean>
) : FlowCollector2<UiAction> {
    override suspend fun emit(event: UiAction) {
        when (event) {
            is ShowMessage -> snackbarHostState.showSnackbar(resources.getString(event.messageId))
            is ShowPluralMessage -> snackbarHostState.showSnackbar(
                resources.getQuantityString(
                    R.plurals.snackbar_icon_limit_reached,
                    event.quantity,
                    event.messageId,
                    event.quantity
                )
            )
            is BulkSyncDone -> {
                val message = resources.getString(R.string.snackbar_bulk_done)
                val undo = resources.getString(R.string.action_undo)
                // showSnackbar suspends until dismissal. Only a tap on the undo action returns
                // ActionPerformed, so a timeout or swipe sends no undo event.
                if (snackbarHostState.showSnackbar(message, undo) == SnackbarOutcome.ActionPerformed) {
                    with(events) { onEvent(UndoBulkDone) }
                }
            }
            is OpenAppDetails -> {
                IntentStarter.start(
                    context,
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", event.packageName, null)
                    )
                )
            }
            is LaunchApp -> {
                // getLaunchIntentForPackage returns null for a package without a launcher
                // activity. In that case nothing starts and only a log line is written.
                val launcher = context.packageManager.getLaunchIntentForPackage(event.packageName)
                if (launcher != null) {
                    IntentStarter.start(context, launcher)
                } else {
                    Log2.info("No launcher intent")
                }
            }
            is UninstallApp -> {
                IntentStarter.start(
                    context,
                    Intent(
                        Intent.ACTION_DELETE,
                        Uri.fromParts("package", event.packageName, null)
                    )
                )
            }
            UsageAccessSettings -> {
                IntentStarter.start(context, Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }
            BatteryOptimizationSettings -> {
                val powerManager = context.getSystemService(PowerManager::class.java)
                // If the app is already exempt, no dialog is shown and the view model is told
                // directly. A null PowerManager falls through to the request intent.
                if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                    events.onBatteryOptimizationIgnored()
                } else {
                    val intent = Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Objects.requireNonNull(Uri.parse("package:" + context.packageName))
                    )

                    // Any launch failure is logged with the intent's action instead of
                    // propagating, so collection keeps running.
                    runCatching { activityLauncher.launch(intent) }
                        .onFailure { Log2.warn(it, "Could not launch %s", intent.action) }
                }
            }
            NotificationPermission -> {
                // The POST_NOTIFICATIONS permission exists only from API 33, so on older versions
                // this action does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            VpnSettings -> {
                IntentStarter.start(context, Intent(Settings.ACTION_VPN_SETTINGS))
            }
            RequestVpnPermission -> {
                if (vpnPermissionGranted.value) {
                    // VpnService.prepare returns an intent when the user still has to consent, and
                    // that intent is launched. A null result means consent is already in place, so
                    // the retry event goes straight to the view model.
                    VpnService.prepare(context)?.let(vpnLauncher::launch) ?: events.onEvent(VpnReady)
                } else {
                    // Without the granted flag, only the requested flag is set, and whatever
                    // observes it decides what happens next.
                    vpnPermissionRequested.value = true
                }
            }
        }
    }
}
