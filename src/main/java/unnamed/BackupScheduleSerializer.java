/*
 * A kotlinx.serialization serializer for BackupSchedule with seven elements, all marked optional:
 * three nullable strings, three ints and one boolean. deserialize reads elements in whatever order
 * the decoder reports them and records each index it meets in a bit mask. It then passes the mask
 * and the values to the BackupSchedule constructor. serialize writes an element only when its
 * value differs from the default or the format asks for defaults. Both directions share one
 * descriptor, built in the static initializer, whose element order fixes the indices 0 to 6 used
 * everywhere below.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for {@link BackupSchedule}.
 */
public final class BackupScheduleSerializer implements GeneratedSerializer<BackupSchedule> {

    /**
     * Static fields initialise in textual order, so INSTANCE already exists when the static block
     * below passes it to the descriptor constructor; moving this line under the block would hand
     * it null.
     */
    public static final BackupScheduleSerializer INSTANCE = new BackupScheduleSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 7 must match the number of addElement calls. Passing true to each call marks
        // the element optional, so input that leaves it out still decodes.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.example.netcage.data.backup.BackupSchedule", INSTANCE, 7);
        pluginGeneratedSerialDescriptor.addElement("profileKey", true);
        pluginGeneratedSerialDescriptor.addElement("profileName", true);
        pluginGeneratedSerialDescriptor.addElement("packageName", true);
        pluginGeneratedSerialDescriptor.addElement("startMinuteOfDay", true);
        pluginGeneratedSerialDescriptor.addElement("endMinuteOfDay", true);
        // The element at index 5 is read and written as an int and stored in the option field.
        pluginGeneratedSerialDescriptor.addElement("", true);
        pluginGeneratedSerialDescriptor.addElement("enabled", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must match the descriptor indices: indices 0 to 2 are the string
        // serializer wrapped as nullable, indices 3 to 5 reuse the int serializer, and index 6 is
        // boolean.
        StringSerializer kSerializer = StringSerializer.INSTANCE;
        KSerializer kSerializer2 = Serializers.nullable(kSerializer);
        KSerializer kSerializer3 = Serializers.nullable(kSerializer);
        KSerializer kSerializer4 = Serializers.nullable(kSerializer);
        IntSerializer intCodec = IntSerializer.INSTANCE;
        return new KSerializer[]{kSerializer2, kSerializer3, kSerializer4, intCodec, intCodec, intCodec, BooleanSerializer.INSTANCE};
    }

    @Override
    public final BackupSchedule deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDesc);
        // Each local starts at the zero value of its type and is only overwritten when its element
        // is decoded, so absent elements reach the constructor as 0, false or null, and their bits
        // in seen stay clear.
        boolean reading = true;
        int seen = 0;
        int startMinuteOfDay = 0;
        int endMinuteOfDay = 0;
        int option = 0;
        boolean enabled = false;
        String profileKey = null;
        String profileName = null;
        String packageName = null;
        while (reading) {
            // decodeElementIndex returns -1 once the structure has no more elements, which ends
            // the loop.
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    profileKey = (String) composite.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, profileKey);
                    // Index n sets bit 2^n. For example, input holding only profileKey and enabled
                    // gives seen = 1 | 64 = 65.
                    seen |= 1;
                    break;
                case 1:
                    profileName = (String) composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, profileName);
                    seen |= 2;
                    break;
                case 2:
                    packageName = (String) composite.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, packageName);
                    seen |= 4;
                    break;
                case 3:
                    startMinuteOfDay = composite.decodeIntElement(serialDesc, 3);
                    seen |= 8;
                    break;
                case 4:
                    endMinuteOfDay = composite.decodeIntElement(serialDesc, 4);
                    seen |= 16;
                    break;
                case 5:
                    option = composite.decodeIntElement(serialDesc, 5);
                    seen |= 32;
                    break;
                case 6:
                    enabled = composite.decodeBooleanElement(serialDesc, 6);
                    seen |= 64;
                    break;
                default:
                    // An index outside 0 to 6 is handed to throwUnknownField, and the method then
                    // returns null.
                    SerializationErrors.throwUnknownField(index);
                    return null;
            }
        }
        // endStructure is called after the loop and before the object is built, closing the
        // structure opened by beginStructure.
        composite.endStructure(serialDesc);
        return new BackupSchedule(seen, profileKey, profileName, packageName, startMinuteOfDay, endMinuteOfDay, option, enabled);
    }

    @Override
    public final void serialize(Encoder encoder, BackupSchedule value) {
        // Calling getClass() throws NullPointerException for a null value before anything is
        // written.
        BackupSchedule self = (BackupSchedule) value;
        self.getClass();
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDesc);
        // A null string is skipped unless the format requests defaults, and the reader then leaves
        // that field null with its bit clear.
        if (composite.shouldEncodeElementDefault(serialDesc, 0) || self.profileKey != null) {
            composite.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.profileKey);
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 1) || self.profileName != null) {
            composite.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.profileName);
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 2) || self.packageName != null) {
            composite.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.packageName);
        }
        // Zero ints are skipped the same way. For example, a startMinuteOfDay of 0 is not written,
        // while 480 is.
        if (composite.shouldEncodeElementDefault(serialDesc, 3) || self.startMinuteOfDay != 0) {
            composite.encodeIntElement(serialDesc, 3, self.startMinuteOfDay);
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 4) || self.endMinuteOfDay != 0) {
            composite.encodeIntElement(serialDesc, 4, self.endMinuteOfDay);
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 5) || self.option != 0) {
            composite.encodeIntElement(serialDesc, 5, self.option);
        }
        // "enabled" defaults to true, so it is only written when false
        if (composite.shouldEncodeElementDefault(serialDesc, 6) || !self.enabled) {
            composite.encodeBooleanElement(serialDesc, 6, self.enabled);
        }
        composite.endStructure(serialDesc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the same shared descriptor that deserialize and serialize use.
        return descriptor;
    }
}
