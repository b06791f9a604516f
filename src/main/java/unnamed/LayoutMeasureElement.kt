/*
 * Wraps a measure lambda as a Compose modifier element. create builds a LayoutModifierImpl node
 * holding the lambda, and update puts the current lambda into an existing node so the node can be
 * kept. Equality and the hash depend only on the lambda instance, so recomposing with the same
 * lambda object counts as unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.ui.layout.LayoutModifierImpl as LayoutMeasureNode
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.platform.InspectorInfo

internal class LayoutMeasureElement(val measure: MeasureScope.(Measurable, Constraints) -> MeasureResult) :
    ModifierNodeElement<LayoutMeasureNode>() {

    override fun create(): LayoutMeasureNode = LayoutMeasureNode(
        measure
    )

    override fun update(
        node: LayoutMeasureNode
    ): Unit {
        node.measureBlock = measure
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutMeasureElement) return false
        // Compared by reference rather than equals, so two separate lambda objects with identical
        // code count as different, and Compose then calls update on the existing node.
        if (measure !== other.measure) return false
        return true
    }

    override fun hashCode(): Int {
        var result = measure.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties(){
        name = "layout"
        properties["measure"] = measure
    }
}
