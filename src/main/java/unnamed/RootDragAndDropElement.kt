package unnamed

class RootDragAndDropElement(private val root: DragAndDropManager) :
    ModifierNodeElement<DragAndDropRootNode>() {
    /**
     * Always returns the manager's single root node, never a new node.
     */
    override fun create(): DragAndDropRootNode = root.rootNode
    override fun update(node: DragAndDropRootNode) {
        // Nothing to update; the same root node is always handed out.
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "RootDragAndDropNode"
    }

    override fun hashCode(): Int = root.rootNode.hashCode()

    /**
     * Equality is identity only. Hashing the root node still keeps equal elements hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }
}
