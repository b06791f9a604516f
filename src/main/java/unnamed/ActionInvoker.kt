/*
 * Adapts source into a Flow: each collection wraps the downstream collector and context in a
 * SyntaxEngine, passing mode 0 when invoke is 0 and mode 1 for any other byte.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionInvoker(
    private val source: dq0,
    private val context: SyntaxContext,
    private val invoke: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (invoke) {
            0.toByte() -> {
                source.collect(SyntaxEngine(collector, context, 0))
            }
            else -> {
                source.collect(SyntaxEngine(collector, context, 1))
            }
        }
    }
}
