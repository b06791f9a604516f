// Stand-in: kotlin-reflect's type system under the names the merged SharedSingletons uses: the type markers of the
// type checker (TypeRef, SimpleTypeRef, ... as KotlinTypeMarker, SimpleTypeMarker, ...), the context interfaces the
// merged class implements, the classic compiler types, the reflection types of the new KType implementation, their
// renderers and JVM descriptors. Kotlin's own helpers hand on to kotlin-stdlib and the descriptor enums are
// kotlin-reflect's; the type-checker bodies the tree does not hold (the classic context's defaults, the reflection
// factory, substitutors) refuse. No job reaches them.
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

// The type checker's markers.

interface RigidTypeRef extends TypeRef {
}

interface SimpleTypeRef extends RigidTypeRef {
}

interface FlexibleTypeRef extends TypeRef {
}

interface CapturedTypeRef extends SimpleTypeRef {
}

interface DefinitelyNotNullRef extends SimpleTypeRef {
}

interface CapturedConstructorRef extends TypeConstructorRef {
}

interface TypeParameterRef {
}

interface TypeArgumentRef {
}

interface TypeArgumentListRef {
}

interface SubstitutorRef {
}

interface TypeCheckerState {
}

final class TypeCheckerStates {
    /**
     * Always throws UnsupportedOperationException in this stub, whereas kotlin-reflect's factory
     * returns a new type checker state built from these settings.
     */
    static TypeCheckerState create(boolean errorTypesEqualToAnything, SharedSingletons context, Object refiner, int mask) {
        throw new UnsupportedOperationException("kotlin-reflect's type checker state is not in the tree");
    }
}

enum CaptureMode {
    FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION
}

enum ArgumentVariance {
    IN, OUT, INV
}

// The contexts the merged class implements.

/** The type system's operations on the markers. */
interface TypeCheckerContext {
    boolean isDenotable(TypeConstructorRef constructor);

    TypeRef makeNullable(TypeRef type);

    TypeRef makeDefinitelyNotNull(TypeRef type);

    SimpleTypeRef markNotNull(SimpleTypeRef type);

    ClassicSimpleType markNullableSimple(SimpleTypeRef type);

    TypeConstructorRef typeConstructor(SimpleTypeRef type);

    TypeConstructorRef anyTypeConstructor(TypeRef type);

    boolean isErrorType(TypeRef type);

    CaptureMode captureStatus(CapturedTypeRef type);

    boolean hasFlexibleNullability(TypeRef type);

    boolean isDefinitelyNotNullType(TypeRef type);

    boolean isSimpleDefinitelyNotNull(SimpleTypeRef type);

    ClassicSimpleType asSimpleKotlinType(CompilerType type);

    SimpleTypeRef asSimpleType(TypeRef type);

    FlexibleTypeRef asFlexibleType(TypeRef type);

    CapturedTypeRef asCapturedType(RigidTypeRef type);

    CapturedTypeRef asCapturedTypeOfSimple(SimpleTypeRef type);

    TypeArgumentRef asTypeArgument(TypeRef type);

    TypeArgumentListRef asArgumentList(SimpleTypeRef type);

    boolean isIntegerLiteralType(SimpleTypeRef type);

    boolean isIntegerLiteralTypeConstructor(TypeConstructorRef constructor);

    Collection possibleIntegerTypes(SimpleTypeRef type);

    TypeParameterRef typeParameterClassifier(TypeConstructorRef constructor);

    SubstitutorRef typeSubstitutor(SimpleTypeRef type);

    void checkStub(SimpleTypeRef type);

    void checkStubForInference(SimpleTypeRef type);

    int parametersCount(TypeConstructorRef constructor);

    TypeParameterRef getParameter(TypeConstructorRef constructor, int index);

    SimpleTypeRef upperBoundIfFlexible(TypeRef type);

    SimpleTypeRef lowerBoundIfFlexible(TypeRef type);

    SimpleTypeRef upperBound(FlexibleTypeRef type);

    SimpleTypeRef lowerBound(FlexibleTypeRef type);

    ClassicSimpleType upperBoundSimple(FlexibleTypeRef type);

    ClassicSimpleType lowerBoundSimple(FlexibleTypeRef type);

