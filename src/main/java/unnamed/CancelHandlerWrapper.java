/*
 * Adapts either a user callback or a disposable handle to a coroutine cancel handler, chosen by
 * the kind byte.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.DisposableHandle;

public final class CancelHandlerWrapper implements CancelHandler {
	public final Object handle;
	/**
	 * 0 means handle is a Function1 given the cancellation cause; any other value means it is a
	 * DisposableHandle.
	 */
	public final byte kind;

	public CancelHandlerWrapper( final Object handle, final byte kind) {
		this.kind = kind;
		this.handle = handle;
	}

	@Override
	public final void invoke( final Throwable t ) {
		switch (this.kind) {
			// For any kind other than 0, the cause is ignored and cancellation only disposes the
			// handle.
			default:
				((DisposableHandle)this.handle).dispose();
				return;
			case 0:
				((Function1)this.handle).invoke(t);
		}
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			default:
				return "DisposeOnCancel[" + (DisposableHandle)this.handle + "]";
			case 0: {
				// Identifies the callback by its class simple name and by this wrapper's hex
				// address.
				return "CancelHandler.UserSupplied[" + ((Function1)this.handle).getClass().getSimpleName() + "@" + DebugStringsKt.getHexAddress( this ) + "]";

			}
		}
	}
}
