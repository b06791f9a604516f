// Stand-in for Compose UI's floating text toolbar on Android (its ActionMode driver), under the names
// SuspendTaskDispatcher's case 5 uses: the controller it shows the action mode for, the mode's config and
// callback, and the runnables that start and finish it off the view's thread.
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import kotlinx.coroutines.CompletableDeferred

/** A toolbar session; [end] closes it. */
interface ToolbarSession {
    fun end()
}

class TextActionController(val session: ToolbarSession, val view: View) {
    var configTransform: ((Any?) -> Any?)? = null
    var startRunnable: Runnable? = null
    var finishRunnable: Runnable? = null
    var actionMode: ActionMode? = null
}

/** Completed when the toolbar goes away. */
class ActionCompletion {
    val signal = CompletableDeferred<Unit>()
}

/** What the toolbar offers. */
interface ActionSpec

/** A menu item's action of [spec]. */
class ActionHandler(val controller: TextActionController, val spec: ActionSpec, val kind: Byte)

class ActionModeConfig(val completion: ActionCompletion, val primary: ActionHandler, val secondary: ActionHandler, val view: View)

class ActionModeCallback(private val config: ActionModeConfig) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false

    override fun onDestroyActionMode(mode: ActionMode) {
        config.completion.signal.complete(Unit)
    }
}

class ShowActionModeRunnable(
    private val controller: TextActionController,
    private val config: ActionModeConfig,
    private val completion: ActionCompletion,
    private val kind: Byte,
) : Runnable {
    override fun run() {
        controller.actionMode = controller.view.startActionMode(ActionModeCallback(config), ActionMode.TYPE_FLOATING)
        if (controller.actionMode == null) completion.signal.complete(Unit)
    }
}

class FinishActionModeRunnable(private val controller: TextActionController, private val kind: Byte) : Runnable {
    override fun run() {
        controller.actionMode?.finish()
        controller.actionMode = null
    }
}