    TypeRef intersectTypes(ArrayList types);

    TypeArgumentRef capturedProjection(CapturedConstructorRef constructor);

    CapturedConstructorRef capturedConstructorOf(CapturedTypeRef type);

    TypeRef capturedLowerType(CapturedTypeRef type);

    boolean identicalArguments(SimpleTypeRef first, SimpleTypeRef second);

    boolean hasRecursiveBounds(TypeParameterRef parameter, TypeConstructorRef selfConstructor);

    int argumentsCount(TypeRef type);

    int argumentListSize(TypeArgumentListRef list);

    TypeArgumentRef argumentAt(TypeArgumentListRef list, int index);

    TypeArgumentRef argumentOf(TypeRef type, int index);

    TypeArgumentRef argumentOrNull(SimpleTypeRef type, int index);

    boolean isStarProjection(TypeArgumentRef argument);

    TypeRef argumentType(TypeArgumentRef argument);

    ArgumentVariance argumentVariance(TypeArgumentRef argument);

    ArgumentVariance parameterVariance(TypeParameterRef parameter);

    List upperBoundsOf(TypeParameterRef parameter);

    SimpleTypeRef captureFromArguments(SimpleTypeRef type);

    boolean isNewCapturedType(CapturedTypeRef type);

    boolean isOldCapturedType(CapturedTypeRef type);

    boolean isSimpleCapturedType(SimpleTypeRef type);

    boolean areEqualConstructors(TypeConstructorRef first, TypeConstructorRef second);

    boolean isRawType(TypeRef type);

    boolean isDynamic(TypeRef type);

    void inspectFlexibility(TypeRef type);

    boolean hasDifferentBoundConstructors(TypeRef type);

    boolean isAnyConstructor(TypeConstructorRef constructor);

    boolean isNothingConstructor(TypeConstructorRef constructor);

    boolean isNothingType(SimpleTypeRef type);

    boolean isInlineClassConstructor(TypeConstructorRef constructor);

    boolean isClassTypeConstructor(TypeConstructorRef constructor);

    boolean isFinalClassConstructor(TypeConstructorRef constructor);

    boolean isClassType(SimpleTypeRef type);

    boolean isMarkedNullable(TypeRef type);

    boolean isNullableType(TypeRef type);

    void recordConstructor(SimpleTypeRef type, TypeConstructorRef constructor);

    Collection supertypesOf(TypeConstructorRef constructor);

    ClassicUnwrappedType flexibleTypeOf(RigidTypeRef lower, RigidTypeRef upper);
}

/** The compiler's classic context (on KotlinType). */
interface ClassicTypeContext extends TypeCheckerContext {
}

/** The neighbours of a node for a depth-first walk (overridden descriptors, supertypes' classes, members). */
interface NeighborSource {
    Iterable neighbors(Object node);
}

/** The JVM built-ins' filter of platform-dependent functions, and its settings. */
interface FunctionAvailability {
    boolean isFunctionAvailable(ClassNode classNode, FunctionNode function);

    Customizer getCustomizer();

    Boolean getEnabledOverride();
}

interface Customizer {
}

interface Details {
}

// The compiler's classic types (KotlinType).

interface CompilerType extends TypeRef {
}

interface ClassicUnwrappedType extends CompilerType {
}

interface ClassicSimpleType extends ClassicUnwrappedType, SimpleTypeRef {
}

final class ClassicFlexibleType implements ClassicUnwrappedType, FlexibleTypeRef {
    ClassicSimpleType lowerBound;
}

interface ClassicCapturedType extends ClassicSimpleType, CapturedTypeRef {
}

final class ClassicDefinitelyNotNull implements ClassicSimpleType, DefinitelyNotNullRef {
    ClassicSimpleType original;
}

interface RawKotlinType {
}

/** A reflection type that wraps a compiler type. */
abstract class WrappedKotlinType implements ReflectType {
    CompilerType kotlinType;
}

/** The defaults of the classic context, as the merged class hands them on. */
final class ErrorReason {
    /** The cancellation a closed client's job ends with (LambdaDispatcher). */
    static final java.util.concurrent.CancellationException CANCELLED = new java.util.concurrent.CancellationException("Client closed");

