// Stand-in: foundation's vertical scroll and its remembered state under R8's names; hands on to
// androidx.compose.foundation.ScrollKt.
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class Modifiers {
    /** The empty modifier (Modifier.Companion), under MfaUiHelpers' name. */
    public static final Modifier DEFAULT = Modifier.Companion;

    private Modifiers() {
    }

    public static Modifier applyScroll(Modifier modifier, ScrollState state, boolean enabled) {
        return ScrollKt.verticalScroll(modifier, state, enabled, null, false);
    }

    public static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** kotlin-reflect's context copy with a member's default qualifiers, under MiscHelpers2's name; not rebuilt. */
    public static ResolveContext withAnnotations(ResolveContext context, AnnotationSet annotations) {
        throw new UnsupportedOperationException("kotlin-reflect's type enhancement is not rebuilt");
    }
}
