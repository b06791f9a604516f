/*
 * Converts BackupRule to and from kotlinx.serialization formats through a six-element descriptor
 * that both directions share. deserialize takes elements in whatever order the decoder reports
 * them and records each one seen in a bit mask, which it passes with the values to the BackupRule
 * constructor. serialize always writes packageName. It writes each other element only when the
 * encoder asks for defaults or the value differs from the one it skips: true for the three
 * booleans, 0 for cagedAt, null for note.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

// Generated serializer for backup rules.
public final class BackupRuleSerializer
implements GeneratedSerializer<BackupRule> {
    /**
     * Single shared instance; the descriptor built below refers to it.
     */
    public static final BackupRuleSerializer INSTANCE = new BackupRuleSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element order here fixes the indices 0 to 5 used in childSerializers, deserialize
        // and serialize. Only packageName is added as non-optional.
        PluginGeneratedSerialDescriptor classDescriptorBuilder = new PluginGeneratedSerialDescriptor("com.example.netcage.data.backup.BackupRule", INSTANCE, 6);
        classDescriptorBuilder.addElement("packageName", false);
        classDescriptorBuilder.addElement("isManuallyCaged", true);
        classDescriptorBuilder.addElement("blockWifi", true);
        classDescriptorBuilder.addElement("blockMobile", true);
        classDescriptorBuilder.addElement("cagedAt", true);
        classDescriptorBuilder.addElement("note", true);
        descriptor = classDescriptorBuilder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableString = Serializers.nullable(stringSerializer);
        KSerializer[] arr = new KSerializer[6];
        arr[0] = stringSerializer;
        BooleanSerializer booleanSerial = BooleanSerializer.INSTANCE;
        arr[1] = booleanSerial;
        arr[2] = booleanSerial;
        arr[3] = booleanSerial;
        arr[4] = LongSerializer.INSTANCE;
        arr[5] = nullableString;
        return arr;
    }

    @Override
    public final BackupRule deserialize(Decoder decoder) {
        SerialDescriptor descriptor = BackupRuleSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Presence mask: 1 for packageName, 2 isManuallyCaged, 4 blockWifi, 8 blockMobile, 16
        // cagedAt, 32 note. For example, input holding only packageName and note yields 1 | 32 =
        // 33.
        int totalNotesRead = 0;
        boolean isManuallyCaged = false;
        boolean blockWifi = false;
        boolean blockMobile = false;
        String packageName = null;
        String note = null;
        long cagedAt = 0L;
        // The loop runs until the decoder returns -1, the value kotlinx.serialization uses to say
        // that no elements remain.
        int reading = 1;
        while (reading != 0) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    packageName = input.decodeStringElement(descriptor, 0);
                    totalNotesRead |= 1;
                    continue;
                case 1:
                    isManuallyCaged = input.decodeBooleanElement(descriptor, 1);
                    totalNotesRead |= 2;
                    continue;
                case 2:
                    blockWifi = input.decodeBooleanElement(descriptor, 2);
                    totalNotesRead |= 4;
                    continue;
                case 3:
                    blockMobile = input.decodeBooleanElement(descriptor, 3);
                    totalNotesRead |= 8;
                    continue;
                case 4:
                    cagedAt = input.decodeLongElement(descriptor, 4);
                    totalNotesRead |= 16;
                    continue;
                case 5:
                    // The current note is passed as the previous value, so a repeated note element
                    // is decoded with the earlier one available.
                    note = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, note);
                    totalNotesRead |= 32;
                    continue;
                default:
                    // An index outside 0 to 5 is handed to throwUnknownField; the null return is
                    // reached only if that call returns.
                    SerializationErrors.throwUnknownField(index);
                    return null;
            }
        }
        input.endStructure(descriptor);
        // Absent elements keep the local starting values, and the mask tells the constructor which
        // elements were actually read.
        return new BackupRule(totalNotesRead, packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt, note);
    }

    @Override
    public final void serialize(Encoder encoder, BackupRule rule) {
        BackupRule backupRule = (BackupRule) rule;
        SerialDescriptor descriptor = BackupRuleSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        String packageName = backupRule.packageName;
        String note = backupRule.note;
        long cagedAt = backupRule.cagedAt;
        boolean blockMobile = backupRule.blockMobile;
        boolean blockWifi = backupRule.blockWifi;
        boolean isManuallyCaged = backupRule.isManuallyCaged;
        output.encodeStringElement(descriptor, 0, packageName);
        // Each optional element is skipped when it holds the value its test excludes and the
        // format does not require defaults. For example, blockWifi true is omitted, while
        // blockWifi false is written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || !isManuallyCaged) {
            output.encodeBooleanElement(descriptor, 1, isManuallyCaged);
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || !blockWifi) {
            output.encodeBooleanElement(descriptor, 2, blockWifi);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || !blockMobile) {
            output.encodeBooleanElement(descriptor, 3, blockMobile);
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || cagedAt != 0L) {
            output.encodeLongElement(descriptor, 4, cagedAt);
        }
        // note is written when it is non-null, or when the format encodes defaults, in which case
        // a null goes through the nullable string serializer.
        if (output.shouldEncodeElementDefault(descriptor, 5) || note != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, note);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