    /**
     * Every classic-context default below throws through this in this stub, while kotlin-reflect's
     * ClassicTypeSystemContext computes each answer from the KotlinType it is given.
     */
    private static UnsupportedOperationException missing() {
        return new UnsupportedOperationException("kotlin-reflect's classic type context is not in the tree");
    }

    static boolean isDenotable(TypeConstructorRef constructor) {
        throw missing();
    }

    static TypeRef makeNullable(SharedSingletons context, TypeRef type) {
        throw missing();
    }

    static TypeRef makeDefinitelyNotNull(TypeRef type) {
        throw missing();
    }

    static ClassicSimpleType withNullability(SimpleTypeRef type, boolean nullable) {
        throw missing();
    }

    static TypeConstructorRef typeConstructor(SimpleTypeRef type) {
        throw missing();
    }

    static boolean isErrorType(TypeRef type) {
        throw missing();
    }

    static CaptureMode captureStatus(CapturedTypeRef type) {
        throw missing();
    }

    static ClassicSimpleType asSimpleType(TypeRef type) {
        throw missing();
    }

    static ClassicFlexibleType asFlexibleType(TypeRef type) {
        throw missing();
    }

    static ClassicDefinitelyNotNull asDefinitelyNotNull(SimpleTypeRef type) {
        throw missing();
    }

    static CapturedTypeRef asCapturedType(SharedSingletons context, RigidTypeRef type) {
        throw missing();
    }

    static TypeArgumentRef asTypeArgument(TypeRef type) {
        throw missing();
    }

    static TypeArgumentListRef asArgumentList(SimpleTypeRef type) {
        throw missing();
    }

    static TypeParameterRef typeParameterClassifier(TypeConstructorRef constructor) {
        throw missing();
    }

    static SubstitutorRef typeSubstitutor(SharedSingletons context, SimpleTypeRef type) {
        throw missing();
    }

    static Collection possibleIntegerTypes(SharedSingletons context, SimpleTypeRef type) {
        throw missing();
    }

    static void checkStub(SimpleTypeRef type) {
        throw missing();
    }

    static void checkStubForInference(SimpleTypeRef type) {
        throw missing();
    }

    static int parametersCount(TypeConstructorRef constructor) {
        throw missing();
    }

    static TypeParameterRef getParameter(TypeConstructorRef constructor, int index) {
        throw missing();
    }

    static List typeParametersOf(ReflectClass klass) {
        throw missing();
    }

    static ClassicSimpleType upperBound(FlexibleTypeRef type) {
        throw missing();
    }

    static ClassicSimpleType lowerBound(FlexibleTypeRef type) {
        throw missing();
    }

    static List upperBounds(TypeParameterRef parameter) {
        throw missing();
    }

    static TypeArgumentRef capturedProjection(CapturedConstructorRef constructor) {
        throw missing();
    }

    static CapturedConstructorRef capturedTypeConstructor(CapturedTypeRef type) {
        throw missing();
    }

    static TypeRef capturedLowerType(CapturedTypeRef type) {
        throw missing();
    }

    static SimpleTypeRef captureFromArguments(SimpleTypeRef type) {
        throw missing();
    }

    static boolean identicalArguments(SimpleTypeRef first, SimpleTypeRef second) {
        throw missing();
    }

    static boolean hasRecursiveBounds(TypeParameterRef parameter, TypeConstructorRef selfConstructor) {
        throw missing();
    }

    static int argumentsCount(TypeRef type) {
        throw missing();
    }

    static TypeArgumentRef getArgument(TypeRef type, int index) {
        throw missing();
    }

    static boolean isStarProjection(TypeArgumentRef argument) {
        throw missing();
    }

    static TypeRef argumentType(SharedSingletons context, TypeArgumentRef argument) {
        throw missing();
    }

    static ArgumentVariance argumentVariance(TypeArgumentRef argument) {
        throw missing();
    }

    static ArgumentVariance parameterVariance(TypeParameterRef parameter) {
        throw missing();
    }

    static boolean areEqualConstructors(TypeConstructorRef first, TypeConstructorRef second) {
        throw missing();
    }

    static boolean isIntegerLiteralConstructor(TypeConstructorRef constructor) {
        throw missing();
    }

