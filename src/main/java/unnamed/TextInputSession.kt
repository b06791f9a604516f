/*
 * Starts a platform text input session for a node only when the node is attached and its host has
 * no session stored under sessionScope; otherwise it calls the failure helpers instead.
 * startInputSession is typed Nothing, so the call on the owning AndroidComposeView never returns
 * normally, and establishTextInputSession ends only by exception or cancellation.
 */
package unnamed

import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView

internal object TextInputSession {
    @JvmField
    val sessionScope = ScopedKey(KeyFactory(4), 1)

    @JvmStatic
    suspend fun establishTextInputSession(
        node: TextInputNode,
        session: InputSessionBlock
    ) {
        if (node.node.isAttached) {
            val modifierLocalConsumer = NodeLookup.requireOwner(node)
            val platformTextInputModifierNode = NodeLookup.requireHost(node)
            val previousSession = FlowUtilsKt.lookup(platformTextInputModifierNode.localMap as LocalMap, sessionScope)
            if (previousSession == null) {
                startInputSession(modifierLocalConsumer, session)
            } else Unreachable.fail()
        } else {
            Assertions.illegalArgument("establishTextInputSession called from an unattached node")
        }
    }

    @JvmStatic
    suspend fun startInputSession(
        owner: Owner,
        session: InputSessionBlock
    ): Nothing {
        (owner as AndroidComposeView).I(session)
    }
}
