// Stand-in: the collection facade's other name; its members are ListUtils'.
package unnamed;

public final class CollectionSizes extends ListUtils {
    private CollectionSizes() {
    }
}
