package com.lordalin.netcage.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/** Glance receiver that hosts the NetCage widget. */
class NetCageWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * The system delivers this widget's update broadcasts through this single instance.
     */
    override val glanceAppWidget: GlanceAppWidget = NetCageWidget()
}
