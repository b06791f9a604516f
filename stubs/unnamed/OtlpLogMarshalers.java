// Stand-in: OpenTelemetry's OTLP exporter (log records, scopes, attributes and key-value lists marshalled to
// protobuf) under the names the merged SharedSingletons uses: the fields of the OTLP messages with their numbers,
// the sizes protobuf's CodedOutputStream computes, and the serializer, context and record views as types with the
// members called. The exporter is not on the class path and no job sends logs: its bodies refuse.
package unnamed;

import com.google.protobuf.CodedOutputStream;
import io.opentelemetry.api.logs.Severity;
import java.util.List;

/** A field of an OTLP message: its number and the size of its tag on the wire. */
final class ProtoField {
    final int fieldNumber;
    final int tagSize;

    ProtoField(int fieldNumber) {
        this.fieldNumber = fieldNumber;
        this.tagSize = CodedOutputStream.computeTagSize(fieldNumber);
    }
}

/** The fields of AnyValue. */
final class AnyValueFields {
    static final ProtoField STRING_VALUE = new ProtoField(1);
    static final ProtoField BOOL_VALUE = new ProtoField(2);
    static final ProtoField INT_VALUE = new ProtoField(3);
    static final ProtoField DOUBLE_VALUE = new ProtoField(4);
    static final ProtoField ARRAY_VALUE = new ProtoField(5);
    static final ProtoField KVLIST_VALUE = new ProtoField(6);
}

/** The fields of KeyValue. */
final class KeyValueFields {
    static final ProtoField KEY = new ProtoField(1);
    static final ProtoField VALUE = new ProtoField(2);
}

/** The fields of LogRecord. */
final class LogRecordFields {
    static final ProtoField TIMESTAMP = new ProtoField(1);
    static final ProtoField SEVERITY_NUMBER = new ProtoField(2);
    static final ProtoField SEVERITY_TEXT = new ProtoField(3);
    static final ProtoField BODY = new ProtoField(5);
    static final ProtoField ATTRIBUTES = new ProtoField(6);
    static final ProtoField DROPPED_ATTRIBUTES_COUNT = new ProtoField(7);
    static final ProtoField FLAGS = new ProtoField(8);
    static final ProtoField TRACE_ID = new ProtoField(9);
    static final ProtoField SPAN_ID = new ProtoField(10);
    static final ProtoField OBSERVED_TIMESTAMP = new ProtoField(11);
    static final ProtoField EVENT_NAME = new ProtoField(12);
}

/** The fields of ScopeLogs. */
final class ScopeLogsFields {
    static final ProtoField SCOPE = new ProtoField(1);
    static final ProtoField LOG_RECORDS = new ProtoField(2);
    static final ProtoField SCHEMA_URL = new ProtoField(3);
}

/** A protobuf enum value (a severity number). */
final class ProtoEnum {
    final byte value;

    ProtoEnum(byte value) {
        this.value = value;
    }
}

final class SeverityMapping {
    static ProtoEnum toProto(Severity severity) {
        return new ProtoEnum((byte) severity.getSeverityNumber());
    }
}

final class CodedSizes {
    static int varLongSize(long value) {
        return CodedOutputStream.computeUInt64SizeNoTag(value);
    }

    static int varIntSize(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}

final class ProtoSizes {
    /** A length byte and the 16 bytes of a trace id; a length byte and the 8 bytes of a span id. */
    static final int TRACE_ID_SIZE = 17;
    static final int SPAN_ID_SIZE = 9;

    /** A fixed64 field: nothing when the value is the default 0. */
    static int fixed64FieldSize(ProtoField field, long value) {
        return value == 0L ? 0 : field.tagSize + 8;
    }

    static int nestedSize(ProtoField field, ScopeMarshaler marshaler) {
        throw new UnsupportedOperationException("the OTLP scope marshaler is not in the tree");
    }
}

final class MarshalSizes {
    static final Object ATTRIBUTE_SIZE_KEY = new Object();

    /** A string field: nothing when empty, else its tag, its length and its UTF-8 bytes. */
    static int stringSize(ProtoField field, String value, MarshalerContext context) {
        return value == null || value.isEmpty() ? 0 : field.tagSize + CodedOutputStream.computeStringSizeNoTag(value);
    }

    static int messageSize(ProtoField field, Object message, MarshalerContext context) {
        throw new UnsupportedOperationException("the OTLP message marshalers are not in the tree");
    }

    static int repeatedMessageSize(ProtoField field, List messages, ValueMarshaler marshaler, MarshalerContext context) {
        throw new UnsupportedOperationException("the OTLP message marshalers are not in the tree");
    }

    static int arraySize(ProtoField field, Object elementType, List values, ValueMarshaler marshaler, MarshalerContext context) {
        throw new UnsupportedOperationException("the OTLP array marshalers are not in the tree");
    }
}

/** The exporter's serializer: writes fields to protobuf (or JSON). */
interface MarshalSerializer {
    Object ATTRIBUTE_WRITER_KEY = new Object();

