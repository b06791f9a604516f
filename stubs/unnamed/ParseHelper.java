// Stand-in: the minifier's merged facade for Kotlin's String.toIntOrNull.
package unnamed;

import kotlin.text.StringsKt;

public final class ParseHelper {
    private ParseHelper() {
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
