// Stand-in: the minifier's merged facade for a string resource read in its own replace group (the
// compiled form of stringResource inside one branch of a when).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static String groupedString(Composer composer, int key, int id, Composer same, boolean unused) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(id, composer, 0);
        composer.endReplaceGroup();
        return text;
    }
}
