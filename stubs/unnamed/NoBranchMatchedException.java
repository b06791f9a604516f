// Stand-in for Kotlin's NoWhenBranchMatchedException in the form the decompiled code throws it.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class NoBranchMatchedException extends NoWhenBranchMatchedException {
    public NoBranchMatchedException(int unused) {
    }
}