    void writeString(ProtoField field, String value, MarshalerContext context);

    void writeBool(ProtoField field, boolean value);

    void writeInt64(ProtoField field, long value);

    void writeDouble(ProtoField field, double value);

    void writeFixed32(ProtoField field, int value);

    void writeFixed64(ProtoField field, long value);

    void writeUInt32(ProtoField field, int value);

    void writeEnum(ProtoField field, ProtoEnum value);

    void writeTraceId(ProtoField field, String traceId, MarshalerContext context);

    void writeSpanId(ProtoField field, String spanId, MarshalerContext context);

    void writeMessage(ProtoField field, Object message, MarshalerContext context);

    void writeRepeatedMessage(ProtoField field, List messages, ValueMarshaler marshaler, MarshalerContext context);

    void writeArray(ProtoField field, Object elementType, List values, ValueMarshaler marshaler, MarshalerContext context);

    void writeScope(ProtoField field, ScopeMarshaler marshaler);

    void writeNestedHeader(ProtoField field, int size);

    void endNested();

    void startRepeated(ProtoField field);

    void endRepeated();
}

/** Sizes computed in a first pass and read back in order while writing, and shared helper objects. */
final class MarshalerContext {
    int[] sizes;

    int nextSize() {
        throw new UnsupportedOperationException("the OTLP marshaler context is not in the tree");
    }

    int reserveSizeSlot() {
        throw new UnsupportedOperationException("the OTLP marshaler context is not in the tree");
    }

    Object get(Class type) {
        throw new UnsupportedOperationException("the OTLP marshaler context is not in the tree");
    }

    void add(ScopeMarshaler marshaler) {
        throw new UnsupportedOperationException("the OTLP marshaler context is not in the tree");
    }

    Object getOrCreate(Object key, InstanceFactory factory) {
        throw new UnsupportedOperationException("the OTLP marshaler context is not in the tree");
    }
}

/** The merged factory of the exporter's reusable visitors (kind 8 the write visitor, 10 the size visitor). */
final class InstanceFactory {
    final byte kind;

    InstanceFactory(byte kind) {
        this.kind = kind;
    }
}

interface ValueMarshaler {
    int valueSize(Object value, MarshalerContext context);

    void writeValue(MarshalSerializer writer, Object value, MarshalerContext context);
}

interface KeyValueMarshaler {
    int entrySize(Object key, Object value, MarshalerContext context);

    void writeEntry(MarshalSerializer writer, Object key, Object value, MarshalerContext context);
}

final class AttributeMarshalers {
    static final KeyValueMarshaler KEY_VALUE = SharedSingletons.ATTRIBUTE_VALUE_MARSHALER;
    static ValueMarshaler ARRAY_ELEMENT;
}

final class KeyValueListMarshalers {
    static KeyValueMarshaler INSTANCE;
}

/** A log record as the exporter reads it. */
interface LogRecordView {
    long getTimestampNanos();

    long getObservedTimestampNanos();

    Severity getSeverity();

    String getSeverityText();

    Object getBody();

    AttributeMap getAttributes();

    int getTotalAttributeCount();

    SpanContextView getSpanContext();

    String getEventName();
}

/** A record whose attributes include extended (complex) values. */
interface ExtendedLogRecord {
}

final class ExtendedAttributesAccess {
    static List attributesOf(LogRecordView record) {
        throw new UnsupportedOperationException("the extended attributes are not in the tree");
    }
}

interface AttributeMap {
    boolean isEmpty();

    int size();

    void forEach(AttributeSizeVisitor visitor);

    void forEach(AttributeWriteVisitor visitor);
}

/** An attribute key: its value type, and for an array type the element key. */
final class AttributeKeyView {
    Object type;

    ElementKey elementKey() {
        throw new UnsupportedOperationException("the attribute keys are not in the tree");
    }
}

final class ElementKey {
    Object elementType;
}

final class AttributeSizeVisitor {
    int size;
    int tagSize;
    KeyValueMarshaler marshaler;
    MarshalerContext context;
}

final class AttributeWriteVisitor {
    ProtoField field;
    MarshalSerializer writer;
    KeyValueMarshaler marshaler;
    MarshalerContext context;
}

final class KeyValueEntry {
    String key;
    Object value;
}

interface KeyValueList {
}

final class SpanContextView {
    TraceFlagsView traceFlags;
    String traceId;
    String spanId;
}

final class TraceFlagsView {
    byte flagsByte;
}

final class ScopeInfo {
    String schemaUrl;
}

interface ScopeMarshaler {
    static ScopeMarshaler create(ScopeInfo scope) {
        throw new UnsupportedOperationException("the OTLP scope marshaler is not in the tree");
    }
}

/** An SDK part that can be reset (the no-op attributes processor). */
interface ProcessorComponent {
    Details details();

    void reset();
}

interface CancelHandle {
    void cancel();
}
