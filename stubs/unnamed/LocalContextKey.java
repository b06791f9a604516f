// Stand-in: the composition locals DispatchLambda reads (A: the configuration, B: the context), as TextStyleKeys, and
// the failure of a local that nothing provides.
package unnamed;

public final class LocalContextKey {
    public static final TextStyleKey KEY_A = new TextStyleKey(() -> null, (byte) 0);
    public static final TextStyleKey KEY_B = new TextStyleKey(() -> null, (byte) 0);

    private LocalContextKey() {
    }

    public static Void noLocalProvided(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }
}
