// Stand-in: kotlin-stdlib's Iterable.asSequence (a merged lambda class of the minifier, kind 1).
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IterableSequence implements Sequence {
    private final Iterable iterable;

    public IterableSequence(Iterable iterable, byte kind) {
        this.iterable = iterable;
    }

    @Override
    public Iterator iterator() {
        return iterable.iterator();
    }
}
