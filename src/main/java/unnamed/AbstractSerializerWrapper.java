package unnamed;

/**
 * A base for wrappers over one serializer, which is handed unchanged to BaseSerializer.
 */
public abstract class AbstractSerializerWrapper extends BaseSerializer {
   public AbstractSerializerWrapper(KSerializer serializer) {
      super(serializer);
   }
}
