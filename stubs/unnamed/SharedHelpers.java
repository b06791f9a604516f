// Stand-in for a facade R8 merged from compose-runtime's rememberComposableLambda (in the short form the compiled
// schedules and two-step screens call it, tracked, with the usual changed flags), WorkManager's context check,
// OpenTelemetry's OTLP marshaler statics (sizes and writes of repeated attributes and key-value lists) and
// kotlin-reflect's function-kind lookup, as the merged SharedSingletons calls them. The last two libraries' bodies
// are not in the tree: they refuse.
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** WorkManager's check that a context is given. */
    public static void checkContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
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
