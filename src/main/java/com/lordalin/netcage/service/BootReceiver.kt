/*
 * Broadcast receiver that, after a normal boot, a direct-boot (locked) boot or an update of this
 * app, runs the deadline coordinator off the main thread. goAsync keeps the broadcast pending
 * until the coroutine calls finish after coordinate returns.
 */
package com.lordalin.netcage.service

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DeadlineCoordinator

/**
 * Runs the locked deadline coordinator after a boot, a locked boot or an update of this app.
 */
@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {

    @Inject
    lateinit var lockedDeadlineCoordinator: DeadlineCoordinator

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Any other action returns before goAsync, so no pending result is left open.
        if (intent.action !in HANDLED_ACTIONS) return

        val result = goAsync()
        // A fresh scope is created for each broadcast, and nothing cancels it.
        CoroutineScope(Dispatchers.Default).launch {
            lockedDeadlineCoordinator.coordinate()
            result.finish()
        }
    }

    private companion object {
        val HANDLED_ACTIONS = setOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_LOCKED_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
        )
    }
}
