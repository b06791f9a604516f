// Stand-in: Compose's string resource calls in the form R8 left them (composer passed first or
// last, no $changed); hands on to androidx.compose.ui.res.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class Strings2 {
    private Strings2() {
    }

    public static String get(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String format(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    public static String plural(int id, int count, Object[] args, Composer composer) {
        return StringResources_androidKt.pluralStringResource(id, count, args, composer, 0);
    }

    /** The same calls under the names MfaUiHelpers uses. */
    public static String stringResource(Composer composer, int id) {
        return get(composer, id);
    }

    public static String formattedStringResource(int id, Object[] args, Composer composer) {
        return format(id, args, composer);
    }

    public static String pluralStringResource(int id, int count, Object[] args, Composer composer) {
        return plural(id, count, args, composer);
    }
}
