/*
 * Supplies the shared Serializers instance as its type serializer.
 */
package unnamed;

public final class SerializerProvider {

    public final TypeSerializer serializer() {
        return Serializers.INSTANCE;
    }
}
