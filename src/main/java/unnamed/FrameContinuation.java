/*
 * Runs a block on a Choreographer frame and resumes a coroutine continuation with the result.
 */
package unnamed;

import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidUiFrameClock;

import kotlin.Result.Failure;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FrameContinuation implements Choreographer.FrameCallback {
	public final Continuation continuation;
	public final Function1 block;

	public FrameContinuation(Continuation continuation, AndroidUiFrameClock frame, Function1 block) {
		this.continuation = continuation;
		this.block = block;
	}

	@Override
	public final void doFrame(long frameTimeNanos) {
		Object v;
		try {
			v = block.invoke(frameTimeNanos);
		} catch (Throwable t) {
			// If the block throws, the continuation still resumes, with a Failure wrapping the
			// throwable.
			v = new Failure(t);
		}
		continuation.resumeWith(v);
	}
}
