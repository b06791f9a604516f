/*
 * Single shared instance that wraps a new op9 in a ba8 once, at construction; get returns field a
 * of the ba8, cast to op9.
 */
package unnamed;

public final class ProviderSingleton implements y98 {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();
    public final ba8 provider;

    public ProviderSingleton() {
        final op9 flags = new op9();
        provider = new ba8(flags);
    }

    @Override
    public final Object get() {
        final Object value = provider.a;
        return (op9) value;
    }
}
