package unnamed

private class FocusableElement(
    val interactionSource: InteractionTracker?
) : ModifierNodeElement() {
    override fun create(): ModifierNode {
        return FocusableNode(interactionSource, 1, null)
    }

    /**
     * The node must be a FocusableNode made by create; the existing node is updated rather than
     * replaced.
     */
    override fun update(node: ModifierNode) {
        (node as FocusableNode).update(interactionSource)
    }

    /**
     * equals and hashCode both use only interactionSource, so they stay consistent.
     */
    override fun hashCode(): Int = interactionSource.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusableElement) return false

        if (interactionSource != other.interactionSource) return false

        return true
    }

    override fun InspectorInfo.inspectableProperties() {
        setName("focusable")
        // enabled is always reported as true.
        properties().add(true, "enabled")
        properties().add(interactionSource, "interactionSource")
    }
}
