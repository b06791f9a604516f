package unnamed

import androidx.compose.runtime.Composable
import androidx.glance.GlanceTheme
import androidx.glance.color.ColorProviders

/** The widget's theme: [colors], or without them Glance's own (the device's dynamic colours where it has them). */
@Composable
fun NetCageGlanceTheme(colors: ColorProviders?, content: @Composable () -> Unit) {
    if (colors == null) GlanceTheme(content = content) else GlanceTheme(colors, content)
}

/** The apps of a listing, none when it failed. */
fun <T> Result<List<T>>.appsOrEmpty(): List<T> = getOrDefault(emptyList())
