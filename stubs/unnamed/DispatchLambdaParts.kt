// Stand-in: the Compose UI internals of the merged DispatchLambda under the names it uses them by (layout and
// modifier nodes, their flags, the semantics registry, the composition-local scope, the leanback check). DispatchLambda's
// cases over them are Compose's own, which the real library runs; calls into them refuse.
package unnamed

interface NodeWrapper {
    fun getNode(): Node?

    companion object {
        @JvmStatic
        fun hasFlag(node: Node?, flag: Int): Boolean = throw UnsupportedOperationException("the node flags are Compose's own")
    }
}

interface ClickableNode : Node

interface ModifierHolder

interface ItemHolder

interface TagHolder

interface ModifierState

interface CompositionScope

interface NodeCollector

object NodeUtils {
    @JvmStatic
    fun setFlag(collector: NodeCollector, flag: Int): Unit = throw UnsupportedOperationException("the node flags are Compose's own")

    @JvmStatic
    fun reset(collector: NodeCollector, flag: Int): Unit = throw UnsupportedOperationException("the node flags are Compose's own")
}

class LayoutFlags {
    @JvmField
    var measured = false

    @JvmField
    var placed = false

    @JvmField
    var ready = false
}

/** The semantics entries of a modifier, by key. */
class ModifierRegistry(@JvmField val data: Any?) {
    private val entries = LinkedHashMap<Any?, Any?>()

    fun put(key: Any?, value: Any?) {
        entries[key] = value
    }
}

class ModifierData(@JvmField val entries: ArrayList<Any?>, @JvmField val keys: Set<Any?>)

class SemanticsHandlerA(@JvmField val registry: ModifierRegistry, completion: Any?, @JvmField val entries: ArrayList<Any?>, @JvmField val keys: Set<Any?>)

class SemanticsHandlerB(@JvmField val registry: ModifierRegistry, completion: Any?, @JvmField val entries: ArrayList<Any?>, @JvmField val keys: Set<Any?>)

object KeyHolder {
    @JvmField
    val KEY = Any()
}

object SemanticsKeys {
    @JvmField
    val KEY_A = Any()

    @JvmField
    val KEY_B = Any()
}

class IntParamValue(@JvmField val value: Int, @JvmField val extra: Any?)

class ByteParamValue(@JvmField val value: Int, @JvmField val extra: Any?, @JvmField val kind: Byte)

object LeanbackCheck

object LeanbackSupported {
    @JvmField
    val VALUE = Any()
}

object LeanbackUnsupported {
    @JvmField
    val VALUE = Any()
}

object Formatter {
    @JvmStatic
    fun format(value: Value): String = throw UnsupportedOperationException("the value formatter is the library's own")
}

class ListHeader
