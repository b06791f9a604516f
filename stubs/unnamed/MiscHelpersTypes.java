// Stand-in: the library types of the code R8 merged into MiscHelpers beside the app's schedules and two-step screens
// and its icon read: kotlin-reflect's descriptors and field callers, kotlin-metadata's enum models, kotlinx
// serialization's polymorphic lookup, protobuf-lite's extensions, Material icon builders, supabase-kt's plugin lookup,
// okio's segments and trie sink, WorkManager's request building, OpenTelemetry's attribute values, ktor's content
// type. Each has only the members those bodies call, doing their plain work; no job reaches them.
package unnamed;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.logging.Logger;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** An iterable with each element's index (withIndex). */
final class IndexedIterable implements Iterable {
    private final Iterable source;

    IndexedIterable(Iterable source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return new WrappedIterator(source.iterator(), (byte) 1);
    }
}

/** An element with its index. */
final class IndexedItem {
    final int index;
    final Object value;

    IndexedItem(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}

/** Kind 0 iterates an iterable's elements; kind 1 an iterator's elements with their indexes. */
final class WrappedIterator implements Iterator {
    final Object source;
    private final byte kind;
    private int index;

    WrappedIterator(Object source, byte kind) {
        this.kind = kind;
        this.source = kind == 0 ? ((Iterable) source).iterator() : source;
    }

    @Override
    public boolean hasNext() {
        return ((Iterator) source).hasNext();
    }

    @Override
    public Object next() {
        Object next = ((Iterator) source).next();
        return kind == 0 ? next : new IndexedItem(index++, next);
    }
}

/** kotlin-reflect's descriptors: a function class, its synthesized invoke, type parameters and their parts. */
final class FunctionTypeClass {
    final List declaredTypeParameters = new ArrayList<>();

    ReceiverParameter thisAsReceiverParameter() {
        return new ReceiverParameter();
    }
}

final class ReceiverParameter {
}

final class SyntheticFunction {
    boolean hasSynthesizedParameterNames;
    List valueParameters = new ArrayList<>();
    SimpleTypeRef returnType;

    SyntheticFunction(FunctionTypeClass owner, Object original, int kind, boolean isSuspend) {
    }

    void initialize(Object extensionReceiver, ReceiverParameter dispatchReceiver, List contextReceivers, List typeParameters, List valueParameters,
            SimpleTypeRef returnType, ModalityKind modality, VisibilityRef visibility) {
        this.valueParameters = valueParameters;
        this.returnType = returnType;
    }
}

interface TypeParam {
    VarianceKind variance();

    Identifier getName();

    SimpleTypeRef defaultType();

    Object typeConstructor();

    int getIndex();

    java.util.List getUpperBounds();
}

enum VarianceKind {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}

enum ProjectionKind {
    INVARIANT, IN, OUT
}

enum ModalityKind {
    FINAL, SEALED, OPEN, ABSTRACT
}

final class VisibilityRef {
    final String name;

    VisibilityRef(String name) {
        this.name = name;
    }
}

final class VisibilityKinds {
    static final VisibilityRef PUBLIC = new VisibilityRef("public");
}

final class EmptyListObject extends java.util.AbstractList {
    static final EmptyListObject INSTANCE = new EmptyListObject();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}

/** kotlin-stdlib's list of an enum's entries (EnumEntriesList, internal to kotlin.enums). */
final class EnumEntriesList extends java.util.AbstractList {
    private final Enum[] entries;

    EnumEntriesList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}

final class SourceInfo {
    static final Object NO_SOURCE = new Object();
}

final class ValueParam {
    ValueParam(SyntheticFunction owner, Object original, int index, List annotations, Identifier name, SimpleTypeRef type, boolean declaresDefault,
            boolean crossinline, boolean noinline, Object varargElementType, Object source) {
    }
}

/** A name, and a dotted name's segments. */
final class Identifier {
    private final String name;

    private Identifier(String name) {
        this.name = name;
    }

    static Identifier identifier(String name) {
        return new Identifier(name);
    }

    String asString() {
        return name;
    }
}

final class FqNameRef {
    final List segments = new ArrayList<>();

    static List pathSegments(FqNameRef name) {
        return name.segments;
    }
}

/** Kotlin's hard keywords, which a name must be quoted for. */
final class KeywordSet {
    static final Set KEYWORDS = Set.of("as", "break", "class", "continue", "do", "else", "false", "for", "fun", "if", "in", "interface", "is", "null",
            "object", "package", "return", "super", "this", "throw", "true", "try", "typealias", "typeof", "val", "var", "when", "while");
}

/** A class declaration, a type mapping built from it, a projected type. */
interface DeclaredClass {
    List typeParameters();

