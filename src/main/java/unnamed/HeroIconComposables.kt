package unnamed

import android.provider.Settings
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import com.lordalin.netcage.R

/**
 * The app list's hero card and the apps' icons: the app's own part of the merged
 * HeroIconComposables.java (its other members are kotlin-reflect, vector and logging internals of
 * libraries, which stays excluded).
 */
object HeroIconComposables {

    /** An app's icon through the app's image loader, with a plain placeholder while it loads or when it fails. */
    @Composable
    fun AppIconImage(model: Any?, modifier: Modifier) {
        val placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
        AsyncImage(model, null, SingletonImageLoader.get(LocalContext.current), modifier, placeholder = placeholder, error = placeholder, fallback = placeholder)
    }

    /** The hero's icon; while the engine applies the plan it pulses, unless animations are off. */
    @Composable
    fun HeroIconPulse(heroState: HeroState, pulseDisabled: Boolean) {
        val icon = when (heroState) {
            LimitDisabled, is TimedLimit, is LimitFailure -> BLOCK_ICON
            else -> SHIELD_ICON
        }
        // The pulse is read in the draw phase alone, so its frames recompose nothing.
        val alpha: () -> Float = if (heroState is LimitCounts && !pulseDisabled) {
            val pulse = rememberInfiniteTransition("heroPulse")
                .animateFloat(0.65f, 1f, infiniteRepeatable(tween(1400), RepeatMode.Reverse), "heroPulseAlpha");
            { pulse.value }
        } else {
            { 1f }
        }
        Icon(icon, null, Modifier.size(36.dp).graphicsLayer { this.alpha = alpha() })
    }

    /**
     * The master switch card (J3): its colours and texts follow [heroState]; [onToggle] gets the
     * switch's new position, [onClick] asks for what the engine waits for.
     */
    @Composable
    fun HeroMasterSwitch(heroState: HeroState, checked: Boolean, onToggle: (Boolean) -> Unit, onClick: () -> Unit) {
        val context = LocalContext.current
        // With animations turned off, colours change in a short tween rather than a spring.
        val reduceMotion = remember { Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f }
        val label = stringResource(R.string.hero_master_switch)
        val scheme = MaterialTheme.colorScheme
        val (container, content) = when (heroState) {
            is LimitCounts -> scheme.primary to scheme.onPrimary
            LimitDisabled, is TimedLimit, is LimitFailure -> scheme.surfaceContainerHighest to scheme.onSurface
            is LimitCount -> scheme.secondaryContainer to scheme.onSecondaryContainer
            LimitNone -> scheme.primaryContainer to scheme.onPrimaryContainer
            LimitCleared -> scheme.surfaceVariant to scheme.onSurfaceVariant
        }
        val containerColor by animateColorAsState(container, if (reduceMotion) tween(200) else spring(0.75f, 1500f), label = "heroContainer")
        val contentColor by animateColorAsState(content, tween(200), label = "heroContent")
        Card(
            Modifier.fillMaxWidth().padding(16.dp, 8.dp),
            colors = CardDefaults.cardColors(containerColor, contentColor),
            elevation = CardDefaults.cardElevation(if (heroState is LimitCounts) 6.dp else 1.dp),
        ) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                HeroIconPulse(heroState, reduceMotion)
                Column(Modifier.weight(1f).padding(horizontal = 16.dp)) {
                    Text(heroTitle(heroState), style = MaterialTheme.typography.titleMedium)
                    Text(heroSubtitle(heroState), style = MaterialTheme.typography.bodyMedium)
                    if (heroState == LimitNone) TextButton(onClick) { Text(stringResource(R.string.hero_grant_permission)) }
                }
                Switch(checked, onToggle, Modifier.semantics { contentDescription = label })
            }
        }
    }

    @Composable
    private fun heroTitle(heroState: HeroState): String = stringResource(
        when (heroState) {
            LimitDisabled -> R.string.hero_inactive_title
            is TimedLimit -> R.string.hero_paused_title
            is LimitFailure -> R.string.hero_failed_title
            else -> R.string.hero_active_title
        },
    )

    @Composable
    private fun heroSubtitle(heroState: HeroState): String = when (heroState) {
        is LimitCount -> pluralStringResource(R.plurals.hero_active_subtitle, heroState.count, heroState.count)
        is LimitCounts -> stringResource(R.string.hero_applying, heroState.done, heroState.total)
        is TimedLimit -> stringResource(R.string.hero_paused_subtitle, heroState.remaining)
        LimitNone -> stringResource(R.string.hero_waiting_subtitle)
        LimitDisabled -> stringResource(R.string.hero_off_subtitle)
        is LimitFailure -> heroState.reason
        LimitCleared -> stringResource(R.string.widget_nothing_caged)
    }

    /** Plain placeholder art: a shield while caging, a disc otherwise. */
    private val SHIELD_ICON = ImageVector.Builder("heroShield", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        moveTo(12f, 2f)
        lineTo(4f, 5f)
        verticalLineTo(11f)
        curveTo(4f, 16f, 7.4f, 20.7f, 12f, 22f)
        curveTo(16.6f, 20.7f, 20f, 16f, 20f, 11f)
        verticalLineTo(5f)
        close()
    }.build()

    private val BLOCK_ICON = ImageVector.Builder("heroBlock", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        moveTo(12f, 2f)
        arcTo(10f, 10f, 0f, true, true, 11.99f, 2f)
        close()
    }.build()
}
