/*
 * Walks the elements of a u67 piece by piece. An s67 over the buffer supplies each piece, a jl0
 * over the current piece yields elements through a(), and a countdown started from the buffer's b
 * field, not the pieces, decides when iteration stops.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterates over the elements of a {@link u67}, one piece after another.
 */
public final class ChunkIterator implements Iterator {

    public final s67 segments;
    public jl0 current;
    public int remaining;

    public ChunkIterator(u67 buffer) {
        segments = new s67(buffer);
        current = new jl0(segments.next());
        remaining = buffer.b;
    }

    @Override
    public final boolean hasNext() {
        return remaining > 0;
    }

    @Override
    public final Object next() {
        if (!current.hasNext()) current = new jl0(segments.next());
        remaining--;
        return current.a();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
