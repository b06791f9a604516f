/*
 * Tests the home-screen widget's actions, its cage snapshot and its drawn views against the engine
 * that EngineRig sets up. setUp resets the settings with caging off and three pinned packages,
 * installs two of them and cages the chat app, so each test starts with one caged app. Most tests
 * call the actions directly with a widget id. The last one goes through an update broadcast,
 * Glance's session and the recording widget manager, then taps the applied views. Engine changes
 * show up later, so tunnel contents and service stops are awaited rather than read once.
 */
package com.lordalin.netcage.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.AppWidgetId
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.lordalin.netcage.engine.vpn.NetCageVpnService
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowVpnService
import unnamed.AppSettings
import unnamed.EngineRig
import unnamed.EngineRig.app
import unnamed.EngineRig.await
import unnamed.EngineRig.graph
import unnamed.ShadowVpnBuilder

/** The host's widget manager, keeping the last views each widget was given. */
@Implements(AppWidgetManager::class)
class RecordingWidgetManager : ShadowAppWidgetManager() {
    /**
     * Records each widget's latest views before the shadow's own handling, so a test can apply
     * them as a launcher would.
     */
    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        updates[appWidgetId] = views
        super.updateAppWidget(appWidgetId, views)
    }

    companion object {
        /**
         * Shared across tests through the companion, so a test must clear it before relying on it.
         */
        val updates = mutableMapOf<Int, RemoteViews>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class, RecordingWidgetManager::class])
class NetCageWidgetTest {
    private val chat = "com.example.chat"
    private val game = "com.example.game"

    @Before
    fun setUp() {
        // com.example.gone is pinned but never installed.
        EngineRig.reset(AppSettings(enabled = false, pinnedPackages = listOf(game, chat, "com.example.gone")))
        install(chat, "Chat")
        install(game, "Game")
        EngineRig.cage(chat)
    }

