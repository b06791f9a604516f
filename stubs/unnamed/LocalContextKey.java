// Stand-in: the composition locals DispatchLambda reads (A: the configuration, B: the context), as TextStyleKeys.
package unnamed;

public final class LocalContextKey {
    public static final TextStyleKey KEY_A = new TextStyleKey(() -> null, (byte) 0);
    public static final TextStyleKey KEY_B = new TextStyleKey(() -> null, (byte) 0);

    private LocalContextKey() {
    }
}
