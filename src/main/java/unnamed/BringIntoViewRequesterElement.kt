/*
 * Wraps a BringIntoViewRequesterImpl as a modifier element whose nodes point at that requester.
 * Equality and hashing depend only on the requester, so elements built around the same requester
 * compare equal.
 */
package unnamed

internal class BringIntoViewRequesterElement(val requester: BringIntoViewRequesterImpl) :
    ModifierNodeElement<BringIntoViewRequesterNode>() {
    override fun create() = BringIntoViewRequesterNode().also { it.requester = requester }
    override fun update(node: BringIntoViewRequesterNode) {
        // Read before reassignment so the old requester drops this node from its modifiers.
        // Otherwise the node would stay registered with two requesters.
        val previous = node.requester
        if (previous is BringIntoViewRequesterImpl) {
            previous.modifiers.remove(node)
        }
        if (requester is BringIntoViewRequesterImpl) {
            requester.modifiers.add(node)
        }
        node.requester = requester
    }
    override fun InspectorInfo.inspectableProperties() {
        name = "bringIntoViewRequester"
        properties.put("bringIntoViewRequester", requester)
    }

    override fun hashCode(): Int {
        return requester.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringIntoViewRequesterElement) return false
        return requester == other.requester
    }
}
