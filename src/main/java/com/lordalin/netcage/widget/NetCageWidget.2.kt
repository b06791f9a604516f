package com.lordalin.netcage.widget

import android.content.Context
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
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

private const val MAX_PINNED_ROWS = 3
private const val WIDGET_PADDING = 12
private const val WIDGET_GAP = 8
/**
 * 48dp matches the usual minimum touch target, so each tappable row is at least that tall.
 */
private const val TOUCH_TARGET = 48

/** The NetCage home-screen widget: big master toggle + a few pinned apps. */
class NetCageWidget : GlanceAppWidget() {

    /**
     * State is read once here, before provideContent, so the composition shows this snapshot;
     * later changes reach the widget through a new update such as NetCageWidgetUpdater.update.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val appState = context.widgetEntryPoint().caged().appState().build()
        provideContent {
            // Below 240dp of width the widget is compact and shows only the master row, dropping
            // pinned rows and their hints.
            WidgetContent(
                active = appState.coreActive,
                count = appState.cagedCount,
                reason = appState.pendingReason,
                pinned = appState.pinned,
                compact = LocalSize.current.width < 240.dp,
            )
        }
    }
}

@GlanceComposable
@androidx.compose.runtime.Composable
private fun RecoveringContent() {
    Column(
        modifier =
            GlanceModifier.fillMaxSize()
                .background(GlanceTheme.colors.widgetBackground)
                .padding(WIDGET_PADDING.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = LocalContext.current.getString(R.string.app_name),
            style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant),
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
        if (!compact) {
            Spacer(GlanceModifier.size(WIDGET_GAP.dp))
            if (pinned.isEmpty()) {
                Text(
                    text = LocalContext.current.getString(R.string.widget_no_pinned),
                    style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant),
                )
            } else {
                // At most MAX_PINNED_ROWS rows render. With 5 pinned, 3 rows show and the hint
                // below counts 2 more.
                pinned.take(MAX_PINNED_ROWS).forEach { row -> PinnedAppRow(row) }
                // This is zero or negative when 3 or fewer are pinned, so no hint appears then.
                val extra = pinned.size - MAX_PINNED_ROWS
                if (extra > 0) {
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
    // The whole row is one tap target that runs ToggleCageAction, not just the title text.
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
    // Each row passes its own package name as an action parameter, so one callback class serves
    // every row.
    Row(
        modifier =
            GlanceModifier.fillMaxWidth()
                .height(TOUCH_TARGET.dp)
                .clickable(
                    actionRunCallback<TogglePinnedAppAction>(togglePinnedAppParameters(row.packageName))
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            row.label,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(color = GlanceTheme.colors.onSurface),
        )
        Text(
            text =
                context.getString(
                    if (row.isCaged) R.string.row_caged_badge else R.string.event_released
                ),
            style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant),
        )
    }
}

/** Hilt entry point for the Glance (non-activity) render path. */
fun Context.widgetEntryPoint(): WidgetEntryPoint =
    dagger.hilt.android.EntryPointAccessors.fromApplication(
        applicationContext,
        WidgetEntryPoint::class.java,
    )
