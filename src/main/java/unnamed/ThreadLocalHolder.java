/*
 * A single shared provider of a ThreadLocalFlag held in a Lazy. get returns that flag, and
 * isEnabled reports the value read from the flag class's static enabled field.
 */
package unnamed;

public final class ThreadLocalHolder implements Provider {
	public static final ThreadLocalHolder INSTANCE = new ThreadLocalHolder();
	public final Lazy holder;
	
	public ThreadLocalHolder() {
		final ThreadLocalFlag lq = new ThreadLocalFlag();
		this.holder = new Lazy(lq);
	}

	public static void prime() {
		final ThreadLocalFlag o = (ThreadLocalFlag) ThreadLocalHolder.INSTANCE.holder.value;
	}

	public static boolean isEnabled() {
		final ThreadLocalFlag o = (ThreadLocalFlag) ThreadLocalHolder.INSTANCE.holder.value;
		return (Boolean)ThreadLocalFlag.enabled.get();
	}

	@Override
	public final Object get() {
		return (ThreadLocalFlag)this.holder.value;
	}
}
