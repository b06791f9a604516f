/*
 * Tests the Settings jobs by launching the activity on the settings link and driving its rows.
 * Each test then checks the stored settings, the caged_app rows, the engine state, or the file
 * used to answer the document picker. A marker file beside the rig's iptables state is written by
 * tests that need root to be missing, and it is deleted after each test. shows polls the screen
 * text with frames in between, and pick answers the activity's pending document request, so each
 * must come after the click that causes it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EngineRig.await
import unnamed.EngineRig.graph

/** The jobs that start from Settings, each from the `netcage://settings` link. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class SettingsJobsTest {
    /**
     * A file beside the iptables state; once written, Settings reports root as not available.
     */
    private val noRoot = File(EngineRig.iptablesState.path + ".nosu")

    @Before
    fun setUp() {
        // The DataStore outlives a test: no release notice or setting of another test stays.
        runBlocking { EngineRig.app.dataStore.edit { it.clear() } }
        // Reset after the store is cleared, with default settings.
        EngineRig.reset(AppSettings())
    }

    @After
    fun tearDown() {
        // Deleted after each test so the next test has root again; delete only returns false when
        // the file was never written.
        noRoot.delete()
    }

    /**
     * Each launch opens the Settings screen directly through the deep link.
     */
    private fun settingsScreen(): MainActivity =
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("netcage://settings"))).get()

    /** Waits, letting frames run, until [text] shows. */
    private fun shows(activity: Activity, text: String) {
        // Checks up to 40 times, settling frames between checks, and returns as soon as the text
        // appears.
        repeat(40) {
            if (text in screen(activity)) return
            StartHarness.settle()
        }
        // The failure message includes the whole screen text.
        fail("\"$text\" not on the screen:\n" + screen(activity))
    }

    /**
     * Package names of all caged_app rows, whatever their flags.
     */
    private fun rules() = runBlocking { graph.database.get().cagedAppDao().getAll() }.map { it.packageName }.toSet()

    /** Answers the document picker the screen opened with [file]. */
    private fun pick(activity: Activity, action: String, file: File) {
        // Waits for the activity the screen started for a result, and checks that it asked for the
        // expected document action.
        val request = await("the document picker") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(action, request.intent.action)
        // Answers with RESULT_OK and the file's URI as the data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun appearanceAndBehaviourSettingsAreStored() {
        val activity = settingsScreen()
        // Haptics start on, so one click turns them off.
        shows(activity, "(on) Haptic feedback")
        assertTrue(click(activity, "Haptic feedback"))
        assertTrue(click(activity, "Theme"))
        assertTrue(click(activity, "○ Dark"))
        assertTrue(click(activity, "Default day pass"))
        assertTrue(click(activity, "○ 60 min"))
        // await polls until all three changes are stored together.
        await("the stored settings") { EngineRig.settings().takeIf { it.themeMode == "DARK" && !it.hapticsEnabled && it.defaultDayPassMinutes == 60 } }
        shows(activity, "(off) Haptic feedback")
    }

    @Test
    fun rootSwitchMovesTheCageAndFallsBackToTheVpn() {
        // The master switch is on, so switching the engine moves a real cage of one app.
        EngineRig.reset(AppSettings(enabled = true))
        EngineRig.install("com.example.chat")
        EngineRig.cage("com.example.chat")
        val activity = settingsScreen()
        shows(activity, "Root is available")
        assertTrue(click(activity, "Use the root engine"))
        await("the root engine setting") { EngineRig.settings().takeIf { it.rootEngineEnabled } }
        // The root batch's end markers are hidden in the first commit, so root fails and the VPN takes the cage.
        // The start harness runs the VPN service the switcher starts.
        val state = await("the VPN tunnel") { StartHarness.settle(); graph.settingsStore.get().state.value.takeIf { it.mode == Mode.VPN } }
        // The VPN holds the same cage the root engine was given.
        assertEquals(setOf("com.example.chat"), state.caged)
        // The iptables state holds no netcage_out entry, so root left nothing behind.
        assertFalse(EngineRig.iptablesState.exists() && "netcage_out" in EngineRig.iptablesState.readText())
    }

    @Test
    fun rootSwitchIsRefusedWithoutRoot() {
        // An empty marker is enough; only the file's presence counts.
        noRoot.writeText("")
        val activity = settingsScreen()
        shows(activity, "Root is not available")
        assertTrue(click(activity, "Use the root engine"))
        // The refusal is shown; the setting then stays off and no mode is published.
        shows(activity, "Could not switch the engine: root is unavailable on this device")
        assertFalse(EngineRig.settings().rootEngineEnabled)
        assertNull(graph.settingsStore.get().modeStore.mode.value)
    }

    @Test
    fun exportWritesTheBackupToThePickedFile() {
        EngineRig.cage("com.example.chat")
        // The light theme is set before export so that the JSON can be checked for it.
        runBlocking { graph.settingsRepository.get().update { it.copy(themeMode = "LIGHT") } }
        val activity = settingsScreen()
        assertTrue(click(activity, "Export settings"))
        // The picked document is a temporary file, removed when the JVM exits.
        val file = File.createTempFile("backup", ".json").apply { deleteOnExit() }
        pick(activity, Intent.ACTION_CREATE_DOCUMENT, file)
        shows(activity, "Settings exported")
        val json = file.readText()
        // The JSON is searched as text, so these checks depend on its compact form with no spaces;
        // the file's text is printed if one fails.
        assertTrue(json, "\"packageName\":\"com.example.chat\"" in json && "\"themeMode\":\"LIGHT\"" in json && "\"schemaVersion\":2" in json)
    }

    @Test
    fun importReplacesTheRulesAndSettings() {
        // Chat is caged before the import, so replacing can be seen: its rule must be gone
        // afterwards.
        EngineRig.cage("com.example.chat")
        val file = File.createTempFile("backup", ".json").apply { deleteOnExit() }
        // The backup sets the dark theme with haptics off, one rule for the game with mobile
        // blocking off, and one schedule from minute 60 to 120.
        file.writeText("""{"schemaVersion":2,"settings":{"themeMode":"DARK","hapticsEnabled":false},"rules":[{"packageName":"com.example.game","blockMobile":false}],"schedules":[{"packageName":"com.example.game","startMinuteOfDay":60,"endMinuteOfDay":120,"":31}]}""")
        val activity = settingsScreen()
        assertTrue(click(activity, "Import settings"))
        pick(activity, Intent.ACTION_OPEN_DOCUMENT, file)
        shows(activity, "Settings imported")
        // Only the game remains; chat's rule was replaced, not merged.
        assertEquals(setOf("com.example.game"), rules())
        val game = runBlocking { graph.database.get().cagedAppDao().get("com.example.game") }!!
        // blockWifi is on though the file leaves it out, so a missing flag is read as on.
        assertTrue(game.isManuallyCaged && game.blockWifi && !game.blockMobile)
        assertEquals("DARK", EngineRig.settings().themeMode)
        assertFalse(EngineRig.settings().hapticsEnabled)
        // The journal row is gone, so the engines run again; the schedule came back in the export.
        assertTrue(runBlocking { graph.configValidator.get().validate() })
        assertTrue(runBlocking { graph.backupManager.get().export() }.contains("\"startMinuteOfDay\":60,\"endMinuteOfDay\":120,\"\":31"))
    }

    @Test
    fun badBackupsAreRefusedAndChangeNothing() {
        // Chat's rule is the only one at the end, which shows that no refused file wrote anything.
        EngineRig.cage("com.example.chat")
        val manager = graph.backupManager.get()
        fun import(json: String) = runBlocking { manager.importBackup(json) }
        // A package name of a single space counts as blank.
        val blank = import("""{"rules":[{"packageName":" "}]}""")
        assertEquals("a rule has a blank package name", (blank as BackupRejection).reason)
        // Two rules for a.b are refused even though they differ in blockWifi.
        val twice = import("""{"rules":[{"packageName":"a.b"},{"packageName":"a.b","blockWifi":false}]}""")
        assertEquals("the file contains more than one rule for the same package", (twice as BackupRejection).reason)
        // Version 3 is above the 2 that the export writes, so the file is refused as newer.
        assertTrue((import("""{"schemaVersion":3,"rules":[]}""") as BackupRejection).reason.contains("newer"))
        // A rule without a packageName is refused, and so, on the next line, is a schedule with
        // only a start.
        assertTrue(import("""{"rules":[{"blockWifi":true}]}""") is BackupRejection)
        assertTrue(import("""{"schedules":[{"startMinuteOfDay":5}]}""") is BackupRejection)
        assertEquals(setOf("com.example.chat"), rules())
    }

    @Test
    fun orphanRulesAreForgottenAndHiddenAppsShown() {
        EngineRig.install("com.example.chat")
        EngineRig.cage("com.example.chat")
        // com.example.gone is caged but never installed, so its rule is an orphan; its schedule is
        // written too, so forgetting can be checked to remove it.
        EngineRig.cage("com.example.gone")
        EngineRig.sql("INSERT INTO schedule (packageName, startMinute, endMinute, dayMask, enabled) VALUES ('com.example.gone', 0, 60, 127, 1)")
        // One hidden package gives the "1 hidden app" row.
        runBlocking { graph.settingsRepository.get().update { it.copy(hiddenPackages = setOf("com.example.hidden")) } }
        val activity = settingsScreen()
        assertTrue(click(activity, "1 hidden app"))
        shows(activity, "com.example.hidden")
        assertTrue(click(activity, "Show"))
        await("the app shown again") { EngineRig.settings().takeIf { it.hiddenPackages.isEmpty() } }
        // Back returns from the hidden-apps list to Settings, where the orphan row is shown.
        activity.onBackPressedDispatcher.onBackPressed()
        shows(activity, "1 rule for a removed app")
        assertTrue(click(activity, "1 rule for a removed app"))
        shows(activity, "com.example.gone")
        // Forget removes the orphan's rule and its schedule alike, leaving chat.
        assertTrue(click(activity, "Forget"))
        await("the rule forgotten") { rules().takeIf { it == setOf("com.example.chat") } }
        // The schedule table is counted through the raw database.
        assertEquals(0, graph.database.get().openHelper.readableDatabase.query("SELECT * FROM schedule").use { it.count })
    }

    @Test
    fun eventLogShowsTheRootEnginesEventsAndClears() {
        // Without root the root cager refuses and logs why.
        noRoot.writeText("")
        EngineRig.cage("com.example.chat")
        // Started directly, without the screen; with the marker present it logs a root_failure
        // event.
        runBlocking { graph.rootEngine.get().start() }
        val activity = settingsScreen()
        assertTrue(click(activity, "Event log"))
        shows(activity, "root_failure")
        // Clearing empties the event_log table itself, not only the list.
        assertTrue(click(activity, "Clear log"))
        shows(activity, "No events yet")
        assertEquals(0, graph.database.get().openHelper.readableDatabase.query("SELECT * FROM event_log").use { it.count })
    }
}