    static boolean isDynamic(TypeRef type) {
        throw missing();
    }

    static boolean isAnyConstructor(TypeConstructorRef constructor) {
        throw missing();
    }

    static boolean isNothingConstructor(TypeConstructorRef constructor) {
        throw missing();
    }

    static boolean isInlineClassConstructor(TypeConstructorRef constructor) {
        throw missing();
    }

    static boolean isClassConstructor(TypeConstructorRef constructor) {
        throw missing();
    }

    static boolean isFinalClassConstructor(TypeConstructorRef constructor) {
        throw missing();
    }

    static boolean isOldCapturedType(CapturedTypeRef type) {
        throw missing();
    }

    static boolean isMarkedNullable(TypeRef type) {
        throw missing();
    }

    static boolean isNullableType(TypeRef type) {
        throw missing();
    }

    static Collection supertypes(TypeConstructorRef constructor) {
        throw missing();
    }

    static ClassicUnwrappedType flexibleTypeOf(SharedSingletons context, RigidTypeRef lower, RigidTypeRef upper) {
        throw missing();
    }
}

final class ErrorTypeKind {
    static Object INTERSECTION_OF_ERROR_TYPES;
}

final class ErrorTypes {
    /**
     * Throws here, whereas the compiler's ErrorUtils.createErrorType returns an error type of the
     * given kind.
     */
    static ClassicSimpleType createErrorType(Object kind, String[] arguments) {
        throw new UnsupportedOperationException("the compiler's error types are not in the tree");
    }
}

final class TypeFactories {
    /**
     * Throws here, whereas the compiler's KotlinTypeFactory.flexibleType returns a flexible type
     * made of the two bounds.
     */
    static ClassicUnwrappedType flexibleType(ClassicSimpleType lower, ClassicSimpleType upper) {
        throw new UnsupportedOperationException("the compiler's flexible types are not in the tree");
    }
}

final class IntersectionTypes {
    static final IntersectionTypes INSTANCE = new IntersectionTypes();

    /**
     * Throws here, whereas the compiler's type intersector returns the intersection of the listed
     * types.
     */
    ClassicSimpleType intersect(ArrayList types) {
        throw new UnsupportedOperationException("the compiler's type intersection is not in the tree");
    }
}

/** The merged facade holding the classic upper bound of a flexible type. */
final class ParcelWriter {
    /**
     * Throws here, whereas the compiler's upperIfFlexible returns the upper bound of a flexible
     * type and the type itself otherwise.
     */
    static ClassicSimpleType upperIfFlexible(ClassicUnwrappedType type) {
        throw new UnsupportedOperationException("the compiler's flexible types are not in the tree");
    }

    /**
     * Throws here, whereas kotlin-reflect maps a class descriptor to its Java class.
     */
    static Class toJavaClass(ReflectClass klass) {
        throw new UnsupportedOperationException("kotlin-reflect's class mapping is not in the tree");
    }
}

// Reflection types (the new KType implementation).

interface ReflectType {
    ReflectClassifier getClassifier();

    List getArguments();

    boolean isMarkedNullable();
}

interface AbstractReflectType extends ReflectType, SimpleTypeRef, FlexibleTypeRef, DefinitelyNotNullRef {
    AbstractReflectType getLowerBound();

    AbstractReflectType getUpperBound();

    ReflectType getAbbreviation();

    ReflectClass getMappedClassifier();

    List getAnnotations();

    Object getTypeAnnotations();

    boolean isRawType();

    boolean isDefinitelyNotNull();

    boolean isNothing();

    boolean isSuspendFunction();

    AbstractReflectType makeNullableAsSpecified(boolean nullable);

    AbstractReflectType withDefinitelyNotNull(boolean definitelyNotNull);
}

/** A class type with its arguments, nullability, annotations and abbreviation. */
final class SimpleReflectType implements SimpleTypeRef {
    SimpleReflectType(ReflectClassifier classifier, List arguments, boolean nullable, Object annotations,
            ReflectType abbreviation, boolean definitelyNotNull, boolean nothing, boolean suspendFunction,
            ReflectClass mappedClassifier, AbstractReflectType upperBound) {
        // The constructor always throws in this stub, so no instance can be made, unlike
        // kotlin-reflect, where it builds the type from these parts.
        throw new UnsupportedOperationException("kotlin-reflect's simple types are not in the tree");
    }
}

