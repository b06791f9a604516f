// Stand-in: kotlin-stdlib's Sequence.toList under the name StateMachineContinuation calls it by.
package unnamed;

import java.util.ArrayList;

import kotlin.sequences.Sequence;

public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static ArrayList toCollection(Sequence sequence) {
        return SequenceOps.toList(sequence);
    }
}
