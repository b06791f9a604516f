// Stand-in for kotlinx.coroutines' internal NULL symbol: the marker that stands for a stored null value.
package unnamed;

public final class NullMarker {
    public static final Object INSTANCE = new Object();

    private NullMarker() {
    }
}
