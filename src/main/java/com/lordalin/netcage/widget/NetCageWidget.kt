/*
 * Draws a Glance home-screen widget showing cage engine status and up to three pinned apps.
 * provideGlance reads the engine snapshot and, only when one exists, builds the pinned rows from
 * settings, installed apps and cages. All of this happens before provideContent, so composition
 * only draws data that is already resolved. In compact widths only the master row is shown.
 * Tapping the master row runs ToggleCageAction, and tapping a pinned row runs
 * TogglePinnedAppAction for that row's package.
 */
package com.lordalin.netcage.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.lordalin.netcage.R
import unnamed.CompiledContent
import unnamed.ContentSwitchLambda
import unnamed.NetCageGlanceTheme
import unnamed.appsOrEmpty

/**
 * Cap on drawn pinned rows; with 5 pinned apps, 3 rows are drawn followed by a "2 more" line.
 */
private const val MAX_PINNED_ROWS = 3
private const val WIDGET_PADDING = 12
private const val WIDGET_GAP = 8
/**
 * Height in dp given to every tappable row (master and pinned) so each keeps a 48dp touch target.
 */
private const val TOUCH_TARGET = 48

/**
 * Home-screen widget showing the cage engine status and the user's pinned apps. While no status
 * snapshot is available it shows a "recovering" placeholder instead.
 */
class NetCageWidget : GlanceAppWidget() {

  /**
   * In Responsive mode Glance composes the content once for each of these sizes, and
   * LocalSize.current then reports the size being drawn.
   */
  override val sizeMode = SizeMode.Responsive(setOf(SMALL, MEDIUM))

  override suspend fun provideGlance(context: Context, id: GlanceId) {
    // Dependencies come from a Hilt entry point bound to the application context, since a widget
    // has no injectable activity.
    val ep = context.widgetEntryPoint()

    // Resolve the status snapshot once per glance
    val snap = ep.cageEngineCoordinator().snapshot()

    // One list feeds every pinned row
    val rows = if (snap == null) emptyList() else ep.pinnedRows()

    // The snapshot was resolved ahead of provideContent and is drawn as plain data.
    provideContent {
      NetCageGlanceTheme(null) {
        // With no snapshot, rows was never loaded, so the settings, app and cage repositories are
        // not queried at all.
        if (snap == null) {
          RecoveringContent()
        } else {
          // The compact flag is true when the drawn width is under MEDIUM's 250dp, so the SMALL
          // (140dp) layout is compact and the MEDIUM one is not.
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
   * Rows keep the order of the pinned list, and packages that are not installed are dropped. A row
   * counts as caged only if a cage exists for that package and its enabled flag is true; a missing
   * cage means not caged.
   */
  private suspend fun WidgetEntryPoint.pinnedRows(): List<PinnedRow> {
    val pinned = settingsRepository().current().pinnedPackages
    // An empty pin list returns early, before the installed-apps and cages lookups.
    if (pinned.isEmpty()) return emptyList()

    // associateBy keeps the last entry when a package name repeats. A package pinned twice still
    // yields two rows.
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

/**
 * Placeholder with the app name in bold over a recovering line, centred vertically. It has no
 * click action.
 */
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

@GlanceComposable
@androidx.compose.runtime.Composable
private fun WidgetContent(
    active: Boolean,
    count: Int,
    reason: CageReason,
    pinned: List<PinnedRow>,
    compact: Boolean,
) {
    Column(
        modifier =
            GlanceModifier.fillMaxSize()
                .background(GlanceTheme.colors.widgetBackground)
                .padding(WIDGET_PADDING.dp),
        verticalAlignment = Alignment.Top,
    ) {
        MasterRow(active, count, reason)
        // Compact layouts stop after the master row, with no pinned list or empty-state text.
        if (!compact) {
            Spacer(GlanceModifier.size(WIDGET_GAP.dp))
            if (pinned.isEmpty()) {
                Text(
                    text = LocalContext.current.getString(R.string.widget_no_pinned),
                    style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant),
                )
            } else {
                pinned.take(MAX_PINNED_ROWS).forEach { row -> PinnedAppRow(row) }
                // Overflow is counted from the full list, not the drawn part; 4 pinned gives extra
                // = 1, while 3 or fewer gives zero or less and no line.
                val extra = pinned.size - MAX_PINNED_ROWS
                if (extra > 0) {
                    // extra is passed twice: once to choose the plural form and once as the format
                    // argument.
                    Text(
                        text =
                            LocalContext.current.resources.getQuantityString(
                                R.plurals.widget_more_apps,
                                extra,
                                extra,
                            ),
                        style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant),
                    )
                }
            }
        }
    }
}

@GlanceComposable
@androidx.compose.runtime.Composable
private fun MasterRow(active: Boolean, count: Int, reason: CageReason) {
    val context = LocalContext.current
    // The whole row is one click target that runs ToggleCageAction.
    Row(
        modifier =
            GlanceModifier.fillMaxWidth()
                .height(TOUCH_TARGET.dp)
                .clickable(actionRunCallback<ToggleCageAction>()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = GlanceModifier.defaultWeight()) {
            Text(
                text = context.getString(if (active) R.string.hero_active_title else R.string.hero_inactive_title),
                style = TextStyle(color = GlanceTheme.colors.onSurface, fontWeight = FontWeight.Bold),
            )
            // Active shows the plural subtitle keyed by count. Otherwise the consent and
            // nothing-to-cage reasons get their own text, and any other reason repeats the
            // inactive title.
            Text(
                text =
                    when {
                        active ->
                            context.resources.getQuantityString(R.plurals.hero_active_subtitle, count, count)
                        reason == CageReason.GRANT_CONSENT ->
                            context.getString(R.string.widget_consent_needed)
                        reason == CageReason.NOTHING_TO_CAGE ->
                            context.getString(R.string.widget_nothing_caged)
                        else -> context.getString(R.string.hero_inactive_title)
                    },
                style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant),
            )
        }
    }
}

@GlanceComposable
@androidx.compose.runtime.Composable
private fun PinnedAppRow(row: PinnedRow) {
    val context = LocalContext.current
    // The package name travels in the action parameters so TogglePinnedAppAction knows which app
    // was tapped.
    Row(
        modifier =
            GlanceModifier.fillMaxWidth()
                .height(TOUCH_TARGET.dp)
                .clickable(
                    actionRunCallback<TogglePinnedAppAction>(togglePinnedAppParameters(row.packageName))
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The RowScope is passed through so the row content can use defaultWeight.
        CompiledContent(-1_732_000_005, ContentSwitchLambda(row, context, 5), this)
    }
}

/** A pinned app's row content (ContentSwitchLambda case 5): its name, and whether it is caged. */
@GlanceComposable
@androidx.compose.runtime.Composable
fun pinnedRowContent(row: PinnedRow, context: Context, scope: RowScope): Any {
    // The label is drawn inside the RowScope so defaultWeight lets it take the free width, pushing
    // the badge to the row's end.
    with(scope) {
        Text(
            row.label,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(color = GlanceTheme.colors.onSurface),
        )
    }
    // The badge shows the caged string or the released string, depending on isCaged.
    Text(
        text =
            context.getString(
                if (row.isCaged) R.string.row_caged_badge else R.string.event_released
            ),
        style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant),
    )
    // Unit is returned as Any to fit the caller's return type.
    return Unit
}

/** Hilt entry point for the Glance (non-activity) render path. */
fun Context.widgetEntryPoint(): WidgetEntryPoint =
    dagger.hilt.android.EntryPointAccessors.fromApplication(
        applicationContext,
        WidgetEntryPoint::class.java,
    )
