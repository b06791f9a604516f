package com.lordalin.netcage.widget

import android.content.Context
import androidx.glance.appwidget.updateAll
import com.lordalin.netcage.util.AppLogger

/** Pushes a refresh to all placed widgets; failures are only logged. */
object NetCageWidgetUpdater {
    suspend fun update(context: Context) {
        // Throwable is caught here, so a failed refresh does not propagate to callers such as
        // ToggleCageAction.
        try {
            NetCageWidget().updateAll(context)
        } catch (throwable: Throwable) {
            AppLogger.w(throwable, "Could not update widgets")
        }
    }
}
