package unnamed;

/**
 * Serializer for {@link BackupSchedule}.
 */
public final class BackupScheduleSerializer implements StructSerializer {

    public static final BackupScheduleSerializer INSTANCE = new BackupScheduleSerializer();
    private static final TypeDescriptor descriptor;

    static {
        ClassDescriptor pluginGeneratedSerialDescriptor = new ClassDescriptor("com.example.netcage.data.backup.BackupSchedule", INSTANCE, 7);
        pluginGeneratedSerialDescriptor.addElement("profileKey", true);
        pluginGeneratedSerialDescriptor.addElement("profileName", true);
        pluginGeneratedSerialDescriptor.addElement("packageName", true);
        pluginGeneratedSerialDescriptor.addElement("startMinuteOfDay", true);
        pluginGeneratedSerialDescriptor.addElement("endMinuteOfDay", true);
        pluginGeneratedSerialDescriptor.addElement("", true);
        pluginGeneratedSerialDescriptor.addElement("enabled", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringCodec kSerializer = StringCodec.INSTANCE;
        ValueSerializer kSerializer2 = SerializerUtil.nullable(kSerializer);
        ValueSerializer kSerializer3 = SerializerUtil.nullable(kSerializer);
        ValueSerializer kSerializer4 = SerializerUtil.nullable(kSerializer);
        IntCodec intCodec = IntCodec.INSTANCE;
        return new ValueSerializer[]{kSerializer2, kSerializer3, kSerializer4, intCodec, intCodec, intCodec, BooleanCodec.INSTANCE};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor serialDesc = descriptor;
        StructDecoder composite = decoder.beginStructure(serialDesc);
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
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    profileKey = (String) composite.decodeNullableElement(serialDesc, 0, StringCodec.INSTANCE, profileKey);
                    seen |= 1;
                    break;
                case 1:
                    profileName = (String) composite.decodeNullableElement(serialDesc, 1, StringCodec.INSTANCE, profileName);
                    seen |= 2;
                    break;
                case 2:
                    packageName = (String) composite.decodeNullableElement(serialDesc, 2, StringCodec.INSTANCE, packageName);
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
                    SerialErrors.unknownField(index);
                    return null;
            }
        }
        composite.endStructure(serialDesc);
        return new BackupSchedule(seen, profileKey, profileName, packageName, startMinuteOfDay, endMinuteOfDay, option, enabled);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        BackupSchedule self = (BackupSchedule) value;
        self.getClass();
        TypeDescriptor serialDesc = descriptor;
        StructEncoder composite = encoder.beginStructure(serialDesc);
        if (composite.encodesDefaults(serialDesc) || self.profileKey != null) {
            composite.encodeNullableElement(serialDesc, 0, StringCodec.INSTANCE, self.profileKey);
        }
        if (composite.encodesDefaults(serialDesc) || self.profileName != null) {
            composite.encodeNullableElement(serialDesc, 1, StringCodec.INSTANCE, self.profileName);
        }
        if (composite.encodesDefaults(serialDesc) || self.packageName != null) {
            composite.encodeNullableElement(serialDesc, 2, StringCodec.INSTANCE, self.packageName);
        }
        if (composite.encodesDefaults(serialDesc) || self.startMinuteOfDay != 0) {
            composite.encodeIntElement(3, self.startMinuteOfDay, serialDesc);
        }
        if (composite.encodesDefaults(serialDesc) || self.endMinuteOfDay != 0) {
            composite.encodeIntElement(4, self.endMinuteOfDay, serialDesc);
        }
        if (composite.encodesDefaults(serialDesc) || self.option != 0) {
            composite.encodeIntElement(5, self.option, serialDesc);
        }
        // "enabled" defaults to true, so it is only written when false
        if (composite.encodesDefaults(serialDesc) || !self.enabled) {
            composite.encodeBooleanElement(serialDesc, 6, self.enabled);
        }
        composite.endStructure(serialDesc);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