/** The captured type of a projection (capture conversion). */
final class CapturedReflectType implements CapturedTypeRef, ReflectType {
    final ReflectType lowerType;
    final ReflectCapturedConstructor constructor;

    /**
     * The nullable argument is dropped, and isMarkedNullable throws below, whereas
     * kotlin-reflect's captured type keeps its nullability and reports it.
     */
    CapturedReflectType(ReflectType lowerType, ReflectCapturedConstructor constructor, boolean nullable) {
        this.lowerType = lowerType;
        this.constructor = constructor;
    }

    public ReflectClassifier getClassifier() {
        throw new UnsupportedOperationException("kotlin-reflect's captured types are not in the tree");
    }

    public List getArguments() {
        throw new UnsupportedOperationException("kotlin-reflect's captured types are not in the tree");
    }

    public boolean isMarkedNullable() {
        throw new UnsupportedOperationException("kotlin-reflect's captured types are not in the tree");
    }
}

final class ReflectCapturedConstructor implements CapturedConstructorRef {
    final ReflectProjection projection;
    ArrayList supertypes;

    ReflectCapturedConstructor(ReflectProjection projection) {
        this.projection = projection;
    }

    public List getParameters() {
        // Throws here, whereas kotlin-reflect's captured type constructor has no type parameters
        // and returns an empty list.
        throw new UnsupportedOperationException("kotlin-reflect's captured types are not in the tree");
    }
}

/** A type projection: its variance (null for a star) and type. */
final class ReflectProjection {
    /**
     * Never assigned, so it stays null in this stub, unlike kotlin-reflect's KTypeProjection.STAR,
     * which is a shared non-null instance.
     */
    static ReflectProjection STAR;

    ProjectionVariance variance;
    ReflectType type;
}

enum ProjectionVariance {
    INVARIANT, IN, OUT
}

final class ProjectionFactory {
    static ReflectProjection invariant(CapturedReflectType type) {
        throw new UnsupportedOperationException("kotlin-reflect's projections are not in the tree");
    }
}

final class ReflectTypeArgument implements TypeArgumentRef {
    final ReflectProjection projection;

    ReflectTypeArgument(ReflectProjection projection) {
        this.projection = projection;
    }
}

interface TypeArgumentList {
    int size();

    TypeArgumentRef get(int index);
}

final class ReflectTypeSubstitutor {
    /**
     * Stays null here, whereas the library's empty substitutor is a ready instance that leaves
     * types unchanged.
     */
    static ReflectTypeSubstitutor EMPTY;

    ReflectTypeSubstitutor(Map substitution, boolean approximate) {
        // The constructor, copyWith and substitute all throw in this stub instead of building a
        // substitutor and replacing type parameters.
        throw new UnsupportedOperationException("kotlin-reflect's substitutor is not in the tree");
    }

    ReflectTypeSubstitutor copyWith(boolean approximate) {
        throw new UnsupportedOperationException("kotlin-reflect's substitutor is not in the tree");
    }

    ReflectType substitute(ReflectType type, Object variance) {
        throw new UnsupportedOperationException("kotlin-reflect's substitutor is not in the tree");
    }
}

final class ReflectSubstitutorWrapper implements SubstitutorRef {
    final Object projection;

    ReflectSubstitutorWrapper(Object projection) {
        this.projection = projection;
    }
}

final class ReflectTypeProjections {
    static Object toTypeProjection(ReflectType type) {
        // Throws here, whereas kotlin-reflect turns the type into an invariant projection.
        throw new UnsupportedOperationException("kotlin-reflect's projections are not in the tree");
    }
}

interface ReflectClassifier {
}

interface ReflectClass extends ReflectClassifier {
    List getTypeParameters();

    String getClassNameOrNull();

    Iterable getSupertypeList();
}

interface JavaClassHolder {
    Class getJavaClass();
}

/** A class of the reflection types, on its Java class. */
abstract class ReflectClassImpl implements ReflectClass, JavaClassHolder {
    Class javaClass;

    public Class getJavaClass() {
        return javaClass;
    }

