/*
 * Handles a tap on the widget's master button: toggles the cage through the coordinator, logs the
 * result, then asks every placed widget to refresh.
 */
package com.lordalin.netcage.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.lordalin.netcage.util.AppLogger

/** Master Cage/Release toggle from the widget's big button. */
class ToggleCageAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val coordinator = context.widgetEntryPoint().cageEngineCoordinator()
        val result = coordinator.toggle()
        AppLogger.e("Widget master toggle: %s", result)
        // The refresh runs only after the toggle returns, and any failure while updating is logged
        // rather than thrown.
        NetCageWidgetUpdater.update(context)
    }
}
