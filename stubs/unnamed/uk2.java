// Stand-in for kotlin.sequences.FilteringSequence under its obfuscated name (fields a, b, c): a sequence of the
// elements of a whose predicate c gives b.
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class uk2 implements Sequence {
    public final Sequence a;
    public final boolean b;
    public final Function1 c;

    public uk2(Sequence sequence, boolean sendWhen, Function1 predicate) {
        this.a = sequence;
        this.b = sendWhen;
        this.c = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
