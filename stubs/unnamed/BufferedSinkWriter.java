// Stand-in for okio's buffered sink over a sink (Okio.buffer), as the journal cache writes through it.
package unnamed;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public final class BufferedSinkWriter {
    public final BufferedSink sink;

    public BufferedSinkWriter(Sink sink) {
        this.sink = Okio.buffer(sink);
    }
}
