// Stand-in for a facade R8 merged from compose-runtime's rememberComposableLambda (in the short form the compiled
// schedules and two-step screens call it, tracked, with the usual changed flags) and WorkManager's context check.
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** WorkManager's check that a context is given. */
    public static void checkContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
    }
}
