/*
 * Checks how the app's update bootstrap drives the NativeUpdate library through UpdateFixture,
 * which publishes releases, downloads them, restarts the app and records server requests.
 * AppUpdateChecker's isEnabled and isUpdating flags are static and outlive a test, so clearFlags
 * resets both after every test. The tests set these flags by hand where a working config would.
 * The cases are strings served from an active bundle, the checker's gate on isEnabled, the
 * lifecycle tracker's foreground check, and Play update resumption.
 */
package unnamed

import android.app.Activity
import com.lordalin.nativeupdate.android.NativeUpdate
import com.lordalin.nativeupdate.android.PlayAppUpdate
import com.lordalin.nativeupdate.android.UpdateFixture
import com.lordalin.netcage.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeUpdateBootstrapTest {
    @get:Rule val fx = UpdateFixture()

    @After
    fun clearFlags() {
        AppUpdateChecker.isEnabled.set(false)
        AppUpdateChecker.isUpdating.set(false)
    }

    @Test
    fun theAppsOwnPlaceholderConfigKeepsFileUpdatesOff() {
        // Under the placeholder config, createLocalizedContext returns the application object
        // itself, and NativeUpdate is never initialised.
        assertSame(fx.app, NativeUpdateBootstrap.createLocalizedContext(fx.app))
        assertFalse(AppUpdateChecker.isEnabled.get())
        assertFalse(NativeUpdate.isInitialized())
    }

    @Test
    fun theActiveBundlesStringTableServesTheAppsStringsAndPlurals() {
        fx.release(
            "1.1.0",
            "strings/en.json" to """{"strings": {"app_name": "NetCage (new)"},
                "plurals": {"profile_app_count": {"one": "one app (new)", "other": "%d apps (new)"}}}""",
        )
        fx.init()
        // Downloading the available release makes its bundle the one whose string table is read.
        fx.download(fx.available())
        // What the bootstrap's own init does when its config is a working one.
        AppUpdateChecker.isUpdating.set(true)
        AppUpdateChecker.isEnabled.set(true)

        val context = NativeUpdateBootstrap.createLocalizedContext(fx.app)
        assertEquals("NetCage (new)", context.getString(R.string.app_name))
        // A quantity of 3 selects the "other" form, and %d is filled with 3.
        assertEquals("3 apps (new)", context.resources.getQuantityString(R.plurals.profile_app_count, 3, 3))
        // A text that drops the original's format specifiers is not used.
        assertEquals("1 app", context.resources.getQuantityString(R.plurals.profile_app_count, 1, 1))
    }

    @Test
    fun theUpdateCheckerDownloadsForTheNextStartOnlyWhenEnabled() {
        fx.release("1.1.0", "a.txt" to "A")
        fx.init()
        runBlocking { AppUpdateChecker.checkForUpdate() }
        // While isEnabled is false, checkForUpdate sends no request at all.
        assertTrue(fx.server.requests().isEmpty())

        AppUpdateChecker.isEnabled.set(true)
        runBlocking { AppUpdateChecker.checkForUpdate() }
        assertFalse(AppUpdateChecker.isChecking.get())
        // The downloaded release is not used in the running process. currentBundleDir stays null
        // until fx.restart makes 1.1.0 current.
        assertNull(NativeUpdate.currentBundleDir())
        fx.restart()
        assertEquals("1.1.0", NativeUpdate.currentVersion())
    }

    @Test
    fun theLifecycleTrackerChecksInTheForegroundAndConfirmsAHealthyStart() {
        fx.release("1.1.0", "a.txt" to "A")
        fx.init()
        fx.download(fx.available()) // active now, pending until a start confirms it
        AppUpdateChecker.isEnabled.set(true)
        fx.app.registerActivityLifecycleCallbacks(LifecycleTracker())

        Robolectric.buildActivity(Activity::class.java).setup()
        // awaitMain waits until the check request has reached the server and isChecking has
        // cleared again.
        fx.awaitMain { "/v1/updates/check" in fx.server.requests() && !AppUpdateChecker.isChecking.get() }
        repeat(3) { fx.restart() }
        // Three restarts after that foreground start still leave 1.1.0 as the current version.
        assertEquals("1.1.0", NativeUpdate.currentVersion())
    }

    @Test
    fun aPlayUpdateIsResumedOnlyWhereOneIsInProgress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With no Play update in progress, resumeIfInProgress returns false for request code 7.
        assertFalse(runBlocking { PlayAppUpdate.INSTANCE.resumeIfInProgress(activity, 7) })
    }
}
