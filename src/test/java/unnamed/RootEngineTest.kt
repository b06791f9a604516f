package unnamed

import android.content.Intent
import com.lordalin.netcage.service.CageActionReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowVpnService
import unnamed.EngineRig.app
import unnamed.EngineRig.await
import unnamed.EngineRig.graph

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class RootEngineTest {

    @Before
    fun setUp() {
        EngineRig.reset(AppSettings(enabled = false, rootEngineEnabled = true))
        EngineRig.install("com.example.chat", "com.example.game")
        EngineRig.cage("com.example.chat")
        EngineRig.cage("com.example.game")
    }

    @Test
    fun suGrantsRootWhenIdAnswersUidZero() {
        val result = runBlocking { RootConfig().detect() }
        assertTrue(result is RootGranted)
        assertTrue(result.message().startsWith("uid=0"))
        assertTrue(runBlocking { graph.rootEngine.get().shell.isAvailable() })
    }

    /**
     * The root batch runs through su, but its end markers are hidden in the first commit (the blank
     * LinePattern and echo strings of CommandOutputParser), so no result can be read back: the root
     * engine fails before it stages anything, logs why, and the switcher falls back to the VPN.
     */
    @Test
    fun rootFailureFallsBackToTheVpn() {
        app.sendBroadcast(Intent(app, CageActionReceiver::class.java).setAction(CageActionReceiver.ACTION_TOGGLE))
        EngineRig.runStartedVpnService()
        val state = await("the VPN tunnel") { graph.settingsStore.get().state.value.takeIf { it.mode == Mode.VPN } }
        assertEquals(setOf("com.example.chat", "com.example.game"), state.caged)
        assertFalse(EngineRig.iptablesState.exists() && "netcage_out" in EngineRig.iptablesState.readText())
        // The failure is in the event log.
        await("the logged failure") { runBlocking { graph.database.get().eventLogDao().observeAll().first() }.firstOrNull { it.type == "root_failure" } }
    }

    @Test
    fun anUngrantedVpnKeepsTheRootEngineInPlace() {
        runBlocking { graph.settingsRepository.get().update { it.copy(enabled = true, rootEngineEnabled = false) } }
        graph.settingsStore.get().publish(Mode.ROOT, setOf("com.example.chat"))
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))

        assertEquals(IdleResult, runBlocking { graph.cageEngineSwitcher.get().start() })
        assertEquals(Mode.ROOT, graph.settingsStore.get().modeStore.mode.value)
        assertNull(shadowOf(app).nextStartedService)
    }
}
