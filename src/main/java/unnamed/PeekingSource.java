package unnamed;

/**
 * A source that reads ahead through an upstream source's buffer without consuming it.
 */
public final class PeekingSource implements b18 {

    public final hi0 upstream;
    public final rh0 buffer;
    public ji7 segment;
    public int segmentPos;
    public long position;
    public boolean closed;

    public PeekingSource(hi0 upstream) {
        this.upstream = upstream;
        this.buffer = upstream.g();
        this.segment = buffer.a;
        // -1 means upstream held no segment when the peek began; the segment is bound on the first
        // read that finds data.
        segmentPos = segment != null ? segment.b : -1;
    }

    @Override
    public final long Z(rh0 sink, long byteCount) {
        if (byteCount < 0) {
            vo6.g(ui4.l(byteCount, "byteCount < 0: "));
            return 0L;
        }
        if (closed) {
            fb2.n("closed");
            return 0L;
        }

        // The peek is invalid once the upstream buffer's head segment or its position has changed.
        ji7 segment = this.segment;
        if (segment != null
                && (segment != buffer.a || segmentPos != buffer.a.b)) {
            fb2.n("Peek source is invalid because upstream source was used");
            return 0L;
        }

        if (byteCount == 0) return 0L;

        // Asks upstream to buffer at least one byte past what has been peeked; failure means end
        // of input.
        if (!upstream.l(position + 1)) {
            return -1L; // Upstream is exhausted, cannot load "future" byte at `position`.
        }

        if (this.segment == null && buffer.a != null) {
            // Only once the buffer actually holds data, mark it as current.
            this.segment = buffer.a;
            this.segmentPos = buffer.a.b;
        }

        // Copies only bytes already buffered past position, so a read can return fewer than
        // byteCount.
        long toCopy = Math.min(byteCount, buffer.b_2 - position);
        buffer.f(sink, position, toCopy);
        position += toCopy;
        return toCopy;
    }

    @Override
    public final void close() {
        // Does not close upstream; later reads report closed.
        closed = true;
    }

    @Override
    public final un8 h() {
        return upstream.h();
    }
}
