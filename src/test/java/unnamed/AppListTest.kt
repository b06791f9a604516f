/*
 * Tests the app list screen: search, category filters and sort, caging one app, a bulk preset with
 * undo and redo, the master Caging switch, and the wait for VPN consent. Rows are read back from
 * the screen text by rows(), stored state from the caged-app DAO and the settings store, and the
 * tunnel from ShadowVpnBuilder. setUp resets settings with caging enabled and installs the sample
 * apps before every test. start() must run first, since rows and until need the activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import com.lordalin.netcage.StartHarness.Companion.type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import unnamed.EngineRig.graph

/** The app list from the start: search, filter and sort; one app; presets and undo; the master switch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN, shadows = [ShadowVpnBuilder::class])
class AppListTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        EngineRig.reset(AppSettings(enabled = true))
        StartHarness.installSampleApps()
    }

    private fun start() {
        activity = StartHarness.launch().get()
        // start returns only once at least one app row is rendered.
        until("the apps") { rows().isNotEmpty() }
    }

    /** The labels of the app rows, in list order (each row's switch is labelled with the app's name). */
    private fun rows(): List<String> = Regex("""^\s*\((?:on|off)\) (.+)$""", RegexOption.MULTILINE)
        .findAll(screen(activity)).map { it.groupValues[1] }.filter { it != "Caging" }.toList()

    /**
     * Counts only manually caged rows and returns their package names.
     */
    private fun caged(): Set<String> = runBlocking { graph.database.get().cagedAppDao().getAll() }
        .filter { it.isManuallyCaged }.mapTo(HashSet()) { it.packageName }

    private fun until(what: String, check: () -> Boolean) = StartHarness.until(activity, what, check)

    private fun tunnel(): Set<String>? = ShadowVpnBuilder.established?.toSet()

    @Test
    fun listShowsTheInstalledAppsAndSearchFilterAndSortChangeIt() {
        start()
        // The four sample apps are compared as a set because the default order puts caged apps
        // first.
        assertEquals(setOf("Chat", "Puzzle Quest", "Mail", "System Update"), rows().toSet())

        // A label match, the first letters of the words, a package-name match.
        type(activity, "mail")
        // Each type call replaces the query, as the single expected row after each one shows.
        until("the search") { rows() == listOf("Mail") }
        type(activity, "pq")
        // pq matches the first letters of Puzzle Quest's words.
        until("the initials") { rows() == listOf("Puzzle Quest") }
        type(activity, "com.example.c")
        until("the package match") { rows() == listOf("Chat") }
        // A label that starts with the query ranks ahead of one that only holds it.
        type(activity, "s")
        // System Update starts with s, so it ranks ahead of Puzzle Quest, which only holds an s.
        // Chat and Mail hold none and drop out.
        until("the prefix first") { rows() == listOf("System Update", "Puzzle Quest") }
        type(activity, "")

        assertTrue(click(activity, "User apps"))
        // User apps leaves out System Update.
        until("the user apps") { rows().toSet() == setOf("Chat", "Puzzle Quest", "Mail") }
        assertTrue(click(activity, "Games"))
        until("the games") { rows() == listOf("Puzzle Quest") }
        assertTrue(click(activity, "All"))

        // Caged first, the default order, puts the caged app ahead; the sort by name is kept in the settings.
        EngineRig.cage("com.example.mail")
        // Caging mail after launch moves it to the top under the default caged-first order.
        until("the caged app first") { rows().first() == "Mail" }
        assertTrue(click(activity, "Name"))
        until("the order by name") { rows() == listOf("Chat", "Mail", "Puzzle Quest", "System Update") }
        // The chosen sort is persisted in settings as NAME.
        assertEquals("NAME", EngineRig.settings().sortOrder)
    }

    @Test
    fun cagingOneAppStoresItAndTheVpnAdmitsIt() {
        start()
        assertTrue(click(activity, "Chat"))
        // Clicking a row's switch cages the app, and the tunnel admits chat alone.
        until("the tunnel") { tunnel() == setOf("com.example.chat") }
        assertEquals(setOf("com.example.chat"), caged())
        until("the hero") { screen(activity).contains("1 app caged") }

        assertTrue(click(activity, "Chat"))
        // A second click releases it. With nothing caged, the mode store's mode becomes null.
        until("the release") { caged().isEmpty() && graph.settingsStore.get().modeStore.mode.value == null }
    }

    @Test
    fun presetCagesTheShownUserAppsAndUndoAndRedoFollow() {
        start()
        assertTrue(click(activity, "Bulk actions"))
        // The preset cages the three user apps shown, not the system app.
        assertTrue(click(activity, "Cage user apps"))
        val user = setOf("com.example.chat", "com.example.game", "com.example.mail")
        until("the tunnel") { tunnel() == user }
        assertEquals(user, caged())
        until("the snackbar") { screen(activity).contains("Changes applied") }

        assertTrue(click(activity, "Undo"))
        // Undo restores the empty cage and the null mode. Redo cages all three again and rebuilds
        // the tunnel.
        until("the undo") { caged().isEmpty() && graph.settingsStore.get().modeStore.mode.value == null }
        assertTrue(click(activity, "Redo"))
        until("the redo") { caged() == user && tunnel() == user }
    }

    @Test
    fun masterSwitchTurnsCagingOffAndOn() {
        EngineRig.cage("com.example.game")
        start()
        // Caging is the master switch row that rows() filters out.
        assertTrue(click(activity, "Caging"))
        until("the stop") { !EngineRig.settings().enabled && screen(activity).contains("Caging is off") }
        // Turning caging off also clears the mode.
        assertEquals(null, graph.settingsStore.get().modeStore.mode.value)

        assertTrue(click(activity, "Caging"))
        // Turning it back on rebuilds the tunnel from game, which stayed caged while off.
        until("the cage") { tunnel() == setOf("com.example.game") && screen(activity).contains("1 app caged") }
        assertTrue(EngineRig.settings().enabled)
    }

    @Test
    fun withoutVpnConsentTheSwitchWaitsAndTheHeroAsksForIt() {
        val consent = Intent("android.net.vpn.CONSENT")
        // A non-null prepare result makes VPN preparation report that consent is needed. Caging
        // starts disabled with the disclosure already accepted, so the switch goes straight to the
        // consent wait.
        ShadowVpnService.setPrepareResult(consent)
        runBlocking { graph.settingsRepository.get().update { it.copy(enabled = false, vpnDisclosureAccepted = true) } }
        EngineRig.cage("com.example.chat")
        start()
        assertTrue(click(activity, "Caging"))
        until("the waiting hero") { screen(activity).contains("Waiting for the VPN permission") }
        // No tunnel is built while consent is pending.
        assertFalse(tunnel() != null)

        assertTrue(click(activity, "Grant permission"))
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(consent.action, asked.intent.action)
        // The prepare result is cleared before RESULT_OK is delivered, so the retried preparation
        // finds consent granted and builds the tunnel.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        until("the cage") { tunnel() == setOf("com.example.chat") }
    }
}
