// Stand-in for a facade R8 merged from OpenTelemetry's OTLP marshaler statics (sizes and writes of repeated
// attributes and key-value lists) and kotlin-reflect's function-kind lookup, as the merged SharedSingletons calls
// them. Neither library's bodies are in the tree: they refuse.
package unnamed;

import java.util.List;

public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static Object functionKindOf(QualifiedClassName className) {
        throw new UnsupportedOperationException("kotlin-reflect's function kinds are not in the tree");
    }

    public static int repeatedSize(ProtoField field, List values, MarshalerContext context) {
        throw new UnsupportedOperationException("the OTLP attribute marshalers are not in the tree");
    }

    public static int messageSize(KeyValueMarshaler marshaler, KeyValueList list, MarshalerContext context) {
        throw new UnsupportedOperationException("the OTLP key-value list marshaler is not in the tree");
    }

    public static void writeNested(MarshalSerializer writer, KeyValueMarshaler marshaler, KeyValueList list, MarshalerContext context) {
        throw new UnsupportedOperationException("the OTLP key-value list marshaler is not in the tree");
    }

    public static void writeRepeatedField(MarshalSerializer writer, ProtoField field, List values, MarshalerContext context) {
        throw new UnsupportedOperationException("the OTLP attribute marshalers are not in the tree");
    }
}
