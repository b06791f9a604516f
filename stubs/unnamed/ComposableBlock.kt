// Stand-in: the Compose runtime's ComposableLambdaImpl under R8's name, as compiled code builds one
// outside a composition: it is one (composableLambdaInstance), which it hands each call on to; d41
// is its R8 name in NetcageUtilKt.
package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

open class ComposableBlock(key: Int, tracked: Boolean, block: Any) : ComposableLambda by composableLambdaInstance(key, tracked, block)

/** The same class under the R8 name NetcageUtilKt's composable singletons hold it by. */
class d41(key: Int, tracked: Boolean, block: Any) : ComposableBlock(key, tracked, block)
