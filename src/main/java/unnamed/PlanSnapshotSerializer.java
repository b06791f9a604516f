/*
 * A kotlinx.serialization serializer for PlanSnapshot with four elements: plan and usage, which
 * are not optional, and nullable family and subscription, which are optional. deserialize collects
 * elements in decoder order into locals and a bit mask of seen indices, then hands both to the
 * PlanSnapshot constructor. serialize always writes plan and usage, but writes family and
 * subscription only when they are non-null or the format asks for defaults. A single descriptor
 * built at class initialisation serves both directions.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for {@link PlanSnapshot}.
 */
public final class PlanSnapshotSerializer implements GeneratedSerializer {

    /**
     * INSTANCE is declared before the static block, so it is already set when the block passes it
     * to the descriptor.
     */
    public static final PlanSnapshotSerializer INSTANCE = new PlanSnapshotSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.example.netcage.data.plans.PlanSnapshot", INSTANCE, 4);
        // false marks plan and usage as not optional, while family and subscription are registered
        // with true.
        pluginGeneratedSerialDescriptor.addElement("plan", false);
        pluginGeneratedSerialDescriptor.addElement("usage", false);
        pluginGeneratedSerialDescriptor.addElement("family", true);
        pluginGeneratedSerialDescriptor.addElement("subscription", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only family and subscription are wrapped as nullable. The array order must match indices
        // 0 to 3.
        KSerializer kSerializer = Serializers.nullable(FamilySerializer.INSTANCE);
        KSerializer kSerializer2 = Serializers.nullable(SubscriptionSerializer.INSTANCE);
        return new KSerializer[]{PlanSerializer.INSTANCE, PlanUsageSerializer.INSTANCE, kSerializer, kSerializer2};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDesc);
        boolean reading = true;
        // Bit 2^n marks index n as seen. For example, input with only plan and usage gives seen =
        // 1 | 2 = 3.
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
                // The value decoded so far is passed as the previous value for the element.
                plan = (Plan) composite.decodeSerializableElement(serialDesc, 0, PlanSerializer.INSTANCE, plan);
                seen |= 1;
            } else if (index == 1) {
                usage = (PlanUsage) composite.decodeSerializableElement(serialDesc, 1, PlanUsageSerializer.INSTANCE, usage);
                seen |= 2;
            } else if (index == 2) {
                family = (Family) composite.decodeNullableSerializableElement(serialDesc, 2, FamilySerializer.INSTANCE, family);
                seen |= 4;
            } else if (index == 3) {
                subscription = (Subscription) composite.decodeNullableSerializableElement(serialDesc, 3, SubscriptionSerializer.INSTANCE, subscription);
                seen |= 8;
            } else {
                // Any index other than 0 to 3 goes to throwUnknownField, and the method then
                // returns null.
                SerializationErrors.throwUnknownField(index);
                return null;
            }
        }
        composite.endStructure(serialDesc);
        // The constructor receives the mask together with the values. Elements that were absent
        // arrive as null.
        return new PlanSnapshot(seen, plan, usage, family, subscription);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PlanSnapshot self = (PlanSnapshot) value;
        // getClass() throws NullPointerException for a null value before the structure is opened.
        self.getClass();
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDesc);
        // plan and usage are written unconditionally and in index order, with no default check.
        composite.encodeSerializableElement(serialDesc, 0, PlanSerializer.INSTANCE, self.plan);
        composite.encodeSerializableElement(serialDesc, 1, PlanUsageSerializer.INSTANCE, self.usage);
        // A null family is omitted unless the format requests defaults, and the same rule applies
        // to subscription below.
        if (composite.shouldEncodeElementDefault(serialDesc, 2) || self.family != null) {
            composite.encodeNullableSerializableElement(serialDesc, 2, FamilySerializer.INSTANCE, self.family);
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 3) || self.subscription != null) {
            composite.encodeNullableSerializableElement(serialDesc, 3, SubscriptionSerializer.INSTANCE, self.subscription);
        }
        composite.endStructure(serialDesc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the shared descriptor built in the static block.
        return descriptor;
    }
}
