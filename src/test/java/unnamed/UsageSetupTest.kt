/*
 * Stands in for the system's per-app network statistics with two Robolectric shadows, then tests
 * usage display, the setup walkthrough and their rules. ShadowStatsHost.querySummary builds a
 * NetworkStats whose shadow constructor does nothing. It then fills that object's ShadowStats with
 * the rows from the shared buckets list that match the asked network type and time, and the caller
 * drains them one bucket at a time. UsageSetupTest registers a NetworkStatsManager with the app
 * and clears buckets in setUp, then seeds rows per test before launching.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.INetworkStatsService
import android.net.NetworkTemplate
import android.net.Uri
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import unnamed.EngineRig.graph

/**
 * The device's per-app network stats, which Robolectric lacks: [querySummary] sums the [buckets] of a
 * network type that fall within the asked time, as the system's NetworkStatsManager answers.
 */
@Implements(NetworkStatsManager::class)
class ShadowStatsHost {
    /**
     * One bucket of stats: network type as passed to querySummary, UID, bytes received and sent,
     * and the time in milliseconds it is filed under.
     */
    data class Row(val type: Int, val uid: Int, val rx: Long, val tx: Long, val at: Long)

    @Implementation
    fun querySummary(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats {
        /**
         * The real class is built with a null context, template and service; ShadowStats replaces
         * its constructor, so none of them is touched.
         */
        val stats = ReflectionHelpers.callConstructor(
            NetworkStats::class.java, ClassParameter.from(Context::class.java, null),
            ClassParameter.from(NetworkTemplate::class.java, null), ClassParameter.from(Int::class.java, 0),
            ClassParameter.from(Long::class.java, startTime), ClassParameter.from(Long::class.java, endTime),
            ClassParameter.from(INetworkStatsService::class.java, null),
        )
        /**
         * Matches on type and on at within startTime..endTime, both ends included, and ignores
         * subscriberId; a row stamped three days back falls outside a query starting one day back.
         */
        Shadow.extract<ShadowStats>(stats).rows += buckets.filter { it.type == networkType && it.at in startTime..endTime }
        return stats
    }

    companion object {
        /**
         * Shared across tests through the companion, so setUp clears it before each test.
         */
        val buckets = mutableListOf<Row>()
    }
}

/** The buckets of one query, handed out one by one into the caller's bucket. */
@Implements(NetworkStats::class)
class ShadowStats {
    /**
     * Filled once per query by querySummary and drained from the front by getNextBucket.
     */
    val rows = ArrayDeque<ShadowStatsHost.Row>()

    @Implementation
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun __constructor__(context: Context?, template: NetworkTemplate?, flags: Int, start: Long, end: Long, service: INetworkStatsService?) = Unit

    @Implementation
    fun hasNextBucket(): Boolean = rows.isNotEmpty()

    @Implementation
    fun getNextBucket(bucket: NetworkStats.Bucket): Boolean {
        // An empty queue returns false and leaves the caller's bucket as it was.
        val row = rows.removeFirstOrNull() ?: return false
        // Only the UID and byte counts are set, through the private fields by name; other fields
        // of the bucket keep what they held.
        ReflectionHelpers.setField(bucket, "mUid", row.uid)
        ReflectionHelpers.setField(bucket, "mRxBytes", row.rx)
        ReflectionHelpers.setField(bucket, "mTxBytes", row.tx)
        return true
    }

