/*
 * Tests the per-app detail screen against EngineRig's in-process engine, with ShadowVpnBuilder
 * recording the packages the VPN was built for. Before each test, setUp resets settings with
 * caging enabled and installs the sample apps. Each test then launches MainActivity, acts through
 * clicks and typing, and polls the Room rule and the recorded tunnel until they match.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import com.lordalin.netcage.StartHarness.Companion.type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EngineRig.graph

/** The app detail from the start: a day pass, the Wi-Fi limit and the note, an app action. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN, shadows = [ShadowVpnBuilder::class])
class AppDetailTest {
    /**
     * Set by each test's launch. until reads it, so a test must launch before it waits.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        EngineRig.reset(AppSettings(enabled = true))
        StartHarness.installSampleApps()
    }

    /**
     * The stored rule for a package, or null when it has no row.
     */
    private fun rule(packageName: String): CagedApp? = runBlocking { graph.database.get().cagedAppDao().get(packageName) }

    private fun until(what: String, check: () -> Boolean) = StartHarness.until(activity, what, check)

    /**
     * The package set of the last established tunnel, or null if none was built.
     */
    private fun tunnel(): Set<String>? = ShadowVpnBuilder.established?.toSet()

    @Test
    fun dayPassFromTheLinkReleasesTheAppFromTheVpn() {
        EngineRig.cage("com.example.mail")
        activity = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("netcage://app/com.example.chat"))).get()
        // Before chat is caged, the detail explains that only a caged app can take a day pass.
        until("the detail") { screen(activity).contains("Only a caged app can get a day pass") }
        // The detail's cage switch cages the app, and the VPN admits both caged apps.
        assertTrue(click(activity, "Caged"))
        // mail was caged before launch, so caging chat grows the tunnel to both apps.
        until("the cage") { tunnel() == setOf("com.example.chat", "com.example.mail") }

        assertTrue(click(activity, "15 min"))
        // The 15-minute pass drops chat from the tunnel while mail stays caged.
        until("the release") { tunnel() == setOf("com.example.mail") }
        val until = rule("com.example.chat")!!.dayPassUntil!!
        // 15 min is 900000 ms. Requiring more than 840000 ms ahead leaves a minute of slack for
        // the time between the click and this check.
        assertTrue(until > System.currentTimeMillis() + 14 * 60_000L)
        until("the running pass") { screen(activity).contains("Day pass: 15 min left") }
    }

    @Test
    fun wifiLimitAndNoteAreStoredAndAppInfoOpens() {
        activity = StartHarness.launch().get()
        until("the apps") { screen(activity).contains("com.example.chat") }
        assertTrue(click(activity, "com.example.chat"))
        until("the detail") { screen(activity).contains("Block on") }

        assertTrue(click(activity, "Wi-Fi"))
        // The Wi-Fi option blocks Wi-Fi only, and mobile stays allowed.
        until("the limit") { rule("com.example.chat")?.let { it.blockWifi && !it.blockMobile } == true }
        assertTrue(type(activity, "Work calls only"))
        // Typing into the note field is saved to the rule without a separate save.
        until("the note") { rule("com.example.chat")?.note == "Work calls only" }

        assertTrue(click(activity, "App info"))
        // App info starts the system's application details screen with a package: URI for chat.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:com.example.chat", started.dataString)
    }
}
