// Stand-in: Material 3's typography local under R8's names; its value is read from
// MaterialTheme's typography (see ThemeValues.kt).
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class AppTypography {
    public static final ProvidableCompositionLocal<AppTypographyHolder> INSTANCE = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new AppTypographyHolder(scope.getCurrentValue(TypographyKt.getLocalTypography())));
    public static final ProvidableCompositionLocal<AppTypographyHolder> LOCAL = INSTANCE;

    private AppTypography() {
    }
}
