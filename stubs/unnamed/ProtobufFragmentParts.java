// Stand-in: the made-up names of two protobuf fragments. MessageBuilderBase, the builder base of the protobuf-lite
// copy that Kotlin's metadata readers carry: the builder and message contracts, the input and extension registry
// it merges from, and the unknown-field bytes (empty at the start). ProtoBuilder, the builder interface that
// MiscHelpers' request builder (MiscHelpersTypes.RequestBuilder) implements: its message-or-builder and builder
// contracts (build), field set, descriptor and unknown fields. Names only; the messages are not in the tree and
// no job reaches them.
package unnamed;

interface ProtoBase {
}

interface BuiltMessage {
}

interface MessageInput {
}

interface ExtensionLookup {
}

interface MessageSource {
}

final class UnknownFieldData {
    static final UnknownFieldData EMPTY = new UnknownFieldData();

    private UnknownFieldData() {
    }
}

interface MessageOrBuilder {
}

interface BuilderBase {
    ProtoMessageLite build();
}

interface UnknownFieldSet {
}

interface FieldSet {
}

interface MessageDescriptor {
}
