package com.lordalin.netcage.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.ActionCallback
import com.lordalin.netcage.util.AppLogger

/** The package a pinned row's tap names. */
val PinnedPackageKey = ActionParameters.Key<String>("packageName")

fun togglePinnedAppParameters(packageName: String): ActionParameters = actionParametersOf(PinnedPackageKey to packageName)

/** One pinned app's Cage/Release toggle from its widget row. */
class TogglePinnedAppAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val packageName = parameters[PinnedPackageKey] ?: return
        val result = context.widgetEntryPoint().cageRepository().toggle(packageName)
        AppLogger.i("Widget toggle of %s: %s", packageName, result)
        NetCageWidgetUpdater.update(context)
    }
}
