package com.lordalin.netcage.service

import android.content.Intent
import android.os.IBinder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DeadlineCoordinator
import unnamed.NotificationHelper

/**
 * The precise deadline timer, held in the foreground while VPN consent is held: waits until the
 * deadline the intent carries, re-applies the cage and stops.
 */
@AndroidEntryPoint
class DeadlineTimerService : Hilt_DeadlineTimerService() {

    @Inject
    lateinit var coordinator: DeadlineCoordinator

    @Inject
    lateinit var notifications: NotificationHelper

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var timer: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notifications.createChannel()
        startForeground(TIMER_NOTIFICATION_ID, notifications.buildGenericNotification())
        val deadline = intent?.getLongExtra(EXTRA_DEADLINE_AT, 0L) ?: 0L
        // A new deadline replaces the one being timed.
        timer?.cancel()
        timer = scope.launch {
            delay(deadline - System.currentTimeMillis())
            coordinator.onDeadline()
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /** The key DeadlineIntents.buildDeadlineIntent writes the deadline under. */
        const val EXTRA_DEADLINE_AT = "com.example.netcage.extra.DEADLINE_AT"
        const val TIMER_NOTIFICATION_ID = 1003
    }
}
