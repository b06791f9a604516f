/*
 * Tests schedule windows end to end. One window is made on the Schedules screen, and two are
 * written by SQL relative to the current minute; a third test checks that network limits pick the
 * cage. Each test resets the engine rig with the master switch on and installs the sample apps.
 * Results are read from the schedule table, the effective cage plan, the alarm manager's shadow
 * and the VPN builder's shadow.
 */
package unnamed

import android.app.AlarmManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import com.lordalin.netcage.StartHarness.Companion.type
import com.lordalin.netcage.domain.model.Schedule
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.EngineRig.app
import unnamed.EngineRig.graph

/** From the start: a window added on the Schedules screen is stored, listed and cages its app; its end is armed as a deadline. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN, shadows = [ShadowVpnBuilder::class])
class SchedulesTest {
    /**
     * Set by the screen test before until or any click uses it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        EngineRig.reset(AppSettings(enabled = true))
        StartHarness.installSampleApps()
    }

    /**
     * Reads every stored schedule row, in the DAO's order.
     */
    private fun schedules(): List<Schedule> = runBlocking { graph.database.get().scheduleDao().getAll() }

    private fun until(what: String, check: () -> Boolean) = StartHarness.until(activity, what, check)

    @Test
    fun aWindowAddedOnTheScreenIsStoredListedAndCagesItsApp() {
        activity = StartHarness.launch().get()
        until("the apps") { screen(activity).contains("com.example.chat") }
        assertTrue(click(activity, "Schedules"))
        until("the schedules") { screen(activity).contains("No schedules yet") }

        assertTrue(click(activity, "Add schedule"))
        assertTrue(click(activity, "Mail"))
        // A start equal to the end (07:00) makes a window of the whole day, which holds now.
        assertTrue(type(activity, "07:00"))
        assertTrue(click(activity, "Save"))
        // 07:00 is minute 7*60 = 420 for both start and end; the row gets id 1 and the every-day
        // mask.
        until("the stored window") { schedules() == listOf(Schedule(1L, null, "com.example.mail", 420, 420, Schedule.EVERY_DAY, true)) }
        until("the listed window") { screen(activity).contains("07:00–07:00") }
        // The tunnel admits only Mail, the window's one app.
        until("the cage") { ShadowVpnBuilder.established == listOf("com.example.mail") }

        // The window's switch (named by its app) turns it off.
        assertTrue(click(activity, "Mail"))
        // The switch is labelled with the app's name, so clicking "Mail" here toggles the window
        // rather than picking an app.
        until("the disabled window") { schedules().single().enabled == false }
    }

    @Test
    fun aWindowHoldingNowCagesItsAppAndArmsItsEnd() {
        val zone = ZoneId.systemDefault()
        // Truncated to whole minutes, as windows are stored in minutes of the day.
        val now = LocalDateTime.now(zone).truncatedTo(ChronoUnit.MINUTES)
        // For example, 14:37 becomes minute 877.
        val minute = now.hour * 60 + now.minute
        val end = now.plusMinutes(120)
        // Every minute is taken mod 1440 to wrap past midnight. Chat runs from an hour ago (+1380)
        // to two hours ahead (+120); at minute 877 that is 817 to 997. The game runs from three
        // hours ago (+1260) to one hour ago.
        EngineRig.sql(
            "INSERT INTO schedule (packageName, startMinute, endMinute, dayMask, enabled) VALUES (?, ?, ?, ?, 1), (?, ?, ?, ?, 1)",
            "com.example.chat", (minute + 1380) % 1440, (minute + 120) % 1440, Schedule.EVERY_DAY,
            // A window that ended an hour ago: its app stays free.
            "com.example.game", (minute + 1260) % 1440, (minute + 1380) % 1440, Schedule.EVERY_DAY,
        )
        // Read straight from the plan, without launching the app.
        assertEquals(setOf("com.example.chat"), runBlocking { graph.observeEffectiveCagePlan.get().current().caged })

        // recover() runs before the alarm is read, as the check below expects it to have armed the
        // window's end.
        runBlocking { graph.recoveryRunner.get().recover() }
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        // The early wake comes ahead of the end, where the precise timer takes over.
        assertEquals(end.atZone(zone).toInstant().toEpochMilli() - SwitchControl.PRECISE_WINDOW_MILLIS, alarm?.triggerAtTime)
    }

    @Test
    fun theVpnPlanFollowsTheCurrentNetwork() {
        // Chat blocks only wifi and the game only mobile; both are caged by hand.
        EngineRig.sql("INSERT INTO caged_app (packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt) VALUES ('com.example.chat', 1, 1, 0, 0), ('com.example.game', 1, 0, 1, 0)")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Sets the active network's transport on the shadow, then reads the plan afresh, so each
        // call sees only that network.
        fun onNetwork(transport: Int): Set<String> {
            val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            return runBlocking { graph.observeEffectiveCagePlan.get().current().caged }
        }
        assertEquals(setOf("com.example.chat"), onNetwork(NetworkCapabilities.TRANSPORT_WIFI))
        // On cellular the set flips to the game.
        assertEquals(setOf("com.example.game"), onNetwork(NetworkCapabilities.TRANSPORT_CELLULAR))
    }
}
