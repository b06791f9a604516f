package com.lordalin.netcage.service

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DeadlineCoordinator

/** The alarm DeadlineScheduler arms for a deadline: re-applies the cage when it goes off. */
@AndroidEntryPoint
class DeadlineAlarmReceiver : Hilt_DeadlineAlarmReceiver() {

    @Inject
    lateinit var coordinator: DeadlineCoordinator

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != ACTION_DEADLINE) return
        val result = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            coordinator.onDeadline()
            result.finish()
        }
    }

    companion object {
        /** The action DeadlineScheduler.armWakeWhileIdleAlarm sets. */
        const val ACTION_DEADLINE = "com.example.netcage.action.DEADLINE"
    }
}
