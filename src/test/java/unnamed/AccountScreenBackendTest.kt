package unnamed

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account screen in the app's navigation host (Settings' account row opens it): sign in,
 * sign out, delete the account, sync switched on, restore a version, the plan.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreenBackendTest {
    private val rig = BackendRig()

    @After
    fun tearDown() = rig.close()

    companion object {
        /** The started app showing [route] of its navigation host. */
        fun open(route: Any): MainActivity {
            val activity = BackendRig.launch()
            activity.setContent { AppUi.theme(AppSettings()) { AppUi.mainScreen(PaddingValues(), null, {}, activity.telemetry, null, route) } }
            StartHarness.settle()
            return activity
        }

        fun until(activity: MainActivity, text: String) {
            repeat(20) {
                if (screen(activity).contains(text)) return
                StartHarness.settle()
            }
            fail("no \"$text\" on\n" + screen(activity))
        }
    }

    @Test
    fun theScreenSignsInShowsThePlanSignsOutAndDeletesTheAccount() {
        System.clearProperty("netcage.googleAccount")
        // Settings' account row opens the account screen.
        val activity = open(SettingsRoute)
        click(activity, "Sign in with Google")
        StartHarness.settle()
        click(activity, "Sign in with Google")
        until(activity, "There is no Google account on this device.")
        System.setProperty("netcage.googleAccount", "ada@example.com")
        click(activity, "Sign in with Google")
        until(activity, "Signed in as ada@example.com")
        until(activity, "Plan: Free")
        until(activity, "Devices: 0 of 2")
        // Back in Settings, its account row shows the account, and opens it again.
        activity.onBackPressedDispatcher.onBackPressed()
        until(activity, "Sync now")
        click(activity, "Signed in as ada@example.com")
        // A plan bought elsewhere arrives on the account's plan channel.
        rig.server.setPlan((rig.graph.accountSessionManager.get().state.value as SignedIn).userId, "plus", "active")
        until(activity, "Plan: Plus")
        assertEquals(1, rig.server.rows("netcage_users").size)

        click(activity, "Sign out")
        until(activity, "Sign in with Google")
        click(activity, "Sign in with Google")
        click(activity, "Delete account")
        click(activity, "Delete")
        until(activity, "Sign in with Google")
        assertTrue(rig.server.rows("netcage_users").isEmpty())
    }

    @Test
    fun syncIsSwitchedOnHereAndAnEarlierVersionIsRestored() {
        rig.local("INSERT INTO caged_app (packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt) VALUES ('org.example.chat', 1, 1, 1, 7)")
        val activity = open(AccountRoute)
        click(activity, "Sign in with Google")
        until(activity, "Cloud sync")
        click(activity, "Cloud sync")
        until(activity, "Last synced")
        val userId = (rig.graph.accountSessionManager.get().state.value as SignedIn).userId
        // Another device's upload is applied here; this device's upload becomes an earlier version.
        BackendRig.await("the config channel") { rig.server.joined("netcage-config-$userId").takeIf { it } }
        Thread.sleep(1000) // the channel's listener starts after the join
        rig.cloudConfig(userId, 2, "org.example.mail")
        BackendRig.await("the cloud change applied") { rig.cagedHere().takeIf { it == listOf("org.example.mail") } }
        until(activity, "this device")
        click(activity, "Restore")
        click(activity, "Restore")
        until(activity, "Version restored")
        assertEquals(listOf("org.example.chat"), rig.cagedHere())
        val row = rig.server.rows("netcage_configs").single()
        assertTrue((row["payload"] as JsonObject).toString().contains("org.example.chat"))
        assertEquals("restore:" + rig.graph.deviceIdProvider.get().deviceId(), row["updated_by_device"]?.jsonPrimitive?.content)
    }
}
