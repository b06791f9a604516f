// Stand-in: Compose foundation's text key mapping (KeyMapping, KeyCommand, MappedKeys and the modifier tests), which
// foundation keeps internal, under the names R8 left in MiscHelpers2.mapKeyEventToAction. Keys are Android key codes;
// the modifier bits are ALT 1, CTRL 2, META 4, SHIFT 8. No job reaches them.
package unnamed

import android.view.KeyEvent

interface KeyCommandMapper

enum class KeyCommand {
    LEFT_CHAR, RIGHT_CHAR, UP, DOWN, LINE_LEFT, LINE_RIGHT, HOME, END, DELETE_PREV_CHAR, DELETE_NEXT_CHAR,
    DELETE_FROM_LINE_START, SELECT_LEFT_CHAR, SELECT_RIGHT_CHAR, SELECT_LINE_LEFT, SELECT_LINE_RIGHT, SELECT_HOME,
    SELECT_END
}

object KeyEventUtils {
    fun modifiersOf(event: KeyEvent): Int =
        (if (event.isAltPressed) 1 else 0) or (if (event.isCtrlPressed) 2 else 0) or
            (if (event.isMetaPressed) 4 else 0) or (if (event.isShiftPressed) 8 else 0)
}

object ModifierMask {
    fun contains(modifiers: Int, mask: Int): Boolean = modifiers and mask == mask
}

object Keys {
    fun matches(key: Long, other: Long): Boolean = key == other
}

object KeyBindings {
    fun lineLeftKey(): Long = KeyEvent.KEYCODE_DPAD_LEFT.toLong()

    fun lineRightKey(): Long = KeyEvent.KEYCODE_DPAD_RIGHT.toLong()

    fun homeKey(): Long = KeyEvent.KEYCODE_DPAD_UP.toLong()

    fun endKey(): Long = KeyEvent.KEYCODE_DPAD_DOWN.toLong()

    fun deleteKey(): Long = KeyEvent.KEYCODE_DEL.toLong()
}

object KeyMappings {
    /** The mapping without Alt: arrows move (with Shift, select), Home/End jump, Delete and Forward Delete erase. */
    object DEFAULT {
        fun map(event: KeyEvent): KeyCommand? {
            val shift = event.isShiftPressed
            return when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> if (shift) KeyCommand.SELECT_LEFT_CHAR else KeyCommand.LEFT_CHAR
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (shift) KeyCommand.SELECT_RIGHT_CHAR else KeyCommand.RIGHT_CHAR
                KeyEvent.KEYCODE_DPAD_UP -> KeyCommand.UP
                KeyEvent.KEYCODE_DPAD_DOWN -> KeyCommand.DOWN
                KeyEvent.KEYCODE_MOVE_HOME -> if (shift) KeyCommand.SELECT_HOME else KeyCommand.HOME
                KeyEvent.KEYCODE_MOVE_END -> if (shift) KeyCommand.SELECT_END else KeyCommand.END
                KeyEvent.KEYCODE_DEL -> KeyCommand.DELETE_PREV_CHAR
                KeyEvent.KEYCODE_FORWARD_DEL -> KeyCommand.DELETE_NEXT_CHAR
                else -> null
            }
        }
    }
}
