/*
 * Describes a focus target whose node shares a FocusNodeHandle as state, along with focus-change
 * and key-event actions and an optional requester. create passes all four values to a new node,
 * and update re-points an existing node at them. Equality compares each value by identity, so a
 * fresh handle or lambda instance makes two elements unequal.
 */
package unnamed

internal class FocusTargetElement(
    private val focusNode: FocusNodeHandle,
    private val onFocusChanged: CommandAction,
    private val focusRequester: FocusRequesterRef?,
    private val onKeyEvent: CommandAction,
) : ModifierNodeElement<FocusTargetNode>() {
    override fun create(): FocusTargetNode {
        return FocusTargetNode(focusNode, onFocusChanged, focusRequester, onKeyEvent)
    }

    override fun update(node: FocusTargetNode) {
        // Clears the back-reference of the handle the node held until now, so that handle no
        // longer points at this node after it is replaced.
        node.state.node = null
        val state = focusNode
        node.state = state
        state.node = node
        // The handle may be new to this node, so its attach state is copied from the node's
        // current isAttached.
        state.attachState = if (node.isAttached) AttachState.Attached else AttachState.Detached
        node.onFocusChanged = onFocusChanged
        node.focusRequester = focusRequester
        node.onKeyEvent = onKeyEvent
    }

    override fun InspectorInfo.inspectableProperties() {
        // Show nothing in the inspector.
    }

    override fun hashCode(): Int {
        var result = focusNode.hashCode()
        result = 31 * result + onFocusChanged.hashCode()
        result = 31 * result + (focusRequester?.hashCode() ?: 0)
        return 31 * result + onKeyEvent.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusTargetElement) return false
        return focusNode === other.focusNode &&
            onFocusChanged === other.onFocusChanged &&
            focusRequester === other.focusRequester &&
            onKeyEvent === other.onKeyEvent
    }
}
