// Stand-in: kotlinx.serialization's builtins facade (BuiltinSerializersKt) under its R8 name, as the
// compiled serializers call it.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class Serializers {
    private Serializers() {
    }

    public static KSerializer nullable(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }
}
