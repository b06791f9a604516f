// Stand-in: foundation-layout's WindowInsetsHolder.current under R8's name: the composition's
// navigation bar insets (see WindowInsetsFacades.kt).
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;

public final class InsetsHolders {
    private InsetsHolders() {
    }

    public static InsetsHolder current(Composer composer) {
        return new InsetsHolder(new InsetsValue(WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 6)));
    }
}
