package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

/**
 * Lock-free queue built as a chain of QueueSegment. The current-segment field moves forward by
 * compare-and-swap when a segment stops accepting work.
 */
public  class LockFreeQueue {
	
	/**
	 * Both the updater and the offset look the field up by the name "_cur$volatile", so renaming
	 * the field breaks class initialization.
	 */
	public static final AtomicReferenceFieldUpdater CUR_UPDATER;
	
	public static final long CUR_OFFSET;
	// il nome del campo viene cercato per riflessione
	private volatile Object _cur$volatile = new QueueSegment(8, false);
	
	static {
		AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class,
				Object.class, "_cur$volatile");
		CUR_UPDATER = updater;
		
		// offset in memoria del campo
		try {
			CUR_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(LockFreeQueue.class.getDeclaredField("_cur$volatile"));
		} catch (Throwable thrown) {
			// Rethrows the lookup failure unchanged, even when it is a checked exception.
			throw rethrow(thrown);
		}
	}

	// aggiungiamo un task alla coda senza blocco, thread safe
	public final boolean addTask(Runnable task) {
		while (true) {
			// prendiamo posizione corrente della coda
			Unsafe unsafe = UnsafeAccess.UNSAFE;
			Object current = unsafe.getObjectVolatile((Object) this, CUR_OFFSET);

			QueueSegment segment = (QueueSegment) current;
			int status;
			
			// offer: 0 = aggiunto, 1 = si passa al segmento successivo, 2 = coda chiusa
			if ((status = segment.offer(task)) == 0) {
				break;
			}

			// Any status other than 0, 1 or 2 retries the offer on a fresh read.
			if (status != 1) {
				if (status == 2) {
					return false;
				}
				continue;
			}

			// If the swap fails because another thread already moved the pointer, this loop stops
			// and the offer is retried on the newer segment.
			QueueSegment newNode = segment.nextSegment();
			
			while (true) {
				unsafe = UnsafeAccess.UNSAFE;
				if (unsafe.compareAndSwapObject((Object) this, CUR_OFFSET, current, newNode)) {
					break;
				}
				
				Object latest = UnsafeAccess.UNSAFE.getObjectVolatile((Object) this, CUR_OFFSET);

				if (latest != current) { // un altro thread ha già cambiato il puntatore
					break;
				}

			}

		}

		return true;
	}

	// § size
	public final int size() {
		Object current = UnsafeAccess.UNSAFE.getObjectVolatile((Object) this, CUR_OFFSET);
		((QueueSegment) current).getClass();
		// The result is the tail index minus the head index, masked to 30 bits so it survives
		// wraparound. For example, tail 2 and head 0x3FFFFFFE give 4. Only the current segment is
		// counted.
		long state = UnsafeAccess.UNSAFE.getLongVolatile(current, QueueSegment.STATE_OFFSET);
		// differenza tra l'indice di coda (bit 30-59) e quello di testa (bit 0-29)
		return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state) & 0x3fffffff;
	}

	// § poll 
	public final Object poll() {
		while (true) {
			Unsafe unsafe = UnsafeAccess.UNSAFE;
			Object current = unsafe.getObjectVolatile((Object) this, CUR_OFFSET);

			QueueSegment segment = (QueueSegment) current;
			
			// prova a estrarre il primo task
			Object task = segment.poll();
			// FROZEN means this segment yields no more tasks; the pointer advances and polling
			// retries on the next segment.
			if (task != QueueSegment.FROZEN) {
				return task;
			}

			QueueSegment nextSegment = segment.nextSegment();

			while (true) {
				unsafe = UnsafeAccess.UNSAFE;
				if (unsafe.compareAndSwapObject(LockFreeQueue.this, LockFreeQueue.CUR_OFFSET, current, nextSegment)) {
					break;
				}

				if (UnsafeAccess.UNSAFE.getObjectVolatile(LockFreeQueue.this, LockFreeQueue.CUR_OFFSET) != current) {
					break;
				}
			}
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
