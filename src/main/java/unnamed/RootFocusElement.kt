package unnamed

/**
 * Modifier element that provides [FocusOwner.focusTarget] as the root focus target.
 */
class RootFocusElement(val owner: FocusOwner) : ModifierNodeElement<FocusNode>() {
    /**
     * Hands out the owner's existing focus target rather than a new node, so update has nothing to
     * copy.
     */
    override fun create(): FocusNode = owner.focusTarget

    override fun update(node: FocusNode) {}

    override fun hashCode(): Int = owner.focusTarget.hashCode()

    /**
     * Equality is identity only, so two elements for the same owner are unequal even though their
     * hash codes match.
     */
    override fun equals(other: Any?): Boolean =
        other === this

    override fun InspectorInfo.inspectableProperties() {
        name = "RootFocusTarget"
    }
}
