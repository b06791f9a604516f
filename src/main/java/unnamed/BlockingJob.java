/*
 * Tracks one blocking call on the thread that constructed it, so a cancellation can interrupt that
 * thread. The state is an int that is read and compare-and-swapped through Unsafe at a fixed field
 * offset. onCancelled and dispose race from state 0, and whichever swaps first decides the
 * outcome. onCancelled interrupts the thread. dispose releases the handle, or clears the interrupt
 * flag after an interrupt.
 */
package unnamed;

import sun.misc.Unsafe;

public final class BlockingJob extends JobNode {
	/*
	 * State values: 0 = running, 1 = finished, 2 = interrupting, 3 = interrupted.
	 */
	public static final long STATE_OFFSET;

	public static void illegalState(int state) {
		throw new IllegalStateException(("Illegal state " + state).toString());
	}

	static {
		try {
			// The offset is resolved once from the field name. Any reflection failure is rethrown
			// unchecked from the static initializer.
			STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(BlockingJob.class.getDeclaredField("_state$volatile"));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private volatile int _state$volatile;
	public final Thread thread = Thread.currentThread();
	public Canceller handle;

	@Override
	public final boolean isRemovable() {
		return true;
	}

	@Override
	public final void onCancelled(Throwable cause) {
		while (true) {
			Unsafe unsafe = UnsafeAccess.UNSAFE;
			int stateValue = unsafe.getIntVolatile(this, STATE_OFFSET);
			switch (stateValue) {
				case 0:
					// State 2 marks an interrupt in progress. A concurrent dispose spins until
					// state 3, so it never returns before the interrupt has landed.
					if (unsafe.compareAndSwapInt(this, STATE_OFFSET, stateValue, 2)) {
						this.thread.interrupt();
						unsafe.putIntVolatile(this, STATE_OFFSET, 3);
						return;
					}
					break;
				case 1:
				case 2:
				case 3:
					return;
				default:
					BlockingJob.illegalState(stateValue);
					throw null;
			}
		}
	}

	public final void dispose() {
		while (true) {
			Unsafe unsafe = UnsafeAccess.UNSAFE;
			int stateValue = unsafe.getIntVolatile(this, STATE_OFFSET);
			switch (stateValue) {
				case 0:
					// Winning this swap to state 1 means a later cancel returns without
					// interrupting the thread.
					if (unsafe.compareAndSwapInt(this, STATE_OFFSET, stateValue, 1)) {
						if (this.handle != null) {
							this.handle.dispose();
						}
						return;
					}
					break;
				case 2:
					// an interrupt is in progress; wait until it has been delivered
					break;
				case 3:
					// Clears the calling thread's interrupt flag that was left by the completed
					// cancel.
					Thread.interrupted();
					return;
				default:
					BlockingJob.illegalState(stateValue);
					throw null;
			}
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T)t;
	}
}
