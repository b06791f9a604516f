/*
 * Implements Sink in three modes chosen by the constructor used, with the delegate and source
 * fields holding different types per mode. Mode 0 feeds buffer segments into a
 * java.util.zip.Deflater and drains the compressed output through a RealSink wrapped around the
 * target Buffer. Mode 1 forwards to another sink and, on an IOException, marks itself closed and
 * passes the exception to an ErrorHandler instead of throwing. Mode 2 writes through the RealSink
 * inside a SinkHolder and exposes a ForwardingTimeout that is detached on close.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink implements Sink {
    // 0 compresses into a buffered sink, 1 reports failures to a handler instead of throwing,
    // 2 writes to a holder's sink under its own forwarding timeout.
    public final byte variant;
    /**
     * Mode 0: the RealSink over the target buffer; mode 1: the forwarded Sink; mode 2: the
     * ForwardingTimeout.
     */
    public final Object delegate;
    /**
     * Mode 0: the Deflater; mode 1: the ErrorHandler; mode 2: the SinkHolder whose wrapper's sink
     * receives writes.
     */
    public final Object source;
    /**
     * Set by close in modes 0 and 2 and by any failed call in mode 1; afterwards mode 1 drops
     * writes and skips flushes, and mode 2 rejects writes.
     */
    public boolean closed;

    public DeflaterSink(Sink sink, ErrorHandler callback) {
        this.variant = 1;
        this.delegate = sink;
        this.source = callback;
    }

    public DeflaterSink(Buffer sink, Deflater source) {
        this.variant = 0;
        this.delegate = new RealSink(sink);
        this.source = source;
    }

    public DeflaterSink(SinkHolder sink) {
        this.variant = 2;
        // Reads the holder's sink chain at construction, so wrapper.sink must already be a
        // RealSink; the timeout forwards to the timeout of that RealSink's inner sink.
        this.delegate = new ForwardingTimeout(((RealSink) sink.wrapper.sink).sink.timeout());
        this.source = sink;
    }

    @Override // unnamed.Sink
    public void write(Buffer source, long byteCount) throws IOException {
        switch (this.variant) {
            case 1:
                if (this.closed) {
                    // After a reported failure, data is consumed and discarded, so the caller's
                    // buffer still shrinks by byteCount.
                    source.skip(byteCount);
                    return;
                }
                try {
                    ((Sink) this.delegate).write(source, byteCount);
                    return;
                } catch (IOException iOException) {
                    // The flag is set before the handler runs, so calls made from or after the
                    // handler take the closed path.
                    this.closed = true;
                    ((ErrorHandler) this.source).invoke(iOException);
                    return;
                }
            case 2:
                if (this.closed) {
                    Assertions.fail("closed");
                    return;
                }
                Checks.checkBounds(source.size, 0L, byteCount);
                ((RealSink) ((SinkHolder) this.source).wrapper.sink).write(source, byteCount);
                return;
            default:
                ParcelWriter.checkOffsetAndCount(source.size, 0L, byteCount);
                long j = byteCount;
                // Consumes byteCount bytes one head segment at a time: with byteCount 10000 and
                // 8192 readable bytes in the head, the first pass takes 8192 and recycles that
                // segment, and the second takes 1808 from the next.
                while (j > 0) {
                    Segment segment = source.head;
                    int iMin = (int) Math.min(j, segment.limit - segment.pos);
                    ((Deflater) this.source).setInput(segment.data, segment.pos, iMin);
                    // Draining right after setInput is needed because the Deflater keeps a
                    // reference to the segment's array, which may be recycled a few lines later.
                    drainDeflater(false);
                    source.size -= iMin;
                    segment.pos += iMin;
                    if (segment.pos == segment.limit) {
                        source.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                    j -= iMin;
                }
                ((Deflater) this.source).setInput(ByteArrays.EMPTY, 0, 0);
                return;
        }
    }

    /**
     * Deflates into the writable tail segment of the RealSink's buffer, growing its limit and the
     * buffer size together and emitting complete segments downstream. It stops only when a pass
     * yields no bytes while the Deflater needs input. The free space 8192 - s.limit takes 8192 as
     * the segment size, and syncFlush selects flush mode 2 (Deflater.SYNC_FLUSH), which pushes out
     * all pending compressed data.
     */
    public final void drainDeflater(boolean syncFlush) throws IOException {
        RealSink bufferedSink = (RealSink) this.delegate;
        Buffer buffer = bufferedSink.buffer;
        while (true) {
            Segment s = buffer.writableSegment(1);
            byte[] data = s.data;
            int deflated;
            try {
                deflated = syncFlush ? ((Deflater) this.source).deflate(data, s.limit, 8192 - s.limit, 2) : ((Deflater) this.source).deflate(data, s.limit, 8192 - s.limit);
            } catch (IllegalStateException e) {
                throw new IOException("Deflater already closed", e);
            } catch (NullPointerException e2) {
                throw new IOException("Deflater already closed", e2);
            }
            if (deflated > 0) {
                s.limit += deflated;
                buffer.size += deflated;
                bufferedSink.emitCompleteSegments();
            } else if (((Deflater) this.source).needsInput()) {
                // An empty segment is removed by making pop's result the head and then recycled,
                // so a drain that produced nothing leaves no empty segment behind.
                if (s.pos == s.limit) {
                    buffer.head = s.pop();
                    SegmentPool.recycle(s);
                }
                return;
            }
        }
    }

    @Override // unnamed.Sink
    public void close() throws IOException {
        switch (this.variant) {
            case 1:
                try {
                    ((Sink) this.delegate).close();
                    return;
                } catch (IOException iOException) {
                    this.closed = true;
                    ((ErrorHandler) this.source).invoke(iOException);
                    return;
                }
            case 2:
                if (this.closed) {
                    return;
                }
                // Marked closed before flushing, so a repeated close returns at once even if the
                // flush throws.
                this.closed = true;
                ((RealSink) ((SinkHolder) this.source).wrapper.sink).flush();
                ForwardingTimeout forwardingTimeout = (ForwardingTimeout) this.delegate;
                // The original timeout is swapped for Timeout.NONE and has its deadline and
                // timeout cleared, so the forwarding object no longer reaches the holder's sink
                // timeout.
                Timeout timeout = forwardingTimeout.delegate;
                forwardingTimeout.delegate = Timeout.NONE;
                timeout.clearDeadline();
                timeout.clearTimeout();
                ((SinkHolder) this.source).state = 3;
                return;
            default:
                if (this.closed) {
                    return;
                }
                // Runs finish and drain, then end, then the RealSink's close, each even when an
                // earlier step threw; only the first throwable is kept, and it is rethrown after
                // closed is set.
                Throwable firstException = null;
                try {
                    ((Deflater) this.source).finish();
                    drainDeflater(false);
                } catch (Throwable th) {
                    if (firstException == null) {
                        firstException = th;
                    }
                }
                try {
                    ((Deflater) this.source).end();
                } catch (Throwable th2) {
                    if (firstException == null) {
                        firstException = th2;
                    }
                }
                try {
                    ((RealSink) this.delegate).close();
                } catch (Throwable th3) {
                    if (firstException == null) {
                        firstException = th3;
                    }
                }
                this.closed = true;
                if (firstException == null) {
                    return;
                }
                // rethrow always throws, so a checked throwable escapes unwrapped and the outer
                // throw is never reached.
                throw DeflaterSink.<RuntimeException>rethrow(firstException);
        }
    }

    @Override // unnamed.Sink
    public void flush() throws IOException {
        switch (this.variant) {
            case 1:
                if (this.closed) {
                    return;
                }
                try {
                    ((Sink) this.delegate).flush();
                    return;
                } catch (IOException iOException) {
                    this.closed = true;
                    ((ErrorHandler) this.source).invoke(iOException);
                    return;
                }
            case 2:
                if (this.closed) {
                    return;
                }
                ((RealSink) ((SinkHolder) this.source).wrapper.sink).flush();
                return;
            default:
                // Sync-flushes the Deflater so every byte written so far reaches the RealSink's
                // buffer before that sink flushes.
                drainDeflater(true);
                ((RealSink) this.delegate).flush();
                return;
        }
    }

    @Override // unnamed.Sink
    public Timeout timeout() {
        switch (this.variant) {
            case 1:
                return ((Sink) this.delegate).timeout();
            case 2:
                return (ForwardingTimeout) this.delegate;
            default:
                return ((RealSink) this.delegate).sink.timeout();
        }
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 1:
            case 2:
                return super.toString();
            default:
                return "DeflaterSink(" + ((RealSink) this.delegate) + ")";
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
