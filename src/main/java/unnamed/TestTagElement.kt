/*
 * Carries a string tag onto a TestTagNode at creation and on each update, and shows it in the
 * inspector. Equality and hashing use only the tag, so elements with equal strings count as the
 * same.
 */
package unnamed

internal class TestTagElement(
    private val tag: String,
) : ModifierNodeElement<TestTagNode>() {
    override fun create(): TestTagNode {
        return TestTagNode().also {
            it.tag = tag
        }
    }

    override fun update(node: TestTagNode) {
        node.tag = tag
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "testTag"
        properties["tag"] = tag
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TestTagElement) return false
        return tag == other.tag
    }
}
