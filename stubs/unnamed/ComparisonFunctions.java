// Stand-in for a shared comparison function of an unidentified library: compares two values in their natural
// order (nulls first), handing on to kotlin.comparisons.
package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;

public final class ComparisonFunctions {
    public static final Function2 COMPARE = (a, b) -> ComparisonsKt.compareValues((Comparable) a, (Comparable) b);

    private ComparisonFunctions() {
    }
}
