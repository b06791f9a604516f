// Stand-in: Compose's check whether a semantics node is transparent (internal to Compose UI).
package unnamed;

import androidx.compose.ui.semantics.SemanticsNode;

public final class SemanticsHelper {
    private SemanticsHelper() {
    }

    public static boolean isTransparent(SemanticsNode node) {
        return node.isTransparent$ui_release();
    }
}
