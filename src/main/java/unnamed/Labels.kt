package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda

/**
 * TaggedFunction3's label bodies (kinds 0 to 24) as the composable contents of buttons and rows, one
 * instance per kind, as the compiler's singletons hold them.
 */
object Labels {
    private val contents = arrayOfNulls<ComposableLambda>(25)

    @JvmStatic
    fun of(kind: Int): @Composable RowScope.() -> Unit = composable(lambda(kind))

    /** Kind's label as the compiled callers hold it. */
    @JvmStatic
    fun lambda(kind: Int): ComposableLambda =
        contents[kind] ?: composableLambdaInstance(-1_730_000_000 + kind, false, TaggedFunction3(kind.toByte())).also { contents[kind] = it }

    /** A compiled composable lambda as the function type Kotlin's callers take (a plain cast: it implements each arity). */
    @Suppress("UNCHECKED_CAST")
    fun <T> composable(lambda: ComposableLambda): T = lambda as T
}

/**
 * Composes [body], a compiled content lambda of one parameter (scope, composer, changed), here with
 * [argument], as the composable lambda of [key]; a new body recomposes it.
 */
@Composable
fun CompiledContent(key: Int, body: Any, argument: Any? = null) {
    Labels.composable<@Composable (Any?) -> Unit>(rememberComposableLambda(key, true, body))(argument)
}
