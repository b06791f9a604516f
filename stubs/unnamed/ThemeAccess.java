// Stand-in: the minifier's merged facade for MaterialTheme.typography and MaterialTheme.colorScheme,
// read as the holders of ThemeValues.kt.
package unnamed;

import androidx.compose.runtime.Composer;

public final class ThemeAccess {
    private ThemeAccess() {
    }

    public static AppTypographyHolder typography(Composer composer) {
        return (AppTypographyHolder) composer.consume(AppTypography.LOCAL);
    }

    public static AppColors colorScheme(Composer composer) {
        return (AppColors) composer.consume(AppColorsKey.LOCAL);
    }
}
