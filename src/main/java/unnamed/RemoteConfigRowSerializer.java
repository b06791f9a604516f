/*
 * Encodes and decodes RemoteConfigRow with kotlinx.serialization as a six-element structure with
 * snake_case names. One shared descriptor, built once in the static initializer, fixes the element
 * indices that childSerializers, deserialize and serialize all depend on, so the three must keep
 * the same order. Decoding sets one bit per element it reads and passes that mask to the
 * RemoteConfigRow constructor along with the values. Only updated_at is optional, and it is also
 * the only nullable element.
 */
package unnamed;

import com.lordalin.netcage.data.sync.RemoteConfigRow;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

public final class RemoteConfigRowSerializer implements GeneratedSerializer {
   /**
    * Shared instance, created in the static block together with the descriptor that refers back to
    * it.
    */
   public static final RemoteConfigRowSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      KSerializer nullableString = Serializers.nullable((KSerializer)stringSerializer);
      // Array position is the element index: 0 is the user id string, 1 the schema version int, 2
      // the JSON payload, 3 the nullable updated-at string, 4 the device string and 5 the app
      // version int.
      KSerializer[] serializers = new KSerializer[]{(KSerializer)stringSerializer, (KSerializer)IntSerializer.INSTANCE, (KSerializer)JsonElementSerializer.INSTANCE, nullableString, (KSerializer)stringSerializer, (KSerializer)IntSerializer.INSTANCE};
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = RemoteConfigRowSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      boolean decoding = true;
      // Bit n is set when element n is read. For example, all six elements give 63, and a row
      // without updated_at gives 1 + 2 + 4 + 16 + 32 = 55.
      int seen = 0;
      int schemaVersion = 0;
      int appVersionCode = 0;
      String userId = null;
      JsonElement payload = null;
      String updatedAt = null;
      String updatedByDevice = null;

      while (decoding) {
         int index = composite.decodeElementIndex(descriptor);
         switch(index) {
         // -1 is CompositeDecoder.DECODE_DONE, meaning the structure has no more elements.
         case -1:
            decoding = false;
            break;
         case 0:
            userId = composite.decodeStringElement(descriptor, 0);
            seen |= 1;
            break;
         case 1:
            schemaVersion = composite.decodeIntElement(descriptor, 1);
            seen |= 2;
            break;
         case 2:
            payload = (JsonElement)composite.decodeSerializableElement(descriptor, 2, JsonElementSerializer.INSTANCE, payload);
            seen |= 4;
            break;
         case 3:
            updatedAt = (String)composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, updatedAt);
            seen |= 8;
            break;
         case 4:
            updatedByDevice = composite.decodeStringElement(descriptor, 4);
            seen |= 16;
            break;
         case 5:
            appVersionCode = composite.decodeIntElement(descriptor, 5);
            seen |= 32;
            break;
         default:
            // Indices outside 0 to 5 go to throwUnknownField; if that call ever returns,
            // deserialize returns null without ending the structure.
            SerializationErrors.throwUnknownField(index);
            return null;
         }
      }

      composite.endStructure(descriptor);
      // Elements absent from the input are still null or 0 here, and the seen mask is what tells
      // the constructor which ones were present.
      return new RemoteConfigRow(seen, userId, schemaVersion, payload, updatedAt, updatedByDevice, appVersionCode);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      RemoteConfigRow row = (RemoteConfigRow)value;
      SerialDescriptor descriptor = RemoteConfigRowSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String userId = row.userId;
      String updatedAt = row.updatedAt;
      // Elements are written in index order 0 to 5, matching the descriptor.
      composite.encodeStringElement(descriptor, 0, userId);
      composite.encodeIntElement(descriptor, 1, row.schemaVersion);
      composite.encodeSerializableElement(descriptor, 2, JsonElementSerializer.INSTANCE, row.payload);
      // The optional field is written when defaults are encoded or when it has a value.
      if (composite.shouldEncodeElementDefault(descriptor, 3) || updatedAt != null) {
         composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, updatedAt);
      }
      composite.encodeStringElement(descriptor, 4, row.updatedByDevice);
      composite.encodeIntElement(descriptor, 5, row.appVersionCode);
      composite.endStructure(descriptor);
   }

   static {
      RemoteConfigRowSerializer serializer = new RemoteConfigRowSerializer();
      INSTANCE = serializer;
      // The serial name and the element count of 6 must agree with the six addElement calls below,
      // whose order sets the indices.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.lordalin.netcage.data.sync.RemoteConfigRow", serializer, 6);
      pluginDescriptor.addElement("user_id", false);
      pluginDescriptor.addElement("schema_version", false);
      pluginDescriptor.addElement("payload", false);
      // true marks an optional element; updated_at is the only one.
      pluginDescriptor.addElement("updated_at", true);
      pluginDescriptor.addElement("updated_by_device", false);
      pluginDescriptor.addElement("app_version_code", false);
      descriptor = pluginDescriptor;
   }
}
