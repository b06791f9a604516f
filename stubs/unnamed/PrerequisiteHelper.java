// Stand-in for the helper behind WorkSpecQuery's case 8 (not identified): the key it writes a name under; its
// delete is the library's and is not in the tree, so it refuses.
package unnamed;

public final class PrerequisiteHelper {
    public static final Object entryKey = "entry";

    public static void delete(va5 preferences, String name) {
        throw new UnsupportedOperationException("the library's delete is not in the tree");
    }
}