    String describe();
}

final class TypeMapping {
    TypeMapping(Map mapping, byte kind) {
    }
}

final class ProjectedType {
    ProjectedType(SimpleTypeRef type) {
    }
}

final class ClassLookup {
    static Class javaClassOf(DeclaredClass type) {
        return null;
    }
}

/** Reflection's class lookup: a class's KClass (and its Java class, as the view model lookup names it). */
class KClassRef implements z54 {
    final KClass kClass;
    final Class type;

    KClassRef(KClass kClass) {
        this.kClass = kClass;
        this.type = kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
    }

    KClassRef(Class type) {
        this(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type));
    }

    String getSimpleName() {
        return kClass.getSimpleName();
    }

    @Override
    public String s() {
        return type.getName();
    }

    @Override
    public String toString() {
        return kClass.toString();
    }
}

final class KClassImplRef extends KClassRef {
    KClassImplRef(KClass kClass) {
        super(kClass);
    }
}

final class ReflectionProvider {
    KClassRef classOf(Class type) {
        return new KClassImplRef(Reflection.getOrCreateKotlinClass(type));
    }
}

final class ReflectionAccess {
    static final ReflectionProvider FACTORY = new ReflectionProvider();
}

/** kotlin-reflect's field callers. */
interface CallerRef {
}

interface PropertyRef {
    PropertyImplRef getProperty();
}

interface PropertyImplRef {
    Field javaField();
}

final class FieldGetter implements CallerRef {
    FieldGetter(Field field, boolean bound, byte kind) {
    }
}

final class FieldSetter implements CallerRef {
    FieldSetter(Field field, boolean notNull, boolean bound, byte kind) {
    }
}

final class BoxedFieldGetter implements CallerRef {
    BoxedFieldGetter(Field field, Method unbox) {
    }
}

final class BoxedFieldSetter implements CallerRef {
    BoxedFieldSetter(Field field, boolean notNull, Method unbox) {
    }
}

final class ReflectSupport {
    static boolean isInlineProperty(PropertyRef property) {
        return false;
    }

    static Method unboxMethodOf(PropertyImplRef property) {
        return null;
    }
}

/** kotlinx.serialization's polymorphic lookup. */
interface SerialStrategy {
}

interface DecoderInput {
}

interface EncoderOutput {
}

interface PolymorphicBase {
    SerialStrategy findByName(DecoderInput decoder, String name);

    SerialStrategy findByValue(EncoderOutput encoder, Object value);

    KClassRef getBaseClass();
}

final class PolymorphicErrors {
    /**
     * The message stops after the scope; kotlinx.serialization's own message goes on with a hint
     * on how to register the subclass.
     */
    static void throwNotRegistered(KClassRef baseClass, String name) {
        throw new kotlinx.serialization.SerializationException(
                "Serializer for subclass '" + name + "' is not found in the polymorphic scope of '" + baseClass.getSimpleName() + "'.");
    }
}

/** protobuf-lite's extendable message, its extension and the extension's stored field set. */
abstract class ExtendableProto {
    final ExtensionFieldSet extensions = new ExtensionFieldSet();

    abstract boolean hasExtension(ExtensionInfo extension);

    abstract Object getExtension(ExtensionInfo extension);

    abstract void verifyExtension(ExtensionInfo extension);
}

final class ExtensionInfo {
    ExtensionDescriptor descriptor;

    /**
     * Hands the stored value back unchanged, where protobuf-lite's GeneratedExtension converts
     * stored enum numbers to enum values, element by element for a repeated extension.
     */
    Object fromStored(Object value) {
        return value;
    }
}

final class ExtensionDescriptor {
    boolean repeated;
}

final class ExtensionFieldSet {
    final FieldMap fields = new FieldMap();
}

final class FieldMap {
    private final Map map = new java.util.HashMap<>();

    Object get(Object key) {
        return map.get(key);
    }
}

/** Material icons' vector builder and path commands. */
final class ImageIcon {
    final String name;
    final List paths;

    ImageIcon(String name, List paths) {
        this.name = name;
        this.paths = paths;
    }
}

final class IconBuilder {
    private final String name;
    private final List paths = new ArrayList<>();