    abstract Modality getModality();

    abstract ClassKind getClassKind();
}

interface ReflectTypeParameter {
    String getName();

    Iterable getUpperBounds();

    ProjectionVariance getVariance();
}

interface ReflectTypeParameterImpl extends TypeParameterRef {
}

final class AliasClassifier implements ReflectClassifier {
    TypeAliasName alias;
}

final class TypeAliasName {
    QualifiedClassName qualifiedName;
}

interface ErrorClass {
}

interface ExtensionFunctionAnnotation {
}

final class ClassModality {
    static final Modality FINAL = Modality.FINAL;
}

final class ClassCategory {
    static final ClassKind ENUM_CLASS = ClassKind.ENUM_CLASS;
    static final ClassKind ENUM_ENTRY = ClassKind.ENUM_ENTRY;
    static final ClassKind ANNOTATION_CLASS = ClassKind.ANNOTATION_CLASS;
}

interface ReflectionFactory {
    ReflectClass classFor(Class javaClass);
}

final class Reflections {
    static ReflectionFactory FACTORY;
}

final class NothingClasses {
    static TypeConstructorRef NOTHING_CLASS;
}

final class NothingNames {
    static QualifiedClassName NOTHING_CLASS_NAME;
}

final class BuiltinNames {
    static QualifiedClassName FUNCTION_PACKAGE;
}

final class FunctionKinds {
    static FunctionKind FUNCTION;
}

final class PlatformDependentNames {
    static Object ANNOTATION;
}

final class ReflectionException extends RuntimeException {
    ReflectionException(String message, int mask) {
        super(message);
    }
}

// Callables and their rendering.

interface ReflectCallable {
    List getParameters();
}

interface CallableImpl {
    Iterable getAllParameters();
}

interface ReflectFunction extends ReflectCallable {
    String getName();

    ReflectType getReturnType();
}

interface LambdaSignature extends ReflectCallable {
    ReflectType getReturnType();
}

enum ParameterKind {
    INSTANCE, EXTENSION_RECEIVER, VALUE, CONTEXT
}

interface ReflectParameter {
    ParameterKind getKind();

    ReflectType getType();
}

final class CallableHelpers {
    static List valueParameterTypes(ReflectCallable callable) {
        // Throws here, whereas kotlin-reflect's renderer lists the types of the callable's value
        // parameters.
        throw new UnsupportedOperationException("kotlin-reflect's renderer is not in the tree");
    }
}

/** The renderer's element renderers, handed to joinTo. */
final class Renderers {
    /**
     * None of these is assigned, so each stays null in this stub, unlike the renderer functions
     * kotlin-reflect provides.
     */
    static Function1 FUNCTION_PARAMETER;
    static Function1 LAMBDA_PARAMETER;
    static Function1 CONTEXT_PARAMETER;
    static Function1 FLEXIBLE_TYPE;
    static Function1 NAME_SEGMENT;
}

final class ArgumentRenderer implements Function1 {
    final boolean raw;

    ArgumentRenderer(boolean raw) {
        this.raw = raw;
    }

    public Object invoke(Object argument) {
        // Throws here, whereas kotlin-reflect renders the type argument as text.
        throw new UnsupportedOperationException("kotlin-reflect's renderer is not in the tree");
    }
}

final class FlexibleNameRenderer implements Function1 {
    final String lowerText;
    final byte kind;

    FlexibleNameRenderer(String lowerText, byte kind) {
        this.lowerText = lowerText;
        this.kind = kind;
    }

    public Object invoke(Object name) {
        // Throws here, whereas kotlin-reflect renders the name segment of a flexible type.
        throw new UnsupportedOperationException("kotlin-reflect's renderer is not in the tree");
    }
}

/** A class name with its package, as FqName. */
final class QualifiedClassName {
    final String name;

    QualifiedClassName(String name) {
        this.name = name;
    }

    QualifiedClassName outer() {
        // These name operations throw in this stub, unlike FqName, which computes its parent, its
        // short name and its prefix check.
        throw new UnsupportedOperationException("kotlin-reflect's names are not in the tree");
    }

    Object shortName() {
        throw new UnsupportedOperationException("kotlin-reflect's names are not in the tree");
    }

