// Stand-in: the Compose runtime's ComposableLambdaImpl under R8's name, as compiled code builds one
// outside a composition: it is one (composableLambdaInstance), which it hands each call on to; d41
// is its R8 name in NetcageUtilKt.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

open class ComposableBlock private constructor(private val impl: ComposableLambda) : ComposableLambda by impl {
    constructor(key: Int, tracked: Boolean, block: Any) : this(composableLambdaInstance(key, tracked, block))

    /** A remembered lambda's new block: the scopes that called it compose again. */
    fun update(block: Any) = (impl as ComposableLambdaImpl).update(block)
}

/** The same class under the R8 name NetcageUtilKt's composable singletons hold it by. */
class d41(key: Int, tracked: Boolean, block: Any) : ComposableBlock(key, tracked, block)
