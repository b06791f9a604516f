// Stand-in: the collection facade's name for collectionSizeOrDefault; ListUtils' members.
package unnamed;

public final class IterableOps extends ListUtils {
    private IterableOps() {
    }
}