    /**
     * Only the name is kept; the sizes, viewport, tint, blend mode and auto-mirror flag are
     * dropped, which Compose's ImageVector.Builder keeps on the vector it builds.
     */
    IconBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tint, int blendMode,
            boolean autoMirror, int mask) {
        this.name = name;
    }

    /**
     * Fill type and brush are ignored and only the node list is added, unlike Compose, where each
     * path keeps its fill.
     */
    static void addPath(IconBuilder builder, List nodes, int fillType, SolidBrush fill) {
        builder.paths.add(nodes);
    }

    ImageIcon build() {
        return new ImageIcon(name, paths);
    }
}

final class VectorDefaults {
    static final int DEFAULT_FILL_TYPE = 0;
}

final class ColorPalette {
    static final long BLACK = 0xFF000000L << 32;
}

final class SolidBrush {
    final long color;

    SolidBrush(long color) {
        this.color = color;
    }
}

final class PathCommands {
    final List nodes = new ArrayList<>();

    PathCommands(byte kind) {
    }

    /**
     * Nodes are recorded as text, a command letter followed by its values, for example "M[12.0,
     * 2.0]", rather than Compose's PathNode objects.
     */
    private void add(String command, float... values) {
        nodes.add(command + java.util.Arrays.toString(values));
    }

    void moveTo(float x, float y) {
        add("M", x, y);
    }

    void lineTo(float x, float y) {
        add("L", x, y);
    }

    void lineToRelative(float dx, float dy) {
        add("l", dx, dy);
    }

    void horizontalLineToRelative(float dx) {
        add("h", dx);
    }

    void verticalLineToRelative(float dy) {
        add("v", dy);
    }

    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        add("C", x1, y1, x2, y2, x3, y3);
    }

    void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        add("c", dx1, dy1, dx2, dy2, dx3, dy3);
    }

    void reflectiveCurveTo(float x1, float y1, float x2, float y2) {
        add("S", x1, y1, x2, y2);
    }

    void reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        add("s", dx1, dy1, dx2, dy2);
    }

    void close() {
        add("Z");
    }
}

/** supabase-kt's client and its installed plugins. */
final class BackendClient {
    final PluginManager pluginManager = new PluginManager();

    static final class PluginManager {
        final Map installedPlugins = new java.util.HashMap<>();
    }
}

final class RealtimeModule {
}

/** WorkManager's client of a service, with its options. */
final class ServiceClient {
    static final Object sharedState = new Object();

    ServiceClient(Context context, ClientOptions options) {
    }
}

final class ClientOptions {
}

/** okio's buffered source, its buffer and segments. */
interface ByteSource {
    boolean request(long byteCount);

    SegmentBuffer getBuffer();
}

final class SegmentBuffer {
    long size;
    DataSegment head;
    DataSegment tail;
}

final class DataSegment {
    final byte[] data = new byte[8192];
    int pos;
    int limit;
    DataSegment next;
    DataSegment prev;

    int size() {
        return limit - pos;
    }
}

final class SegmentSearch {
    static int indexOfByte(DataSegment segment, byte b, int startIndex, int endIndex) {
        for (int i = startIndex; i < endIndex; i++) {
            if (segment.data[segment.pos + i] == b) {
                return i;
            }
        }
        return -1;
    }
}

/** okio's Buffer (as a sink) and ByteString, for the options trie. */
final class ByteSink {
    long size;
    private final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();

    void writeInt(int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
        size += 4;
    }

    void writeAll(ByteSink other) {
        byte[] bytes = other.out.toByteArray();
        out.write(bytes, 0, bytes.length);
        size += other.size;
    }
}

final class ByteStringRef {
    private final byte[] bytes;

    ByteStringRef(byte[] bytes) {
        this.bytes = bytes;
    }

    int size() {
        return bytes.length;
    }

    byte getByte(int index) {
        return bytes[index];
    }

    byte[] toByteArray() {
        return bytes.clone();
    }
}

/** OpenTelemetry's AnyValue proto and the attribute values made from it. */
final class AnyValueProto {
    String stringValue;
    Long intValue;
    Double doubleValue;
    Boolean boolValue;
    ByteStringRef bytesValue;
    KeyValueListProto kvlistValue;
    ArrayValueProto arrayValue;
}

final class KeyValueListProto {
    final List values = new ArrayList<>();
}

final class ArrayValueProto {
    final List values = new ArrayList<>();
}

interface AttributeValue {
}

final class CompositeValue implements AttributeValue {
    /**
     * These constructors drop their values, while OpenTelemetry's attribute values keep theirs and
     * hand them back.
     */
    CompositeValue(Object value, byte kind) {
    }
}

