/*
 * Provides one shared ValueHolder through INSTANCE, wrapped in a Lazy at construction; get returns
 * the Lazy's value field cast to ValueHolder.
 */
package unnamed;

public final class SingletonProvider implements Provider {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final Lazy lazyValue;

    public SingletonProvider() {
        ValueHolder valueHolder = new ValueHolder();
        lazyValue = new Lazy(valueHolder);
    }

    @Override
    public final Object get() {
        return (ValueHolder) this.lazyValue.value;
    }
}
