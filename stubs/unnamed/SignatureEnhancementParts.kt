// Stand-in: kotlin-reflect's Java signature enhancement as R8 merged it into MiscHelpers2.processParameters: the
// descriptor interfaces with the members that body calls, the selectors it hands to resolveParameterType, and the
// helpers under the names R8 left. The qualifier tables and the type enhancement itself are not rebuilt and refuse;
// no job reaches them. The applicability targets are kotlin-reflect's own enum.
package unnamed

typealias QualifierTarget = kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType

/** Pair(key, value) handed to a descriptor copy as extra user data. */
typealias UserDataEntry = Pair<Any, Any>

private fun notRebuilt(): Nothing = throw UnsupportedOperationException("kotlin-reflect's type enhancement is not rebuilt")

interface Annotated {
    fun getAnnotations(): AnnotationSet
}

interface MemberDescriptor : Annotated {
    fun getContainingDeclaration(): Any?
}

interface TypeContainer {
    fun getValueParameters(): List<ValueParameter>
}

interface CallableMember : MemberDescriptor, TypeContainer {
    fun getKind(): Int

    fun getOriginal(): CallableMember

    fun getOverriddenMembers(): Collection<CallableMember>

    fun getReceiverParameter(): ValueParameter?

    fun getReturnType(): TypeRef?

    fun copyWithTypes(receiverType: TypeRef?, parameterTypes: List<TypeRef>, returnType: TypeRef?, extraData: UserDataEntry?): MemberDescriptor
}

interface ValueParameter : Annotated, TypeContainer {
    fun getIndex(): Int

    fun getType(): TypeRef
}

interface PropertyLike

interface PropertyAccessor : TypeContainer {
    fun isDefault(): Boolean
}

interface PropertyMember : CallableMember, PropertyLike {
    val accessor: PropertyAccessor?
}

interface FieldLike

interface ClassLike

interface UserDataHolder {
    fun getUserData(key: Any): Any?
}

interface JavaMethodMember : CallableMember {
    companion object {
        /** The key under which a Java method keeps the value parameter its extension receiver came from. */
        val PARAMETER_KEY = Any()
    }
}

interface DefaultsOwner {
    fun getDefaultAnnotations(): List<Any?>?
}

interface ResolveContext {
    val components: Any
}

interface ResolverComponents {
    val options: Any
}

interface TypeQualifierInfo

interface EnhancementInfo {
    fun version(): String?

    fun fallback(): EnhancementInfo

    fun parameterInfos(): List<TypeQualifierInfo?>

    fun returnInfo(): TypeQualifierInfo?
}

interface EnhancedType {
    fun resultType(): TypeRef?
}

class ResolvedAnnotation(val annotation: Any?, val context: ResolveContext, val isFreshlySupported: Boolean)

class AnnotationList(private val entries: List<*>, kind: Byte) : AnnotationSet {
    override fun iterator(): MutableIterator<Any> = entries.filterNotNull().toMutableList().iterator()
}

object AnnotationSets {
    @JvmField
    val EMPTY: AnnotationSet = AnnotationList(emptyList<Any>(), 0)
}

class MatchedTypeInfo(val member: MemberDescriptor)

object UserDataKeys {
    val MATCHED_TYPE = Any()
}

class SignatureParts(
    val container: TypeContainer?,
    private val covariant: Boolean,
    val context: ResolveContext,
    val target: QualifierTarget
) {
    fun computeQualifiers(type: TypeRef, overridden: List<TypeRef>, info: TypeQualifierInfo?, applyDefaults: Boolean): Any = notRebuilt()

    fun isCovariant(): Boolean = covariant
}

/** Reads the type of the same-index value parameter of the member it is given. */
class ParameterTypeSelector(private val parameter: ValueParameter, kind: Byte) : (MemberDescriptor) -> TypeRef {
    override fun invoke(member: MemberDescriptor): TypeRef =
        (member as CallableMember).getValueParameters()[parameter.getIndex()].getType()
}

object TypeSelectors {
    val typeFilter: (TypeRef) -> Boolean = { notRebuilt() }
    val receiverType: (MemberDescriptor) -> TypeRef = { (it as CallableMember).getReceiverParameter()!!.getType() }
    val returnType: (MemberDescriptor) -> TypeRef = { (it as CallableMember).getReturnType()!! }
}

object TypeSearch {
    /** These type references carry no arguments, so only the type itself is tested. */
    fun contains(type: TypeRef?, filter: (TypeRef) -> Boolean, visited: Any?): Boolean = type != null && filter(type)
}

object PredefinedEnhancements {
    fun all(): Map<String, EnhancementInfo> = notRebuilt()
}

object EnhancementChecks {
    fun isEnabledFor(options: Any): Boolean = notRebuilt()

    fun appliesTo(member: CallableMember): Boolean = notRebuilt()
}

object InteropUtils {
    fun jvmDescriptor(member: JavaMethodMember, mode: Int): String = notRebuilt()

    /** Compose's Key of a key event: the Android key code. */
    fun keyOf(event: android.view.KeyEvent): Long = event.keyCode.toLong()
}

/** A type reference here has no wrapper to take off. */
fun TypeRef.unwrap(): TypeRef = this

fun ComposerEmptySlot.Companion.enhance(type: TypeRef, qualifiers: Any, index: Int, covariant: Boolean): EnhancedType = notRebuilt()

fun SharedUtils.signatureOf(owner: ClassLike, jvmDescriptor: String): String = notRebuilt()

fun SharedUtils.isField(field: FieldLike): Boolean = notRebuilt()

fun SharedUtils.addSuppressed(failure: Throwable, other: Throwable) = failure.addSuppressed(other)

/** The nearest class among a member's containing declarations. */
fun MiscUtils.findOwnerAncestor(member: MemberDescriptor): Any? {
    var current = member.getContainingDeclaration()
    while (current is MemberDescriptor && current !is ClassLike) {
        current = current.getContainingDeclaration()
    }
    return current
}
