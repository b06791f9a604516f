package unnamed;

import android.view.Choreographer;

public final class FrameContinuation implements Choreographer.FrameCallback {
	public final Resumable continuation;
	public final ComposableLambda block;

	public FrameContinuation(Resumable continuation, FrameSource frame, ComposableLambda block) {
		this.continuation = continuation;
		this.block = block;
	}

	@Override
	public final void doFrame(long frameTimeNanos) {
		Object v;
		// Any exception from block becomes a Failure value, so the continuation is always resumed.
		try {
			v = block.invoke(frameTimeNanos);
		} catch (Throwable t) {
			v = new Failure(t);
		}
		continuation.resumeWith(v);
	}
}
