// Stand-in: kotlin-stdlib's buildList builder and listOfNotNull under the names PlatformTypefaceHelper calls.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFactory {
    private ListFactory() {
    }

    public static ListBuilder newBuilder() {
        return new ListBuilder();
    }

    public static ListBuilder build(ListBuilder builder) {
        return builder;
    }

    public static List ofNullable(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }
}
