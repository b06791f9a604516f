package unnamed;

/**
 * An abstract message builder that starts with empty unknown-field data; subclasses provide build
 * and the two mergeFrom variants.
 */
public abstract class MessageBuilderBase implements Cloneable, ProtoBase {
    public UnknownFieldData unknownFields = UnknownFieldData.EMPTY;

    public abstract BuiltMessage build();

    public abstract MessageBuilderBase mergeFrom(MessageInput input, ExtensionLookup extensionRegistry);

    public abstract MessageBuilderBase mergeFrom(MessageSource input);
}
