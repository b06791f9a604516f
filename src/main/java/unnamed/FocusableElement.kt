/*
 * Modifier element that makes its node focusable and hands focus interactions to an optional
 * interaction source. Compose creates a FocusableNode once and later calls update when a new
 * element is not equal to the old one, so equals and hashCode both depend only on
 * interactionSource.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionTracker
import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.focus.Focusability
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private class FocusableElement(
    val interactionSource: InteractionTracker?
) : ModifierNodeElement<ModifierNode>() {
    override fun create(): ModifierNode {
        return FocusableNode(interactionSource, Focusability.Always, null)
    }

    /**
     * Assumes the node was made by create; any other node type makes this cast throw.
     */
    override fun update(node: ModifierNode) {
        (node as FocusableNode).update(interactionSource)
    }

    /**
     * A null source hashes to 0, so all elements without a source compare equal and hash alike.
     */
    override fun hashCode(): Int = interactionSource.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusableElement) return false

        if (interactionSource != other.interactionSource) return false

        return true
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "focusable"
        properties["enabled"] = true
        properties["interactionSource"] = interactionSource
    }
}
