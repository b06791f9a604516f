// Stand-in: the empty Modifier (Modifier.Companion) under the name the compiled schedules screen reads it by.
package unnamed;

import androidx.compose.ui.Modifier;

public final class ModifierCompanion {
    public static final Modifier INSTANCE = Modifier.Companion;

    private ModifierCompanion() {
    }
}
