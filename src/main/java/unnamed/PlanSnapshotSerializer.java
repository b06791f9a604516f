package unnamed;

/**
 * Serializer for {@link PlanSnapshot}.
 */
public final class PlanSnapshotSerializer implements StructSerializer {

    public static final PlanSnapshotSerializer INSTANCE = new PlanSnapshotSerializer();
    private static final TypeDescriptor descriptor;

    static {
        ClassDescriptor pluginGeneratedSerialDescriptor = new ClassDescriptor("com.example.netcage.data.plans.PlanSnapshot", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("plan", false);
        pluginGeneratedSerialDescriptor.addElement("usage", false);
        pluginGeneratedSerialDescriptor.addElement("family", true);
        pluginGeneratedSerialDescriptor.addElement("subscription", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        ValueSerializer kSerializer = SerializerUtil.nullable(FamilySerializer.INSTANCE);
        ValueSerializer kSerializer2 = SerializerUtil.nullable(SubscriptionSerializer.INSTANCE);
        return new ValueSerializer[]{PlanSerializer.INSTANCE, PlanUsageSerializer.INSTANCE, kSerializer, kSerializer2};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor serialDesc = descriptor;
        StructDecoder composite = decoder.beginStructure(serialDesc);
        boolean reading = true;
        int seen = 0;
        Plan plan = null;
        PlanUsage usage = null;
        Family family = null;
        Subscription subscription = null;
        while (reading) {
            int index = composite.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                plan = (Plan) composite.decodeElement(serialDesc, 0, PlanSerializer.INSTANCE, plan);
                seen |= 1;
            } else if (index == 1) {
                usage = (PlanUsage) composite.decodeElement(serialDesc, 1, PlanUsageSerializer.INSTANCE, usage);
                seen |= 2;
            } else if (index == 2) {
                family = (Family) composite.decodeNullableElement(serialDesc, 2, FamilySerializer.INSTANCE, family);
                seen |= 4;
            } else if (index == 3) {
                subscription = (Subscription) composite.decodeNullableElement(serialDesc, 3, SubscriptionSerializer.INSTANCE, subscription);
                seen |= 8;
            } else {
                SerialErrors.unknownField(index);
                return null;
            }
        }
        composite.endStructure(serialDesc);
        return new PlanSnapshot(seen, plan, usage, family, subscription);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        PlanSnapshot self = (PlanSnapshot) value;
        self.getClass();
        TypeDescriptor serialDesc = descriptor;
        StructEncoder composite = encoder.beginStructure(serialDesc);
        composite.encodeElement(serialDesc, 0, PlanSerializer.INSTANCE, self.plan);
        composite.encodeElement(serialDesc, 1, PlanUsageSerializer.INSTANCE, self.usage);
        if (composite.encodesDefaults(serialDesc) || self.family != null) {
            composite.encodeNullableElement(serialDesc, 2, FamilySerializer.INSTANCE, self.family);
        }
        if (composite.encodesDefaults(serialDesc) || self.subscription != null) {
            composite.encodeNullableElement(serialDesc, 3, SubscriptionSerializer.INSTANCE, self.subscription);
        }
        composite.endStructure(serialDesc);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
