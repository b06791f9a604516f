/*
 * Declares the write operations a concrete writer must supply for each value kind, and builds
 * field-level helpers on top of them. The final helpers follow one pattern: open the field with
 * beginField using the field's tag, write the payload back through this writer, then call the
 * onWriteStart hook; writeMap instead brackets the entries with writeHeader and onWriteEnd. The
 * hooks do nothing here, so a subclass overrides only the ones it needs.
 */
package unnamed;

import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for writers that emit typed field values to an {@link Output}.
 */
public abstract class FieldWriter implements AutoCloseable {
    /**
     * Shared registry, built once when the class is initialized.
     */
    public static final ConfigHolder DEFAULT_REGISTRY;

    static {
        AtomicInteger counter = WriteContext.COUNTER;
        DEFAULT_REGISTRY = new ConfigHolder((byte) 2);
    }

    public abstract void writeUnsignedInt(Output output, int value);

    public abstract void writeBoolean(Output output, boolean value);

    public abstract void writeBytes(Output output, byte[] value);

    public abstract void writeDouble(Output output, double value);

    public abstract void writeOutputValue(Output output, OutputValue value);

    public abstract void writeInt(Output output, int value);

    public abstract void writeLong(Output output, long value);

    public abstract void writeUnsignedLong(Output output, long value);

    public abstract void writeRaw(String name, byte[] value);

    public abstract void writeString(Output output, String value);

    public abstract void beginField(Output output, int value);

    public abstract void writeList(Output output, List values, ListElementWriter schema, WriteContext field);

    public abstract void writeEnum(Output output, int value);

    public abstract void writeTaggedString(Output output, String name, int fieldNumber, WriteContext field);

    public abstract void writeUnknownBytes(Output output, byte[] unknownData);

    public abstract void writeStringValue(Output output, String value);

    public void onWriteStart() {
    }

    public void onWriteEnd() {
    }

    public void onWriteFlush() {
    }

    public void writeHeader(Output output) {
    }

    /**
     * These defaults ignore the field context and delegate to the plain string writers; subclasses
     * can override them to use it.
     */
    public void writeStringField(Output output, String value, WriteContext field) {
        writeString(output, value);
    }

    public void writeStringFieldValue(Output output, String value, WriteContext field) {
        writeStringValue(output, value);
    }

    public final void writeNonEmptyStringField(Output output, String value, WriteContext field) {
        // Null and empty strings write nothing at all, not even a tag.
        if (value == null || value.isEmpty()) {
            return;
        }

        writeTaggedString(output, value, field.tag(), field);
    }

    public final void writeBytesField(Output output, byte[] value) {
        // An empty array writes nothing, not even a tag.
        if (value.length == 0) {
            return;
        }

        writeUnknownBytes(output, value);
    }

    public final void writeNestedField(Output output, NestedValue value) {
        beginField(output, value.tag());
        // The value writes its own contents back through this writer, so nested payloads go
        // through the same subclass methods.
        value.writeTo(this);
        onWriteStart();
    }

    /**
     * Writes the values in array order, each as a separate nested field with its own tag.
     */
    public void writeNestedFields(Output output, NestedValue[] values) {
        for (NestedValue value : values) {
            writeNestedField(output, value);
        }
    }

    public final void writeMessageField(Output output, MessageValue value, WriteContext field) {
        TypeParamResolver resolver = TypeParamResolver.INSTANCE;
        beginField(output, field.tag());
        // TypeParamResolver.INSTANCE writes the message body between beginField and the hook,
        // receiving this writer and the field context.
        resolver.write(this, value, field);
        onWriteStart();
    }

    public final void writeMapField(Output output, Object key, Object value, MapEntryWriter mapFactory, WriteContext field) {
        beginField(output, field.tag());
        mapFactory.writeEntry(this, key, value, field);
        onWriteStart();
    }

    public final void writeMap(
            Output output,
            Map value,
            MapEntryWriter mapFactory,
            WriteContext field,
            ConfigHolder registry) {
        // The header is written even for an empty map, and onWriteEnd follows in both cases.
        writeHeader(output);
        if (!value.isEmpty()) {
            // The visitor is obtained from the field context through getOrCreate with the registry
            // and an InstanceFactory; its four fields are set on every call before any entry is
            // visited.
            MapEntryVisitor visitor =
                    (MapEntryVisitor) field.getOrCreate(registry, new InstanceFactory((byte) 7));
            visitor.output = output;
            visitor.writer = this;
            visitor.entryWriter = mapFactory;
            visitor.context = field;
            // If visiting throws UncheckedIOException, onWriteEnd is skipped and the cause
            // propagates in place of the wrapper.
            try {
                value.forEach(visitor);
            } catch (UncheckedIOException e) {
                // Rethrow the wrapped IOException without declaring it.
                throw sneakyThrow(e.getCause());
            }
        }

        onWriteEnd();
    }

    /**
     * The unchecked cast is erased at run time, so the throwable leaves as it is even when
     * checked; callers can write throw sneakyThrow(e) because the return type is RuntimeException,
     * though the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
