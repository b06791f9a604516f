// Stand-in for a minifier-merged helper facade: kotlin.Result's throwOnFailure (handed on to kotlin.ResultKt; also
// under its R8 name t47.i0),
// index checks of an immutable-list library, Compose's Offset.round() and the async main-thread Handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;
import kotlin.ResultKt;

public final class Preconditions2 {
    private Preconditions2() {
    }

    /** Rethrows the exception of a raw result value that is a failure. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** throwOnFailure under its R8 name (t47). */
    public static void i0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Checks that index is a valid element index in a list of the given size. */
    public static int q(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /** Checks that start..end is a valid range in a list of the given size. */
    public static void u(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") must be within [0, " + size + "]");
        }
    }

    /** Rounds a packed Offset (x and y float bits in the high and low halves) to a packed IntOffset. */
    public static long roundToIntOffset(long offset) {
        int x = Math.round(Float.intBitsToFloat((int) (offset >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) offset));
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }

    /** A Handler on the looper whose messages are not held back by sync barriers. */
    public static Handler handlerFor(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