    boolean startsWith(QualifiedClassName prefix) {
        throw new UnsupportedOperationException("kotlin-reflect's names are not in the tree");
    }

    static Iterable segmentsOf(QualifiedClassName name) {
        throw new UnsupportedOperationException("kotlin-reflect's names are not in the tree");
    }
}

final class NameFactory {
    static Object identifier(String name) {
        // Throws here, whereas kotlin-reflect's Name.identifier returns a name for the string.
        throw new UnsupportedOperationException("kotlin-reflect's names are not in the tree");
    }
}

final class NameRendering {
    static String renderName(Object name) {
        // Both renderings throw in this stub, whereas kotlin-reflect's renderer returns the name,
        // or the class name, as text.
        throw new UnsupportedOperationException("kotlin-reflect's renderer is not in the tree");
    }

    static String renderClassName(QualifiedClassName name) {
        throw new UnsupportedOperationException("kotlin-reflect's renderer is not in the tree");
    }
}

final class TextUtils {
    static StringBuilder builderOf(String prefix, Object value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}

final class StringReplaceUtils {
    static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}

final class CharSequenceUtils {
    static boolean endsWith(String text, char suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }
}

final class WhenGuards {
    static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}

// JVM descriptors.

interface JvmType {
}

final class JvmArray implements JvmType {
    final JvmType elementType;

    JvmArray(JvmType elementType) {
        this.elementType = elementType;
    }
}

final class JvmObject implements JvmType {
    final String internalName;

    JvmObject(String internalName) {
        this.internalName = internalName;
    }
}

/** A primitive type, or void when [primitive] is null. */
final class JvmPrimitive implements JvmType {
    final JvmPrimitiveType primitive;

    JvmPrimitive(JvmPrimitiveType primitive) {
        this.primitive = primitive;
    }
}

enum JvmPrimitiveType {
    BOOLEAN("Z"), CHAR("C"), BYTE("B"), SHORT("S"), INT("I"), FLOAT("F"), LONG("J"), DOUBLE("D");

    final String descriptor;

    JvmPrimitiveType(String descriptor) {
        this.descriptor = descriptor;
    }
}

/** The pair of reflective methods that read a parameter's name (Executable.getParameters, Parameter.getName). */
final class ParameterNameMethods {
    final Method parametersMethod;
    final Method nameMethod;

    ParameterNameMethods(Method parametersMethod, Method nameMethod) {
        this.parametersMethod = parametersMethod;
        this.nameMethod = nameMethod;
    }
}

final class ClassLoaders {
    /** A class's loader, or the system one for a class of the boot loader. */
    static ClassLoader of(Class type) {
        ClassLoader loader = type.getClassLoader();
        return loader != null ? loader : ClassLoader.getSystemClassLoader();
    }
}

// The graph walks of the built-ins.

interface ClassifierNode {
    SupertypeHolder getTypeConstructor();
}

interface ClassNode extends ClassifierNode {
}

interface SupertypeHolder {
    Collection getSupertypes();
}

interface FunctionNode {
    DeclarationAnnotations getAnnotations();
}

interface DeclarationAnnotations {
    boolean hasAnnotation(Object name);
}

interface DescriptorNode {
    Collection getOverriddenDescriptors();

    Object getOriginal();
}

interface LazyValueHolder {
    MemberScope getValue();
}

interface MemberScope {
    Collection getMembers();
}

final class SupertypeMappers {
    static Function1 TO_CLASS;
}

/** A mapped sequence (Sequence.map). */
final class TransformingSequence implements Sequence {
    final Sequence mapped;

    TransformingSequence(Sequence mapped) {
        this.mapped = mapped;
    }

    public Iterator iterator() {
        return mapped.iterator();
    }
}

final class Sequences {
    static TransformingSequence map(Sequence sequence, Function1 transform) {
        return new TransformingSequence(SequencesKt.map(sequence, transform));
    }
}

/** A sequence as an Iterable (Sequence.asIterable). */
final class SequenceIterable implements Iterable {
    final Sequence sequence;

    SequenceIterable(Sequence sequence, byte kind) {
        this.sequence = sequence;
    }

    public Iterator iterator() {
        return sequence.iterator();
    }
}
