// Stand-in: the minifier's merged facade for a modifier keyed by a string (the compiled detail keys
// the app's icon and title by package); here the key becomes the node's test tag.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

public final class HashHelper {
    private HashHelper() {
    }

    public static Modifier keyedModifier(String key, Composer composer) {
        return TestTagKt.testTag(Modifier.Companion, key);
    }
}
