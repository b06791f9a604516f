package unnamed

import android.Manifest
import com.lordalin.netcage.StartHarness
import com.onesignal.OneSignal
import com.onesignal.user.internal.PushSubscription
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EngineRig.await
import unnamed.EngineRig.graph

/** From the start: the push setup runs only where an app id is configured, and follows the announcements setting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN)
class PushTest {
    @After
    fun tearDown() {
        System.clearProperty("netcage.oneSignalAppId")
    }

    @Test
    fun withoutAnAppIdPushIsNotSetUp() {
        EngineRig.reset(AppSettings())
        val activity = StartHarness.launch().get()
        val push = graph.pushInitializer.get()
        assertFalse(push.enabled || push.started)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun withAnAppIdAnnouncementsOptInAndOut() {
        System.setProperty("netcage.oneSignalAppId", "00000000-0000-4000-8000-000000000000")
        EngineRig.reset(AppSettings())
        val activity = StartHarness.launch().get()
        assertTrue(graph.pushInitializer.get().started)
        await("OneSignal's start") { OneSignal.isInitialized.takeIf { it } }
        // Without the user's privacy consent OneSignal may send nothing.
        assertTrue(OneSignal.consentRequired && !OneSignal.consentGiven)
        val asked = await("the notification permission") { shadowOf(activity).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The subscription's opt-in as the SDK keeps it (its getter also wants the permission, which no one gives here).
        val subscription = OneSignal.User.pushSubscription as PushSubscription
        await("the opt-in") { subscription.model.optedIn.takeIf { it } }

        kotlinx.coroutines.runBlocking { graph.settingsRepository.get().update { it.copy(announcementsEnabled = false) } }
        await("the opt-out") { (!subscription.model.optedIn).takeIf { it } }
    }
}
