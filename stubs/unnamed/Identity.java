// Stand-in: Kotlin's Intrinsics.areEqual under the name the decompiled files call it by.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Identity {
    private Identity() {
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
