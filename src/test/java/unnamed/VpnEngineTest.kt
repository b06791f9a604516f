/*
 * Drives the VPN cage through broadcasts to CageActionReceiver under Robolectric, then checks the
 * settings, the packages admitted to the tunnel, the notifications and the alarms that result.
 * setUp resets EngineRig with the cage off and cages four packages, of which only chat and game
 * should enter the tunnel: one is not installed and mail holds a day pass. Robolectric does not
 * run a started service by itself, so cageOn calls EngineRig.runStartedVpnService before any
 * tunnel check. Each step that completes asynchronously is polled with await until its lambda
 * gives a non-null value.
 */
package unnamed

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.lordalin.netcage.engine.vpn.NetCageVpnService
import com.lordalin.netcage.service.CageActionReceiver
import com.lordalin.netcage.service.DeadlineAlarmReceiver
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
import unnamed.EngineRig.app
import unnamed.EngineRig.await
import unnamed.EngineRig.graph

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class VpnEngineTest {

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // Starts with the cage switched off, so that the first ACTION_TOGGLE in cageOn turns it
        // on.
        EngineRig.reset(AppSettings(enabled = false))
        EngineRig.install("com.example.chat", "com.example.game", "com.example.mail")
        EngineRig.cage("com.example.chat")
        EngineRig.cage("com.example.game")
        // Uninstalled: the tunnel cannot admit it.
        EngineRig.cage("com.example.gone")
        // A running day pass lets it through.
        EngineRig.cage("com.example.mail", dayPassUntil = System.currentTimeMillis() + 3_600_000L)
    }

    private fun send(action: String) = app.sendBroadcast(Intent(app, CageActionReceiver::class.java).setAction(action))

    /**
     * The lambda returns null until the mode is VPN, so await keeps polling until then and returns
     * that state.
     */
    private fun tunnel(): CageState = await("the tunnel") { graph.settingsStore.get().state.value.takeIf { it.mode == Mode.VPN } }

    /** Turns the cage on with the master switch and runs the VPN service it starts. */
    private fun cageOn() {
        send(CageActionReceiver.ACTION_TOGGLE)
        EngineRig.runStartedVpnService()
        tunnel()
    }

    @Test
    fun masterSwitchTurnsTheVpnCageOnAndOff() {
        cageOn()
        // Only the installed, caged packages without a running day pass are admitted, in this
        // order. Gone is not installed, and mail's pass still runs for 3 600 000 ms, one hour.
        assertEquals(listOf("com.example.chat", "com.example.game"), ShadowVpnBuilder.established)
        assertTrue(EngineRig.settings().enabled)

        send(CageActionReceiver.ACTION_TOGGLE)
        // The second toggle must stop NetCageVpnService. The next stopped service is matched by
        // class name, so a stop of any other service does not satisfy the wait.
        await("the VPN service stop") { shadowOf(app).nextStoppedService?.takeIf { it.component?.className == NetCageVpnService::class.java.name } }
        assertFalse(EngineRig.settings().enabled)
        assertNull(graph.settingsStore.get().modeStore.mode.value)
    }

    @Test
    fun tunnelFollowsThePlanAndShowsTheOngoingNotification() {
        cageOn()
        EngineRig.cage("com.example.gone2")
        // Caging a second uninstalled package and clearing mail's pass should rebuild the tunnel
        // with three apps: chat, game and mail. Gone2, like gone, stays out.
        EngineRig.sql("UPDATE caged_app SET dayPassUntil = NULL WHERE packageName = ?", "com.example.mail")
        await("the rebuilt tunnel") { graph.settingsStore.get().state.value.caged.takeIf { it.size == 3 } }
        assertEquals(setOf("com.example.chat", "com.example.game", "com.example.mail"), ShadowVpnBuilder.established!!.toSet())

        val ongoing = await("the cage notification") {
            notifications.getNotification(CAGE_NOTIFICATION_ID)?.takeIf { it.extras.getString(Notification.EXTRA_TITLE) == "3 apps caged" }
        }
        assertEquals("cage_status", ongoing.channelId)
        // The actions come in this order, pause then stop. The pause test below relies on it when
        // it sends actions[0].
        assertEquals(listOf(CageActionReceiver.ACTION_PAUSE, CageActionReceiver.ACTION_STOP), ongoing.actions.map { shadowOf(it.actionIntent).savedIntent.action })
    }

    @Test
    fun pauseFromTheNotificationLiftsTheCageUntilItsDeadline() {
        cageOn()
        val ongoing = await("the cage notification") { notifications.getNotification(CAGE_NOTIFICATION_ID)?.takeIf { it.actions?.size == 2 } }
        // The time is read just before pause is sent, so the 15-minute pause can be bounded: until
        // minus before must lie between 900 000 and 905 000 ms.
        val before = System.currentTimeMillis()
        ongoing.actions[0].actionIntent.send()

        val paused = await("the paused notification") { notifications.getNotification(PAUSED_NOTIFICATION_ID) }
        assertEquals(CageActionReceiver.ACTION_RESUME, shadowOf(paused.actions[0].actionIntent).savedIntent.action)
        val until = EngineRig.settings().pausedUntilUtc!!
        assertTrue(until - before in 15 * 60_000L..15 * 60_000L + 5_000L)
        await("the lifted tunnel") { true.takeIf { graph.settingsStore.get().modeStore.mode.value == null } }
        // The end of the pause is far: an early wake is armed ahead of it.
        val alarm = await("the deadline alarm") { shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm() }
        // The alarm is expected PRECISE_WINDOW_MILLIS ahead of the pause's end and must target
        // DeadlineAlarmReceiver.
        assertEquals(until - SwitchControl.PRECISE_WINDOW_MILLIS, alarm.triggerAtTime)
        assertEquals(DeadlineAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }

    @Test
    fun resumeAndStopFromThePausedNotification() {
        // Sets up a running ten-minute pause (600 000 ms) and posts the paused notification
        // directly, without going through the pause flow.
        runBlockingUpdate { it.copy(enabled = true, pausedUntilUtc = System.currentTimeMillis() + 600_000L) }
        graph.notificationHelper.get().let { it.show(PAUSED_NOTIFICATION_ID, it.buildNotification(PausedLimit(2), true)) }

        send(CageActionReceiver.ACTION_RESUME)
        // Resume must start a service, remove the paused notification and clear the pause, while
        // the cage stays enabled.
        await("the resumed cage") { shadowOf(app).nextStartedService }
        assertNull(notifications.getNotification(PAUSED_NOTIFICATION_ID))
        assertEquals(true to null, EngineRig.settings().let { it.enabled to it.pausedUntilUtc })

        send(CageActionReceiver.ACTION_STOP)
        await("the stopped cage") { EngineRig.settings().takeIf { !it.enabled } }
        // Stop must record USER_REQUESTED as the reason.
        assertEquals(SwitchTrigger.USER_REQUESTED.name, EngineRig.settings().lastStopReason)
    }

    /**
     * Blocks the test thread until the repository has applied transform, so the broadcasts that
     * follow see the new settings.
     */
    private fun runBlockingUpdate(transform: (AppSettings) -> AppSettings) =
        kotlinx.coroutines.runBlocking { graph.settingsRepository.get().update(transform) }
}
