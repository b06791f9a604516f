// Stand-in for the factory call of SuspendTask's case 5: the source makes the value with the options.
package unnamed;

public final class ResultFactory {
    private ResultFactory() {
    }

    public static Object create(LazyResultSource source, Object options) {
        return source.create(options);
    }
}
