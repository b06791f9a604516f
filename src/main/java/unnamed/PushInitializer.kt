package unnamed

import android.Manifest
import android.app.Application
import android.os.Build
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Push messaging for the announcements (OneSignal), set up once from MainActivity's startup effect ([PushSetupJob])
 * where an app id is configured: the tree names none, so push is [enabled] only where the system property
 * `netcage.oneSignalAppId` names one. OneSignal sends nothing without the user's privacy consent.
 */
class PushInitializer(
    @JvmField val scope: CoroutineScope,
    private val settings: SettingsRepository,
    private val permissions: PermissionSource,
    private val appId: String? = System.getProperty("netcage.oneSignalAppId"),
) {
    @JvmField
    val enabled = !appId.isNullOrBlank()

    @JvmField
    var started = false

    /**
     * Starts OneSignal with the app id, then follows the settings: the push subscription is opted in while
     * announcements are on (the notification permission asked through [callback] where it is missing) and out
     * while they are off; OneSignal may send while the privacy consent is given.
     */
    suspend fun setUp(application: Application, callback: ActivityCallback) {
        OneSignal.consentRequired = true
        OneSignal.initWithContext(application, appId!!)
        settings.data.map { it.announcementsEnabled to (it.privacyConsentRevision >= Telemetry.CONSENT_REVISION) }
            .distinctUntilChanged()
            .collect { (announcements, consent) ->
                OneSignal.consentGiven = consent
                val subscription = OneSignal.User.pushSubscription
                if (!announcements) {
                    subscription.optOut()
                } else {
                    subscription.optIn()
                    if (PushPermissionCheck(permissions).evaluate() == PermissionCheckBase.Outcome.PERMISSION_DENIED) callback.requestPermission()
                }
            }
    }
}

/** A permission that a diagnostic asks about. */
interface PermissionSource {
    fun isGranted(): Boolean
}

/** A diagnostic of one permission: its id and how it stands now. */
abstract class PermissionCheckBase {
    enum class Outcome { PERMISSION_GRANTED, PERMISSION_DENIED }

    abstract val diagnosticId: String

    abstract suspend fun evaluate(): Outcome
}

/** MainActivity's callback of kind 1, which the push setup is handed: it asks for the notification permission. */
class ActivityCallback(@JvmField val activity: com.lordalin.netcage.MainActivity, @JvmField val kind: Byte) {
    fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.runOnUiThread { activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_NOTIFICATIONS) }
        }
    }

    companion object {
        const val REQUEST_NOTIFICATIONS = 0x5055
    }
}
