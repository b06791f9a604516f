// Stand-in: kotlin-stdlib's Sequence.toList, as a mutable list.
package unnamed;

import java.util.ArrayList;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceOps {
    private SequenceOps() {
    }

    public static ArrayList toList(Sequence sequence) {
        return new ArrayList(SequencesKt.toList(sequence));
    }
}
