// Stand-in: kotlin-stdlib's toMap of a list of pairs.
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapOps {
    private MapOps() {
    }

    public static Map toMap(List pairs) {
        return MapsKt.toMap(pairs);
    }
}
