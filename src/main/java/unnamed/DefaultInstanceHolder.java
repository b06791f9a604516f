/*
 * Provides one shared instance of a WorkerFactoryBase subclass through INSTANCE.
 */
package unnamed;

public final class DefaultInstanceHolder extends WorkerFactoryBase {

	public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