final class IntegerValue implements AttributeValue {
    IntegerValue(long value) {
    }
}

final class FloatValue implements AttributeValue {
    FloatValue(double value) {
    }
}

final class BoolValue implements AttributeValue {
    BoolValue(boolean value) {
    }
}

final class ByteArrayValue implements AttributeValue {
    ByteArrayValue(byte[] value) {
    }
}

final class KeyValuePair {
}

/** The stream mappers by kind: 12 an entry as a pair, 14 a key, 15 a value, 16 a value converted. */
final class ProtoMappers implements Function {
    private final byte kind;

    ProtoMappers(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return kind == 12 ? new KeyValuePair() : value;
    }
}

final class PairArrayFactory implements IntFunction {
    @Override
    public Object apply(int size) {
        return new KeyValuePair[size];
    }
}

/** ktor's headers of a message and a request, and a content type. */
interface HeadersHolder {
    io.ktor.http.Headers headers();
}

interface HttpResponseRef extends HeadersHolder {
}

interface RequestHeadersHolder {
    io.ktor.http.HeadersBuilder headers();
}

final class ContentTypeRef {
    static final ContentTypeRef COMPANION = new ContentTypeRef("*/*");
    private final String value;

    ContentTypeRef(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

final class TagAndTypeHelpers {
    /**
     * The text is kept whole and not parsed, whereas ktor's ContentType.parse splits it into type,
     * subtype and parameters and throws on a malformed value.
     */
    static ContentTypeRef parseContentType(String value) {
        return new ContentTypeRef(value);
    }
}

final class CharsetResolver {
    static Charset charsetOf(ContentTypeRef type) {
        String text = type.toString();
        int index = text.indexOf("charset=");
        // Everything after "charset=" through the end counts as the name, so "text/plain;
        // charset=utf-8; q=1" hands "utf-8; q=1" to Charset.forName, which throws; ktor reads only
        // the charset parameter and gives null for a name it can't resolve.
        return index < 0 ? null : Charset.forName(text.substring(index + 8).trim());
    }
}

final class NumberParsing {
    static Long parseLongOrNull(int radix, String text) {
        return kotlin.text.StringsKt.toLongOrNull(text, radix);
    }
}

/** kotlin-metadata's enum descriptors: a scope, qualified names, the enums and the model built. */
final class DescriptorScope {
}

final class QualifiedName {
    final String name;

    QualifiedName(String name) {
        this.name = name;
    }
}

final class EnumNames {
    static final QualifiedName labeledName = new QualifiedName("kotlin.metadata.Visibility");
    static final QualifiedName codedName = new QualifiedName("kotlin.metadata.Modality");
    static final QualifiedName taggedName = new QualifiedName("kotlin.metadata.ClassKind");
}

enum LabeledEnum {
    INTERNAL("internal"), PRIVATE("private"), PROTECTED("protected"), PUBLIC("public");

    static final EnumEntriesList ENTRIES = new EnumEntriesList(values());
    final String label;

    LabeledEnum(String label) {
        this.label = label;
    }
}

enum CodedEnum {
    FINAL(0), OPEN(1), ABSTRACT(2), SEALED(3);

    static final EnumEntriesList ENTRIES = new EnumEntriesList(values());
    final int code;

    CodedEnum(int code) {
        this.code = code;
    }
}

enum TaggedEnum {
    CLASS("class"), INTERFACE("interface"), ENUM_CLASS("enum class"), OBJECT("object");

    static final EnumEntriesList ENTRIES = new EnumEntriesList(values());
    final String tag;

    TaggedEnum(String tag) {
        this.tag = tag;
    }
}

enum OrdinalEnum {
    FIRST, SECOND;

    static final EnumEntriesList ENTRIES = new EnumEntriesList(values());
}

final class EnumModel {
    EnumModel(DescriptorScope scope, QualifiedName name, EnumEntriesList entries, List entryNames) {
    }
}

/** kotlin-metadata's error for missing metadata. */
final class KotlinMetadataError extends IllegalArgumentException {
    KotlinMetadataError(String message, Throwable cause) {
        super(message, cause);
    }
}

/** A text field's state (clearInput). */
interface InputField {
    void setValue(Object value);
}

/** An IP packet's header: its version and addresses. */
final class IpHeader {
    int version;
    byte[] source;
    byte[] destination;
}

/** A candidate's score. */
interface ScoreFunction {
    float score(Candidate candidate);
}

/** WorkManager's request building under R8 names, with the protobuf request it carries. */
final class WorkerSettings {
    static final AtomicBoolean forceEnabled = new AtomicBoolean(false);
}

final class StringMatch {
    static boolean equalsIgnoreCase(String first, String second) {
        return first != null && first.equalsIgnoreCase(second);
    }
}

interface ProtoMessageLite {
    int computeSerializedSize(Object schema);

    void writeTo(ArrayCodedOutput output) throws java.io.IOException;
}

/** The request message's builder, under the first commit's ProtoBuilder interface; the message is not there. */
final class RequestBuilder implements ProtoBuilder {
    /**
     * Every builder method throws, whereas protobuf builders build, merge and report their fields.
     */
    private static UnsupportedOperationException missing() {
        return new UnsupportedOperationException("the request message is not in the first commit");
    }

    @Override
    public ProtoMessageLite build() {
        throw missing();
    }

    @Override
    public boolean isInitialized() {
        throw missing();
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        throw missing();
    }

    @Override
    public UnknownFieldSet getDefaultUnknownFields() {
        throw missing();
    }

    @Override
    public ProtoBuilder getOwnerBuilder() {
        throw missing();
    }

    @Override
    public FieldSet getFieldSet() {
        throw missing();
    }

    @Override
    public MessageDescriptor getDescriptor() {
        throw missing();
    }

    @Override
    public ProtoBuilder mergeFrom(Request request) {
        throw missing();
    }

    @Override
    public java.util.ArrayList getRepeatedList() {
        throw missing();
    }
}

abstract class ProtoRequest implements ProtoMessageLite {
    static ProtoBuilder newBuilder() {
        return new RequestBuilder();
    }
}

final class CodedOutput {
    static final Logger logger = Logger.getLogger(CodedOutput.class.getName());
}

final class ArrayCodedOutput {
    private final int limit;
    private int position;

    /**
     * The buffer is ignored and position never moves, so spaceLeft is always the limit; protobuf's
     * array encoder writes into the buffer and counts down.
     */
    ArrayCodedOutput(byte[] buffer, int limit) {
        this.limit = limit;
    }

    int spaceLeft() {
        return limit - position;
    }
}

final class WorkManagerRef {
    private final androidx.work.WorkManager workManager;

    private WorkManagerRef(androidx.work.WorkManager workManager) {
        this.workManager = workManager;
    }

    static WorkManagerRef getInstance(Context context) {
        return new WorkManagerRef(androidx.work.WorkManager.getInstance(context));
    }

    void enqueue(Object request) {
        workManager.enqueue((androidx.work.WorkRequest) request);
    }

    void enqueueUniqueWork(String name, androidx.work.ExistingWorkPolicy policy, OneTimeRequest request) {
        workManager.enqueueUniqueWork(name, policy, request.request);
    }
}

class RequestBuilderBase {
    final WorkSpecRecord workSpec = new WorkSpecRecord();
    androidx.work.Constraints constraints;
    long initialDelayMillis;

    RequestBuilderBase setInitialDelay(long duration, TimeUnit unit) {
        initialDelayMillis = unit.toMillis(duration);
        return this;
    }

    RequestBuilderBase setConstraints(androidx.work.Constraints constraints) {
        this.constraints = constraints;
        return this;
    }

    /**
     * Always throws, unlike WorkManager's builders, which return the request built from the work
     * spec, constraints and delay.
     */
    Object build() {
        throw new UnsupportedOperationException("the worker is not in the first commit");
    }
}

final class OneTimeRequestBuilder extends RequestBuilderBase {
    /**
     * The worker class is ignored, where WorkManager's OneTimeWorkRequest.Builder records it in
     * the work spec.
     */
    OneTimeRequestBuilder(Class workerClass, int mask) {
    }
}

final class OneTimeRequest {
    androidx.work.OneTimeWorkRequest request;
}

final class WorkSpecRecord {
    WorkData input;
}

final class WorkData {
    final Map values;

    WorkData(Map values) {
        this.values = values;
    }
}

final class DataEncoding {
    static Object encodeBytes(byte[] bytes) {
        Byte[] boxed = new Byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            boxed[i] = bytes[i];
        }
        return boxed;
    }
}

final class DataValidation {
    static void validate(WorkData data) {
    }
}

final class ExistingPolicy {
    static final androidx.work.ExistingWorkPolicy KEEP = androidx.work.ExistingWorkPolicy.KEEP;
}
