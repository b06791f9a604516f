// Stand-in: the plugin's error helper for an element index a serializer does not know, as the
// compiled serializers call it.
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class SerializationErrors {
    private SerializationErrors() {
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }
}
