/*
 * Shared constants: kotlinx String and Int serializers wrapped in NullableSerializer so that null
 * values are accepted, and the Offset converter.
 */
package unnamed;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.NullableSerializer;
import kotlinx.serialization.internal.StringSerializer;

public abstract class Converters {
    public static final NullableSerializer stringConverter = new NullableSerializer(StringSerializer.INSTANCE);
    public static final NullableSerializer intConverter = new NullableSerializer(IntSerializer.INSTANCE);
    /** Offset's animation converter (ContentSwitchLambda case 9). */
    public static final TwoWayConverter OFFSET = OffsetConverter.INSTANCE;

}