    @Implementation
    fun close() = Unit
}

/** Data usage in the detail and the list's sort; the setup from the list's reminder; their rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN, shadows = [ShadowVpnBuilder::class, ShadowStatsHost::class, ShadowStats::class])
class UsageSetupTest {
    /**
     * Reassigned by each launch; activity reads through it, so the helpers follow the latest
     * activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        EngineRig.reset(AppSettings(enabled = true))
        StartHarness.installSampleApps()
        ShadowStatsHost.buckets.clear()
        // Robolectric registers no network stats service: the host's one is set up.
        shadowOf(app).setSystemService(Context.NETWORK_STATS_SERVICE, ReflectionHelpers.callConstructor(NetworkStatsManager::class.java,
            ClassParameter.from(Context::class.java, app), ClassParameter.from(INetworkStatsService::class.java, null)))
    }

    private fun until(what: String, check: () -> Boolean) = StartHarness.until(activity, what, check)

    /**
     * Sets the usage-stats app-op for this app's own UID; in these tests MODE_IGNORED withholds
     * usage and MODE_ALLOWED grants it.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    /**
     * Picks the label of each toggle row from the screen text, so a line like "  (on) Mail" gives
     * Mail; the Caging toggle has the same form and is dropped.
     */
    private fun rows(): List<String> = Regex("""^\s*\((?:on|off)\) (.+)$""", RegexOption.MULTILINE)
        .findAll(screen(activity)).map { it.groupValues[1] }.filter { it != "Caging" }.toList()

