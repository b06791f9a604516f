/*
 * Wraps a public LinkedHashMap, which iterates entries in first-insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedStore {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
