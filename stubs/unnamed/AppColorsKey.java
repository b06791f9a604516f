// Stand-in: Material 3's colour scheme local under R8's names; its value is read from
// MaterialTheme's colour scheme (see ThemeValues.kt).
package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class AppColorsKey {
    public static final ProvidableCompositionLocal<AppColors> LOCAL = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new AppColors(scope.getCurrentValue(ColorSchemeKt.getLocalColorScheme())));
    public static final ProvidableCompositionLocal<AppColors> KEY = LOCAL;

    private AppColorsKey() {
    }
}
