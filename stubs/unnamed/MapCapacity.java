// Stand-in for Kotlin's mapCapacity (the initial capacity of a hash map that holds a given number of entries).
package unnamed;

import kotlin.collections.MapsKt;

public final class MapCapacity {
    private MapCapacity() {
    }

    public static int forSize(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
