package com.lordalin.netcage.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.lordalin.netcage.R
import unnamed.NetCageGlanceTheme
import unnamed.appsOrEmpty

/**
 * Home-screen widget showing the cage engine status and the user's pinned apps. While no status
 * snapshot is available it shows a "recovering" placeholder instead.
 */
class NetCageWidget : GlanceAppWidget() {

  /**
   * Responsive mode renders the content once for each listed size, so the layout must fit both
   * SMALL and MEDIUM.
   */
  override val sizeMode = SizeMode.Responsive(setOf(SMALL, MEDIUM))

  override suspend fun provideGlance(context: Context, id: GlanceId) {
    val ep = widgetEntryPoint(context)

    // Resolve the status snapshot once per glance
    val snap = ep.cageEngineCoordinator().snapshot()

    // One list feeds every pinned row
    val rows = if (snap == null) emptyList() else ep.pinnedRows()

    // The snapshot was resolved ahead of provideContent and is drawn as plain data.
    provideContent {
      NetCageGlanceTheme(null) {
        if (snap == null) {
          RecoveringContent()
        } else {
          // Compact layout applies below MEDIUM's 250dp width, so the 140dp SMALL variant always
          // gets it.
          WidgetContent(
            snap.headline,
            snap.status,
            snap.summary,
            rows,
            LocalSize.current.width < MEDIUM.width
          )
        }
      }
    }
  }

  /**
   * Rows keep the pinned order. A pinned package that is no longer installed is dropped, and one
   * with no cage record shows as not enabled.
   */
  private suspend fun WidgetEntryPoint.pinnedRows(): List<PinnedRow> {
    val pinned = settingsRepository().current().pinnedPackages
    // Skips loading installed apps and cages when nothing is pinned.
    if (pinned.isEmpty()) return emptyList()

    val apps = appRepository().installedApps().appsOrEmpty().associateBy { it.packageName }
    val cages = cageRepository().cages().associateBy { it.packageName }
    return pinned.mapNotNull { pkg ->
      val app = apps[pkg] ?: return@mapNotNull null
      PinnedRow(pkg, app.label, cages[pkg]?.enabled == true)
    }
  }

  companion object {
    val SMALL = DpSize(140.dp, 60.dp)
    val MEDIUM = DpSize(250.dp, 160.dp)
  }
}

@Composable
fun RecoveringContent() {
  Column(GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
    Text(
      LocalContext.current.getString(R.string.app_name),
      style = TextStyle(color = GlanceTheme.colors.onSurface, fontWeight = FontWeight.Bold)
    )
    Text(
      LocalContext.current.getString(R.string.widget_recovering),
      style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant)
    )
  }
}
