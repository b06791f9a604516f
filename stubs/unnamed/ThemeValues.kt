// Stand-in: Material 3's Typography and ColorScheme as the compiled screens read them, under the
// names R8 left: their styles and colours as fields (Java can't call ColorScheme's getters, whose
// names are mangled), with Color as its raw long. Read through AppTypography and AppColorsKey.
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography

class AppTypographyHolder(typography: Typography) {
    @JvmField val title = typography.titleLarge
    @JvmField val titleLarge = typography.titleLarge
    @JvmField val subtitle = typography.titleMedium
    @JvmField val titleStyle = typography.titleMedium
    @JvmField val headerStyle = typography.titleSmall
    @JvmField val headline = typography.headlineSmall
    @JvmField val body = typography.bodyMedium
    @JvmField val bodyMedium = typography.bodyMedium
    @JvmField val bodyLarge = typography.bodyLarge
    @JvmField val caption = typography.bodySmall
    @JvmField val captionStyle = typography.bodySmall
    @JvmField val bodySmall = typography.bodySmall
    @JvmField val labelSmall = typography.labelSmall
    @JvmField val labelMedium = typography.labelMedium
    @JvmField val titleSmall = typography.titleSmall
}

class AppColors(scheme: ColorScheme) {
    @JvmField val primary = scheme.primary.value.toLong()
    @JvmField val onPrimary = scheme.onPrimary.value.toLong()
    @JvmField val primaryContainer = scheme.primaryContainer.value.toLong()
    @JvmField val onPrimaryContainer = scheme.onPrimaryContainer.value.toLong()
    @JvmField val secondaryContainer = scheme.secondaryContainer.value.toLong()
    @JvmField val onSecondaryContainer = scheme.onSecondaryContainer.value.toLong()
    @JvmField val surfaceVariant = scheme.surfaceVariant.value.toLong()
    @JvmField val onSurfaceVariant = scheme.onSurfaceVariant.value.toLong()
    @JvmField val mutedText = scheme.onSurfaceVariant.value.toLong()
    @JvmField val surfaceContainerHighest = scheme.surfaceContainerHighest.value.toLong()
    @JvmField val onSurface = scheme.onSurface.value.toLong()
    @JvmField val error = scheme.error.value.toLong()
}