    private fun install(packageName: String, label: String) {
        // nonLocalizedLabel gives the label that the widget rows show, with no string resources
        // needed.
        val info = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = info })
    }

    /**
     * Waits until the tunnel has been established for exactly this set; any other set keeps the
     * wait going.
     */
    private fun tunnel(apps: Set<String>) = await("the tunnel of $apps") { ShadowVpnBuilder.established?.toSet()?.takeIf { it == apps } }

    @Test
    fun masterRowTurnsTheCageOnAndOff() {
        // With caging off, the toggle turns it on; a tunnel holding only the caged chat app is
        // expected once runStartedVpnService has run.
        runBlocking { ToggleCageAction().onAction(app, AppWidgetId(1), actionParametersOf()) }
        assertTrue(EngineRig.settings().enabled)
        EngineRig.runStartedVpnService()
        tunnel(setOf(chat))

        runBlocking { ToggleCageAction().onAction(app, AppWidgetId(1), actionParametersOf()) }
        assertFalse(EngineRig.settings().enabled)
        // Turning caging off must stop the service named by NetCageVpnService's class and clear
        // the mode store's mode.
        await("the VPN service stop") { shadowOf(app).nextStoppedService?.takeIf { it.component?.className == NetCageVpnService::class.java.name } }
        await("the lifted tunnel") { true.takeIf { graph.settingsStore.get().modeStore.mode.value == null } }
    }

    @Test
    fun pinnedRowCagesAndReleasesItsApp() {
        runBlocking { ToggleCageAction().onAction(app, AppWidgetId(1), actionParametersOf()) }
        EngineRig.runStartedVpnService()
        tunnel(setOf(chat))

        // The game has no rule yet: its row makes one.
        runBlocking { TogglePinnedAppAction().onAction(app, AppWidgetId(1), togglePinnedAppParameters(game)) }
        tunnel(setOf(chat, game))
        runBlocking { TogglePinnedAppAction().onAction(app, AppWidgetId(1), togglePinnedAppParameters(game)) }
        tunnel(setOf(chat))
        // Releasing keeps the game's row with isManuallyCaged false rather than deleting it.
        assertEquals(false, runBlocking { graph.database.get().cagedAppDao().get(game) }?.isManuallyCaged)
    }

    @Test
    fun masterRowSaysWhyTheCageDoesNotHold() = runBlocking {
        val coordinator = graph.cageCoordinator.get()
        // With caging off the snapshot counts 0 apps even though chat is caged; once caging is on
        // it gives true and 1.
        assertEquals(CageSnapshot(false, 0, CageReason.NONE), coordinator.snapshot())
        graph.settingsRepository.get().update { it.copy(enabled = true) }
        assertEquals(CageSnapshot(true, 1, CageReason.NONE), coordinator.snapshot())
        // A non-null prepare intent means VPN consent is still missing, so the snapshot turns
        // false with GRANT_CONSENT while the count stays 1.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        assertEquals(CageSnapshot(false, 1, CageReason.GRANT_CONSENT), coordinator.snapshot())
        ShadowVpnService.setPrepareResult(null)
        // With consent back and no app caged, the count falls to 0 and the reason becomes
        // NOTHING_TO_CAGE.
        graph.database.get().cagedAppDao().setManuallyCaged(chat, false)
        assertEquals(CageSnapshot(false, 0, CageReason.NOTHING_TO_CAGE), coordinator.snapshot())
        // An interrupted config import waits for recovery: the widget shows it recovering.
        EngineRig.sql("INSERT INTO config_import_journal (id, startedAt, pendingSettings) VALUES (1, 0, '')")
        assertNull(coordinator.snapshot())
    }

    @Test
    fun theHostDrawsTheMasterRowAndThePinnedAppsAndRunsTheirTaps() {
        runBlocking { graph.settingsRepository.get().update { it.copy(enabled = true) } }
        // Robolectric runs no ContentProvider, so WorkManager (Glance's sessions run in it) starts here.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        // The map is static, so views left by an earlier test would otherwise end the wait below
        // at once.
        RecordingWidgetManager.updates.clear()
        val provider = ComponentName(app, NetCageWidgetReceiver::class.java)
        // Binds widget id 7 to the receiver, so the update broadcast below reaches it.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, AppWidgetProviderInfo().apply { this.provider = provider })

        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)),
        )
        val views = await("the widget's views") {
            // Glance's session paces its frames with delays on the main thread: let its clock run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            RecordingWidgetManager.updates[7]
        }
        // The small size shows the master row alone; the medium one adds the pinned apps still installed, in pinned order.
        assertEquals(listOf("Caging is on", "1 app caged"), texts(show(views, NetCageWidget.SMALL)))
        val medium = show(views, NetCageWidget.MEDIUM)
        assertEquals(listOf("Caging is on", "1 app caged", "Game", "Released", "Chat", "Caged"), texts(medium))

        // Tapping Game gives it a caged rule; tapping the master row while caging is on turns
        // caging off.
        tap(medium, "Game")
        await("the game's rule") { runBlocking { graph.database.get().cagedAppDao().get(game) }?.takeIf { it.isManuallyCaged } }
        tap(medium, "Caging is on")
        await("the cage off") { EngineRig.settings().takeIf { !it.enabled } }
    }

    /** The views as a launcher shows them at [size]; a tap sends the tapped view's PendingIntent, as a launcher does. */
    private fun show(views: RemoteViews, size: DpSize): View =
        views.apply(app, FrameLayout(app), { _, pendingIntent, _ -> pendingIntent.send(); true }, SizeF(size.width.value, size.height.value))

    /**
     * Finds the first TextView with exactly this text and climbs its parents until one has a click
     * listener, since the click may sit on an enclosing row; a text not found throws
     * NoSuchElementException.
     */
    private fun tap(root: View, text: String) {
        var view = all(root).first { it is TextView && it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Depth-first, each parent before its children.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * A view that is not VISIBLE drops out with all its children, and empty texts are left out, so
     * the list holds only what shows at that size.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
