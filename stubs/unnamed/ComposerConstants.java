// Stand-in: the composer's empty-slot marker (Composer.Empty) under the merged facade name the compiled schedules
// screen reads it by.
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposerConstants {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    private ComposerConstants() {
    }
}
