/*
 * Compose modifier element that builds and updates a NestedScrollNode for one
 * NestedScrollConnection. create starts the node with no dispatcher. update puts in the new
 * connection, releases the node from its old dispatcher and gives it a fresh ScrollDispatcher,
 * which is wired to the node only while the node is attached. Equality and hashing use only the
 * connection, so elements with equal connections count as the same.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class NestedScrollElement(
    val connection: NestedScrollConnection,
) : ModifierNodeElement<NestedScrollNode>() {

    override fun create() = NestedScrollNode(
        connection = connection,
        dispatcher = null,
    )

    override fun update(node: NestedScrollNode) {
        node.connection = connection
        // Release the node from its previous dispatcher before replacing it
        val previous = node.dispatcher
        // The old dispatcher is cleared only if it still points at this node, so a dispatcher now
        // held by another node is left alone.
        if (previous.node === node) {
            previous.node = null
            previous.scope = null
            previous.scopeProvider = detachedScopeProvider
        }
        node.dispatcher = ScrollDispatcher(5)
        // A detached node keeps the new dispatcher unwired; its node, scope and scope provider are
        // set here only when the node is attached.
        if (node.isAttached) {
            val dispatcher = node.dispatcher
            dispatcher.node = node
            dispatcher.parent = null
            node.parentConnection = null
            dispatcher.scopeProvider = NodeScopeProvider(node, 28)
            dispatcher.scope = node.coroutineScope
        }
    }

    override fun hashCode(): Int {
        var result = connection.hashCode()
        result = 31 * result
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NestedScrollElement) return false
        if (other.connection != connection) return false
        return true
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "nestedScroll"
        properties["connection"] = connection
        properties["dispatcher"] = null
    }
}
