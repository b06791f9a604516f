// Stand-in: kotlin-stdlib's sequence helpers under the name StateMachineContinuation and the descriptor fragments
// call them by.
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceUtils {
    private SequenceUtils() {
    }

    /**
     * Stdlib's toCollection fills a given destination; this returns a new ArrayList instead.
     */
    public static ArrayList toCollection(Sequence sequence) {
        return SequenceOps.toList(sequence);
    }

    static ParentSequence dropFirst(Sequence sequence, int count) {
        return () -> SequencesKt.drop(sequence, count).iterator();
    }

    static Sequence supertypesOf(Object seed, Function1 next) {
        return SequencesKt.generateSequence(seed, next);
    }

    static java.util.List toList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
