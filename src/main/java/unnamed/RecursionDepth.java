/*
 * Keeps a per-thread depth counter. close decrements it and fails with AssertionError if the depth
 * is already zero.
 */
package unnamed;

import java.io.Closeable;

public final class RecursionDepth implements Closeable {
	public static final ThreadLocal<RecursionDepth> LIMIT = ThreadLocal.withInitial(RecursionDepth::new);

	public int depth;

	@Override
	public final void close() {
		int n = this.depth;
		if (n > 0) {
			this.depth = n - 1;
			return;
		}
		throw new AssertionError("Mismatched calls to RecursionDepth (possible error in core library)");
	}
}
