/*
 * Broadcast receiver that maps four action strings to cage operations and runs them in a coroutine
 * after calling goAsync. Pause, resume and stop first update the stored settings or notifications
 * and then apply the change through PlanMutations, while toggle is passed to CageCoordinator.
 */
package com.lordalin.netcage.service

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CageCoordinator
import unnamed.NotificationHelper
import unnamed.PlanMutations
import unnamed.SettingsRepository
import unnamed.SwitchTrigger
import unnamed.TimeProvider

/**
 * Handles the cage actions: pause, resume, stop and toggle.
 */
@AndroidEntryPoint
class CageActionReceiver : Hilt_CageActionReceiver() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var planMutations: PlanMutations

    @Inject
    lateinit var notifications: NotificationHelper

    @Inject
    lateinit var coordinator: CageCoordinator

    @Inject
    lateinit var timeProvider: TimeProvider

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // A missing action returns before goAsync, so no pending result is created.
        val action = intent.action ?: return
        val result = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            // An unrecognised action matches no branch, but finish still runs.
            when (action) {
                ACTION_PAUSE -> pause()
                ACTION_RESUME -> resume()
                ACTION_STOP -> stop()
                ACTION_TOGGLE -> coordinator.toggle()
            }
            result.finish()
        }
    }

    suspend fun pause() {
        // Quick pause of 15 minutes, stored as an absolute resume time.
        val resumeAt = timeProvider.currentTimeMillis() + 15.minutes.inWholeMilliseconds
        settingsRepository.update { it.copy(pausedUntilUtc = resumeAt) }
        planMutations.applyPause()
    }

    suspend fun resume() {
        // Resuming turns the cage back on and clears the pause deadline in one settings update.
        settingsRepository.update { it.copy(enabled = true, pausedUntilUtc = null) }
        notifications.cancelPausedNotification()
        planMutations.applyResume()
    }

    suspend fun stop() {
        // The paused notification is cancelled first, then the cage is stopped and the stop is
        // tagged as user-requested.
        notifications.cancelPausedNotification()
        planMutations.stopCage(SwitchTrigger.USER_REQUESTED)
    }

    companion object {
        /**
         * Senders must use these exact strings, because onReceive matches them by equality.
         */
        const val ACTION_PAUSE = "com.lordalin.netcage.action.PAUSE"
        const val ACTION_RESUME = "com.lordalin.netcage.action.RESUME"
        const val ACTION_STOP = "com.lordalin.netcage.action.STOP_CAGE"
        const val ACTION_TOGGLE = "com.lordalin.netcage.action.TOGGLE"
    }
}