    @Test
    fun detailShowsUsageOnceAccessIsGrantedAndTheListSortsByIt() {
        val now = System.currentTimeMillis()
        // Type 1 is Wi-Fi and type 0 mobile, as the expected lines read. UID 10101 has 1000+24 =
        // 1024 B today. Adding 2 MiB from three days back gives 2,098,176 B over 7 days, shown as
        // 2.0 MB, plus 512 B mobile over 30 days. UID 10103 has 5 MiB mobile from a minute ago.
        ShadowStatsHost.buckets += listOf(
            ShadowStatsHost.Row(1, 10101, 1000, 24, now - 60_000L),
            ShadowStatsHost.Row(1, 10101, 2 * 1048576L, 0, now - 3 * 86_400_000L),
            ShadowStatsHost.Row(0, 10101, 512, 0, now - 20 * 86_400_000L),
            ShadowStatsHost.Row(0, 10103, 5 * 1048576L, 0, now - 60_000L),
        )
        // Usage access is withheld first, so the detail shows its prompt instead of figures.
        usageAccess(AppOpsManager.MODE_IGNORED)
        controller = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("netcage://app/com.example.chat")))
        until("the usage access section") { screen(activity).contains("Allow usage access to see") }
        assertTrue(click(activity, "Open usage access settings"))
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Given in the system's settings; the detail reads the stats when it is back.
        usageAccess(AppOpsManager.MODE_ALLOWED)
        // Pausing and resuming stands for the return from the system's settings, when the detail
        // reads the stats again.
        controller.pause().resume()
        until("the usage") { screen(activity).contains("Today: Wi-Fi 1.0 KB, mobile 0 B") }
        val shown = screen(activity)
        assertTrue(shown, shown.contains("7 days: Wi-Fi 2.0 MB, mobile 0 B"))
        assertTrue(shown, shown.contains("30 days: Wi-Fi 2.0 MB, mobile 512 B"))

        // The list's data-usage sort: the most data first.
        controller = StartHarness.launch()
        until("the sort") { screen(activity).contains("Data used (7 days)") }
        assertTrue(click(activity, "Data used (7 days)"))
        // The expected order puts Mail, with 10103's 5 MiB in the week, ahead of Chat's roughly 2
        // MiB.
        until("the order by usage") { rows().take(2) == listOf("Mail", "Chat") }
    }

    @Test
    fun setupFromTheReminderWalksTheStepsAndTheReminderGoes() {
        val consent = Intent("android.net.vpn.CONSENT")
        // A non-null result from VpnService.prepare stands for VPN permission not yet given.
        ShadowVpnService.setPrepareResult(consent)
        usageAccess(AppOpsManager.MODE_IGNORED)
        controller = StartHarness.launch()
        until("the reminder") { screen(activity).contains("VPN permission · Notifications") }
        assertTrue(click(activity, "Set up"))

        // The disclosure comes first; Continue asks for the consent, which the user gives.
        until("the disclosure") { screen(activity).contains("How NetCage uses the VPN") }
        assertTrue(click(activity, "Continue"))
        // Waits until the consent intent has been started for a result, without consuming it; the
        // next line takes it.
        until("the consent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(consent.action, asked.intent.action)
        assertTrue(EngineRig.settings().vpnDisclosureAccepted)
        // From here on, prepare returns null, so the VPN permission reads as given when the result
        // comes back.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        until("the VPN step done") { screen(activity).contains("Done") }

        // Notifications: the permission asked and granted.
        assertTrue(click(activity, "Notifications"))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The result is delivered by hand after granting, with the request code the activity used.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Battery optimisation: the system's request, answered.
        assertTrue(click(activity, "Battery optimisation"))
        val battery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.intent.action)
        // The exemption is set on the power manager before the result arrives, so the step can
        // read as done.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(activity).receiveResult(battery.intent, Activity.RESULT_OK, null)
        // Counts occurrences of Done: three of them split the text into four pieces.
        until("three steps done") { screen(activity).split("Done").size - 1 == 3 }
        // Usage access and the VPN settings open the system's pages.
        assertTrue(click(activity, "Usage access"))
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(click(activity, "VPN settings"))
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        assertTrue(click(activity, "Finish"))
        until("the list without the reminder") { screen(activity).contains("com.example.chat") }
        assertFalse(screen(activity).contains("Finish setting up NetCage"))
        assertEquals(null, EngineRig.settings().setupReminderSnoozedUntil)

        // Settings' setup row opens it too.
        controller = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("netcage://settings")))
        until("the setup row") { screen(activity).contains("Setup") }
        assertTrue(click(activity, "Setup"))
        until("the steps") { screen(activity).contains("Set up NetCage") }
    }

    @Test
    fun usageRules() {
        // Sizes: plain below 1024, scaled by 1024 up to terabytes, which stay above 1024; unreadable stats
        // (NetcageUtilKt.formatDataUsage, read in a composition).
        val values = listOf(UsageBytes(1023), UsageBytes(2048), UsageBytes(5 * 1048576L), UsageBytes(2048L shl 40), UsageUnavailable)
        val shown = ArrayList<String>()
        StartHarness.launch().get().setContent { values.forEach { shown += NetcageUtilKt.formatDataUsage(it, currentComposer) } }
        StartHarness.settle()
        // take(5) keeps the first pass should the content compose again.
        assertEquals(listOf("1023 B", "2.0 KB", "5.0 MB", "2048.0 TB", "unavailable"), shown.take(5))

        // Buckets of one UID are summed, in the network asked; no usage access reads no counts.
        val now = System.currentTimeMillis()
        // UID 7 on type 1 sums 100+20 and 5+0 to 125; the type-0 row of 9 is left out of the Wi-Fi
        // query.
        ShadowStatsHost.buckets += listOf(ShadowStatsHost.Row(1, 7, 100, 20, now), ShadowStatsHost.Row(1, 7, 5, 0, now), ShadowStatsHost.Row(0, 7, 9, 0, now))
        val reader = NetworkUsageReader(app)
        // A window of one second either side takes in rows stamped now.
        assertEquals(mapOf(7 to 125L), reader.queryUsageByUid(Scope.WIFI, now - 1000, now + 1000))
        usageAccess(AppOpsManager.MODE_IGNORED)
        assertEquals(emptyMap<String, Long>(), runBlocking { graph.usageStatsSource.get().counts.loadCountsByPackage() })

        // Leaving the setup with steps still open snoozes the reminder of those steps only.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.CONSENT"))
        // Built directly from the graph's dependencies, and finished while prepare still returns
        // an intent and notifications are not granted.
        SetupViewModel(graph.settingsRepository.get(), graph.permissionManager.get(), graph.usageStatsSource.get(), app).finish()
        // Settles until the snooze time appears, at most twenty times.
        repeat(20) { if (EngineRig.settings().setupReminderSnoozedUntil == null) StartHarness.settle() }
        assertEquals(setOf("VPN_PERMISSION", "NOTIFICATIONS"), EngineRig.settings().setupReminderSnoozedSteps)
    }
}
