/*
 * Base for JSON-transforming serializers; each subclass passes the serializer it wraps straight to
 * JsonTransformingSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonTransformingSerializer;

public abstract class AbstractSerializerWrapper extends JsonTransformingSerializer {

   public AbstractSerializerWrapper(KSerializer serializer) {
      super(serializer);
   }
}
