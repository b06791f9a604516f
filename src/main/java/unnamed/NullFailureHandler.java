package unnamed;

import io.ktor.utils.io.ByteReadChannel;
import kotlin.coroutines.Continuation;
import kotlinx.io.Buffer;

/**
 * Fixed stub: cancel() ignores the cause, getClosedCause() always returns null, awaitContent()
 * always FALSE and isClosedForRead() always true.
 */
public final class NullFailureHandler implements ByteReadChannel {
    public final Buffer holder = new Buffer();

    @Override
    public void cancel(Throwable cause) {
    }

    @Override
    public Throwable getClosedCause() {
        return null;
    }

    @Override
    public Object awaitContent(int index, Continuation continuation) {
        return Boolean.FALSE;
    }

    @Override
    public Buffer getReadBuffer() {
        return holder;
    }

    @Override
    public boolean isClosedForRead() {
        return true;
    }
}
