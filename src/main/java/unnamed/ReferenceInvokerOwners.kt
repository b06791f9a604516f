package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/*
 * What ReferenceInvoker's view-model kinds name that the tree lacks. Kind 0's task, the family leave, runs.
 * The other kinds are references that no screen of the tree creates: their owners hold only what those kinds read,
 * and a task whose body is not in the first commit refuses when it is run.
 */

/** Kind 0: the signed-in member leaves the family (the account view model's stage). Kind 3, MainViewModel's, is not in the first commit. */
class ViewModelAction(private val viewModel: Any, @Suppress("UNUSED_PARAMETER") continuation: Any?, private val kind: Byte) : (Any?) -> Any? {
    /** Runs on the caller's continuation, as a compiled suspend lambda does. */
    override fun invoke(continuation: Any?): Any? = callSuspend(continuation as Continuation<*>) { run() }

    private suspend fun run(): Any = when (kind.toInt()) {
        0 -> (viewModel as FamilyStore).stage.leave().getOrThrow()
        else -> throw AbsentTask.refusal("ViewModelAction kind $kind")
    }
}

/** A task of a reference kind whose body is not in the first commit: run, it refuses. */
open class AbsentTask(private val name: String) : (Any?) -> Any? {
    override fun invoke(continuation: Any?): Any? = throw refusal(name)

    companion object {
        fun refusal(name: String) = UnsupportedOperationException("$name: its body is not in the first commit")
    }
}

@Suppress("UNUSED_PARAMETER")
class AccountSyncTask(viewModel: AccountViewModel, key: String, token: String, completion: Continuation<*>?, kind: Byte) : AbsentTask("AccountSyncTask")

@Suppress("UNUSED_PARAMETER")
class IconSyncTask(viewModel: IconSyncViewModel, completion: Continuation<*>?, kind: Byte) : AbsentTask("IconSyncTask")

@Suppress("UNUSED_PARAMETER")
class WrappedAction(handler: HandlerRef, completion: Continuation<*>?) : AbsentTask("WrappedAction")

@Suppress("UNUSED_PARAMETER")
class RefreshTask(handler: HandlerRef, completion: Continuation<*>?) : AbsentTask("RefreshTask")

@Suppress("UNUSED_PARAMETER")
class PackImportTask(manager: ProfileManager, ref: ProfileRef, completion: Continuation<*>?) : AbsentTask("PackImportTask")

@Suppress("UNUSED_PARAMETER")
class ProfileTask(manager: ProfileManager, ref: ProfileRef, completion: Continuation<*>?, kind: Byte) : AbsentTask("ProfileTask")

@Suppress("UNUSED_PARAMETER")
class ProfilePageTask(viewModel: ProfilesViewModel, completion: Continuation<*>?, kind: Byte) : AbsentTask("ProfilePageTask")

/** The account as kinds 2 and 3 read it: an [AccountInfo] with its token launches their sync. */
interface AccountResult

/** The profile a pack import or export starts from (kinds 23 to 25). */
class ProfileRef

/** The profiles screen's one-off event (kind 26 sets it back to IDLE). */
enum class ProfilesEvent { IDLE }

/** The profile manager of kinds 22 to 25: its state, and the load they call. */
abstract class ProfileManager : ViewModel() {
    @JvmField
    val state = MutableStateFlow(ProfileState())

    abstract fun load()
}
