// Stand-in: the library types of the merged PlatformTypefaceHelper under the names it uses them by: the interfaces
// it implements (one method each, as it overrides them), Compose's platform typeface loading, kotlin-reflect's type
// substitution, a ktor client plugin's state and phases, and a text parser. Calls that hand on to a library do so;
// the library bodies the tree does not hold (the parser, the plugin blocks, the packed float mix) refuse.
package unnamed

import android.graphics.Typeface
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

interface LongCombiner {
    fun combineLongs(first: Long, second: Long): Long
}

interface TypefaceLoader {
    fun loadTypeface(weight: FontWeight, style: Int): Typeface

    fun loadTypefaceFromFamily(family: FontFamilyRef, weight: FontWeight, style: Int): Typeface
}

interface ByteArrayCopier {
    fun copyOfRange(original: ByteArray, offset: Int, length: Int): ByteArray
}

interface IntIdentity {
    fun identity(value: Int): Int
}

interface LazyPlugin {
    fun schedule(state: Any, scope: ClientScope)

    fun createState(scope: VerticalPadding): Any
}

interface BindingFactory {
    fun createModuleFragment(app: App, config: Any): ModuleFragment
}

interface ValueFactory {
    fun getType(): ValueType
}

interface FontLoader {
    fun createDeserializer(name: String): Deserializer
}

interface TypedKeyProvider {
    fun getKey(): Key
}

interface IdentityProvider {
    fun identityOf(value: Int): Int
}

/** A font weight (100 to 900), as the platform typeface is made with. */
class FontWeight(@JvmField val value: Int) {
    companion object {
        @JvmField
        val NORMAL = FontWeight(400)

        @JvmField
        val BOLD = FontWeight(700)
    }
}

class FontFamilyRef(@JvmField val name: String)

object FloatMath {
    @JvmStatic
    fun mix(first: Long, second: Long): Float = throw UnsupportedOperationException("the packed float mix is not in the tree")
}

/** kotlin-reflect's type parameters and their substitution. */
interface TypeParameter {
    fun isReified(): Boolean

    fun getDefaultType(): Any?
}

interface TypeProjection

interface TypeConstructor {
    fun getParameters(): List<*>
}

interface PropertyDescriptor

class MapTypeSubstitutor(@JvmField val substitution: Map<*, *>, kind: Byte) : PropertyDescriptor

class IndexedTypeSubstitutor(@JvmField val parameters: Array<TypeParameter>, @JvmField val arguments: Array<TypeProjection>, approximate: Boolean) : PropertyDescriptor

object RadixChecks {
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range" }
        return radix
    }
}

object ReflectionSupport {
    @JvmField
    val factory = kotlin.jvm.internal.ReflectionFactory()
}

class ExtrasValue

/** A ktor client plugin's scope, state and phases. */
class ClientScope(@JvmField val pipeline: ClientPipeline)

interface ClientPipeline {
    fun intercept(phase: Any, block: Any)
}

object CoroutineDispatchers {
    @JvmField
    val FIRST = Any()

    @JvmField
    val SECOND = Any()
}

interface VerticalPadding {
    fun invoke(block: Any)
}

class ProducedValue(@JvmField val scope: VerticalPadding) {
    companion object {
        @JvmField
        val KEY = Key()
    }
}

class ProducedState {
    companion object {
        @JvmField
        val KEY = Key()
    }
}

class LaunchBlock(value: ProducedValue, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("the plugin's block is not in the tree")
}

class LaunchBlockScoped(state: ProducedState, client: ClientScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("the plugin's block is not in the tree")
}

/** A merged lambda class of the composer (kind 10: an empty slot). */
class ComposerEmptySlot(@JvmField val kind: Byte) {
    /** Holds kotlin-reflect's type enhancement under this name (SignatureEnhancementParts). */
    companion object
}

class App

interface ModuleFragment

class _Declarations(config: Any?, app: App) : ModuleFragment

interface Deserializer

object NoDeserializer : Deserializer

interface ValueType

/** A text parser's input, options and result. */
class StringInput {
    var text: String? = null
}

class ParserOptions

class ParsedText

object Parsers {
    @JvmField
    val DEFAULT_OPTIONS = ParserOptions()

    @JvmStatic
    fun parse(input: StringInput, strict: Boolean): ParsedText = throw UnsupportedOperationException("the text parser is not in the tree")
}
