/*
 * Singleton encoder entry tied to the field name messagingClientEventExtension. Its encode writes
 * nothing and always throws the error that EncodingErrors builds from the value.
 */
package unnamed;

public final class MessagingClientEventExtension implements EncoderEntry {
    public static final MessagingClientEventExtension INSTANCE = new MessagingClientEventExtension();

    static {
        EncoderField.of("messagingClientEventExtension");
    }

    @Override
    public void encode(Object value, Object encoder) {
        throw EncodingErrors.unexpected(value);
    }
}
