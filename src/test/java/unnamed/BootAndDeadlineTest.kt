/*
 * Tests how the cage is re-applied after boot and at pause deadlines: boot broadcasts, a locked
 * boot that reads the device-protected snapshot, the precise timer service, the deadline alarm,
 * and the WorkManager fallback when VPN consent is missing. setUp enables caging, installs chat
 * and game and cages chat. Most tests end in vpnStart, which polls the recorded service starts for
 * NetCageVpnService. Robolectric records started services without running them, so services under
 * test are built and started by hand.
 */
package unnamed

import android.app.NotificationManager
import android.content.Intent
import android.os.UserManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.lordalin.netcage.engine.vpn.NetCageVpnService
import com.lordalin.netcage.service.DeadlineAlarmReceiver
import com.lordalin.netcage.service.DeadlineTimerService
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import unnamed.EngineRig.app
import unnamed.EngineRig.await
import unnamed.EngineRig.graph

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class BootAndDeadlineTest {

    @Before
    fun setUp() {
        EngineRig.reset(AppSettings(enabled = true))
        EngineRig.install("com.example.chat", "com.example.game")
        EngineRig.cage("com.example.chat")
    }

    /**
     * nextStartedService removes each start it returns, so starts of other services ahead of the
     * VPN start are consumed and skipped.
     */
    private fun vpnStart(): Intent = await("the VPN service start") {
        shadowOf(app).nextStartedService?.takeIf { it.component?.className == NetCageVpnService::class.java.name }
    }

    @Test
    fun bootReappliesTheCageOnlyWhenStartingOnBootIsAllowed() {
        runBlocking {
            graph.settingsRepository.get().update { it.copy(autoStartOnBoot = false) }
            // With boot start off, coordination starts no service.
            graph.deadlineCoordinator.get().coordinate()
        }
        assertNull(shadowOf(app).nextStartedService)

        runBlocking { graph.settingsRepository.get().update { it.copy(autoStartOnBoot = true) } }
        // setPackage makes the broadcast reach the app's own receiver.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        vpnStart()
    }

    @Test
    fun lockedBootCagesFromTheDeviceProtectedSnapshot() {
        runBlocking { graph.protectedStorageStore.get().writeSettings(SettingsChange(enabled = true, cagedPackages = setOf("com.example.game"))) }
        // With the user locked, the boot path caches from the device-protected snapshot, where
        // game is caged, not chat.
        shadowOf(app.getSystemService(UserManager::class.java)).setUserUnlocked(false)

        app.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED).setPackage(app.packageName))
        val start = vpnStart()
        // The start carries EXTRA_LOCKED set to true for the locked path.
        assertTrue(start.getBooleanExtra(NetCageVpnService.EXTRA_LOCKED, false))
        // Runs the service by hand with flags 0 and start id 1.
        Robolectric.buildService(NetCageVpnService::class.java, start).create().startCommand(0, 1)
        await("the locked tunnel") { ShadowVpnBuilder.established }
        // Only game, from the snapshot, and not the chat rule in regular storage.
        assertEquals(listOf("com.example.game"), ShadowVpnBuilder.established)
    }

    @Test
    fun aNearDeadlineRunsThePreciseTimerWhichReappliesTheCage() {
        // A pause ending 60 s from now makes recovery start DeadlineTimerService carrying that
        // deadline.
        val end = System.currentTimeMillis() + 60_000L
        runBlocking { graph.settingsRepository.get().update { it.copy(pausedUntilUtc = end) } }
        runBlocking { graph.recoveryRunner.get().recover() }
        val timer = await("the timer start") { shadowOf(app).nextStartedService }
        assertEquals(DeadlineTimerService::class.java.name, timer.component?.className)
        assertEquals(end, timer.getLongExtra(DeadlineTimerService.EXTRA_DEADLINE_AT, 0L))

        // Run it as if the deadline had come.
        runBlocking { graph.settingsRepository.get().update { it.copy(pausedUntilUtc = null) } }
        // Clearing the pause and setting the deadline extra to 0 makes the timer act as though its
        // deadline has passed.
        Robolectric.buildService(DeadlineTimerService::class.java, timer.putExtra(DeadlineTimerService.EXTRA_DEADLINE_AT, 0L)).create().startCommand(0, 1)
        vpnStart()
    }

    @Test
    fun theDeadlineAlarmReappliesTheCageAndEndsThePause() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        runBlocking { graph.settingsRepository.get().update { it.copy(pausedUntilUtc = System.currentTimeMillis() + 2_000L) } }
        val paused = CopyOnWriteArrayList<Boolean>()
        // Collects the paused flag on Dispatchers.Default so the collection keeps running while
        // runBlocking holds the test thread.
        val plans = CoroutineScope(Dispatchers.Default).launch { graph.observeEffectiveCagePlan.get().observe().collect { paused += it.paused } }
        runBlocking { graph.planMutations.get().applyPause() }
        // Starting the pause posts one notification.
        assertEquals(1, notifications.size())
        // The plan follows the end of the pause.
        await("the end of the pause") { paused.takeIf { it.firstOrNull() == true && it.last() == false } }
        plans.cancel()
        // Drains earlier service starts so vpnStart below sees only the start caused by the alarm.
        generateSequence { shadowOf(app).nextStartedService }.toList()
        // An explicit intent with ACTION_DEADLINE, as the alarm would deliver it.
        app.sendBroadcast(Intent(app, DeadlineAlarmReceiver::class.java).setAction(DeadlineAlarmReceiver.ACTION_DEADLINE))
        vpnStart()
        // true.takeIf turns the condition into the non-null value that await needs.
        await("the paused notification gone") { true.takeIf { notifications.size() == 0 } }
    }

    @Test
    fun withoutVpnConsentTheDeadlineFallsBackToTheReconcileWorker() {
        // A non-null prepare result means the app holds no VPN consent.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        // Robolectric runs no ContentProvider, so WorkManager's startup initializer is done here.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        // With no consent, arming a deadline at the current time reports WORK_FALLBACK instead of
        // starting the VPN.
        assertEquals(DeadlineOutcome.WORK_FALLBACK, DeadlineScheduler(app).armDeadline(System.currentTimeMillis(), true))
        await("the reconcile worker") {
            // Waits for the single job under the unique name netcage-deadline-oneshot to succeed.
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("netcage-deadline-oneshot").get().singleOrNull()?.takeIf { it.state == WorkInfo.State.SUCCEEDED }
        }
        // The re-apply ran its recovery, which keeps the snapshot a locked boot plans from.
        val snapshot = runBlocking { graph.protectedStorageStore.get().readSettings() } as SettingsChange
        // The snapshot holds chat, the package caged in setUp.
        assertEquals(setOf("com.example.chat"), snapshot.cagedPackages)
    }
}
