// Stand-in: Compose's semantics setters in the form WorkSpecQuery's semantics lambdas call them (the receiver first):
// the role by its number, the content and state descriptions, a heading.
package unnamed

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

object FloatSize {
    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)

    @JvmStatic
    fun setKind(receiver: SemanticsPropertyReceiver, kind: Int) {
        receiver.role = roles[kind]
    }

    @JvmStatic
    fun setMode(receiver: SemanticsPropertyReceiver, mode: Int) = setKind(receiver, mode)

    @JvmStatic
    fun setLabel(receiver: SemanticsPropertyReceiver, label: String) {
        receiver.contentDescription = label
    }

    @JvmStatic
    fun setDescription(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.stateDescription = description
    }

    @JvmStatic
    fun setFlag(receiver: SemanticsPropertyReceiver) = receiver.heading()
}
