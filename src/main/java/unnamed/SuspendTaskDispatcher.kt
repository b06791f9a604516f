/*
 * Runs one of many small suspend tasks, chosen by the byte in asInt, as a hand-written coroutine
 * body that takes two inputs from dispatcher and accessor. invoke copies the instance through
 * create for a new continuation and starts it, and invokeSuspend is then called once to start and
 * again on each resume. Each branch first checks the incoming value for failure and sets asLong.
 * It then calls one suspend function with this instance as the continuation and returns
 * COROUTINE_SUSPENDED if that call suspended. When the result arrives, directly or on resume, the
 * branch does its follow-up: it refreshes view models, writes state flows in compare-and-set
 * loops, or cleans up.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "NOTHING_TO_OVERRIDE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package unnamed

import android.content.Context
import android.os.Looper
import android.view.ActionMode
import com.lordalin.nativeupdate.android.Activation
import com.lordalin.nativeupdate.android.NativeUpdate
import com.lordalin.nativeupdate.android.UpdateInfo
import com.lordalin.netcage.R
import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.logging.LogLevel
import java.util.Collections
import java.util.Objects
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Each instance carries exactly one task. The inputs in dispatcher and accessor have no fixed
 * type, and invokeSuspend casts them according to asInt, so a mismatched pair ends in a
 * ClassCastException.
 */
class SuspendTaskDispatcher : SuspendBlock, CommandAction {
    // Selects which task this instance runs.
    val asInt: Byte

    /**
     * Builds task 17 from only the security view model. dispatcher starts as null and is written
     * during the run to carry the trust info across a suspension.
     */
    constructor(tag: SecurityViewModel, continuation: ContinuationHandle?) : super(1, continuation) {
        this.asInt = 17
        this.accessor = tag
    }
    /**
     * General constructor used by create for every selector except 17 and 1, including 0. The
     * caller must pass inputs whose types match the casts in the branch for that selector.
     */
    constructor(dispatcher: Any?, accessor: Any?, continuation: ContinuationHandle?, asInt: Byte) : super(1, continuation) {
        this.asInt = asInt
        this.dispatcher = dispatcher
        this.accessor = accessor
    }
    /**
     * Builds task 1: accessor holds the action that is awaited, and dispatcher holds the view
     * model whose family data is refreshed afterward.
     */
    constructor(action: CommandAction, viewModel: CommandFailure, details: ContinuationHandle?) : super(1, details) {
        this.asInt = 1
        this.dispatcher = viewModel
        this.accessor = action
    }

    /**
     * Set by every constructor. dispatcher is a var because task 17 overwrites it with a snapshot
     * while running.
     */
    val accessor: Any?
    var dispatcher: Any? = null
    // True once the task has been started and is being resumed.
    var asLong: Boolean = false

    /**
     * Returns a new instance with the same selector and inputs, bound to the given continuation,
     * so each run starts with asLong false. For example, selector 17 is rebuilt through the first
     * constructor from accessor alone, selector 1 through the third, and every other selector
     * through the general one.
     */
    override fun create(details: ContinuationHandle?): ContinuationHandle {
        return when (this.asInt.toInt()) {
            17 -> SuspendTaskDispatcher(this.accessor as SecurityViewModel, details)
            1 -> SuspendTaskDispatcher((this.accessor as CommandAction), (this.dispatcher as CommandFailure), details)
            0 -> SuspendTaskDispatcher(this.dispatcher, this.accessor, details, this.asInt)
            else -> SuspendTaskDispatcher(this.dispatcher, this.accessor, details, this.asInt)
        }
    }

    /**
     * Treats the argument as the continuation, builds a fresh copy, and starts it with Unit. The
     * return value is either the task's result or the suspended marker.
     */
    override fun invoke(details: Any?): Any? {
        return (create(details as ContinuationHandle?) as SuspendTaskDispatcher).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * The same method both starts and resumes. On the first call asLong is false and value is the
     * start value. On a resume, value is the result of the suspended call, and throwOnFailure
     * rethrows it if it is a failure.
     */
    override fun invokeSuspend(value: Any?): Any? {
        // These kinds are used only by task 20 and the final branch, which classify sign-in
        // errors.
        val cancelled = SignInErrorKind.Cancelled
        val unknown = SignInErrorKind.Unknown
        val unit = UnitValue.INSTANCE
        // Each suspend call's return value is compared by identity with this marker, to tell a
        // suspension apart from a result returned at once.
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (this.asInt.toInt()) {
            // Task 0 deletes a pack by its id, refreshes the packs on success, and writes the
            // pack's status into the UI state.
            0 -> {
                val ref = this.accessor as PackRef
                val viewModel = this.dispatcher as CommandFailure
                val started = this.asLong
                val outcome: Any?
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                    // On resume the delete result comes wrapped, and only its inner value is used.
                    outcome = (value as Outcome).value
                } else {
                    ResultSupport.throwOnFailure(value)
                    val repository = viewModel.packRepository
                    val id = ref.id
                    this.asLong = true
                    outcome = repository.delete(id, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A failed outcome counts as not deleted. Any other outcome must be a Boolean, or
                // the cast throws.
                val deleted = (if (outcome is OutcomeFailure) false else outcome) as Boolean
                if (deleted) {
                    viewModel.refreshPacks()
                }
                val state = viewModel.uiState
                // Compare-and-set retry loop: it reads the current state, builds a copy carrying
                // ref.status, and tries again if another writer changed the state in the meantime,
                // so no concurrent update is lost.
                do {
                    val current = state.value
                } while (!state.compareAndSet(current,
                        PackUiState.copy(current as PackUiState, null, null, null, null, null, null, null, false, false, false, null,
                        null, ref.status, 8191)))
                // The status is written whether or not the delete succeeded. Only the returned
                // result tells the two cases apart.
                return if (deleted) ActionResult.PACK_DELETED else ActionResult.PACK_DELETE_FAILED
            }
            // Task 1 awaits the stored action and then refreshes the family data.
            1 -> {
                val started = this.asLong
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                } else {
                    ResultSupport.throwOnFailure(value)
                    val action = this.accessor as CommandAction
                    this.asLong = true
                    // The action gets this instance as its continuation, so on completion control
                    // comes back into this branch with asLong already true.
                    if (action.invoke(this) === suspended) {
                        return suspended
                    }
                }
                (this.dispatcher as CommandFailure).refreshFamily()
                // The refresh before this return runs only when the action did not fail. A failure
                // makes throwOnFailure throw, which skips both the refresh and this result.
                return ActionResult.FAMILY_CHANGED
            }
            // Task 2 restores a backup by the entry's id and maps the store's answer to an action
            // result.
            2 -> {
                val viewModel = this.dispatcher as CommandFailure
                val started = this.asLong
                val outcome: Any?
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                    outcome = value
                } else {
                    ResultSupport.throwOnFailure(value)
                    val store = viewModel.backupStore
                    val id = (this.accessor as BackupEntry).id
                    this.asLong = true
                    outcome = store.restore(id, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val restore = outcome as RestoreOutcome
                // Packs are refreshed for every restore answer, before it is classified.
                viewModel.refreshPacks()
                // Confirmed gives RESTORED. Pending or Unverified gives RESTORE_UNCONFIRMED. Any
                // other answer falls through to noBranchMatched.
                if (Equality.areEqual(restore, RestoreConfirmed.INSTANCE)) {
                    return ActionResult.RESTORED
                }
                if (Equality.areEqual(restore, RestorePending.INSTANCE) || Equality.areEqual(restore, RestoreUnverified.INSTANCE)) {
                    return ActionResult.RESTORE_UNCONFIRMED
                }
                WhenSupport.noBranchMatched()
                return null
            }
            // Task 3 calls the view.config RPC for the session id in accessor and builds a
            // ViewConfig from the reply.
            3 -> {
                val started = this.asLong
                val response: Any?
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                    response = value
                } else {
                    ResultSupport.throwOnFailure(value)
                    val client = this.dispatcher as RpcClient
                    // The parameters form a one-entry JSON object whose session_id is the accessor
                    // string.
                    val map: Map<String, JsonElement> = Collections.singletonMap("session_id", JsonValues.primitive(this.accessor as String))
                    val params = JsonObject(Objects.requireNonNull(map))
                    this.asLong = true
                    response = RpcClient.call(client, "view.config", params, this, 4)
                    if (response === suspended) {
                        return suspended
                    }
                }
                // The reply must be a JSON object. target_id and expires_at are read as strings,
                // and saved_backup is kept only when it is itself an object, otherwise null is
                // passed.
                val body = JsonValues.asObject(response as JsonElement)
                val targetId = RpcClient.stringField("target_id", body)
                val expiresAt = RpcClient.stringField("expires_at", body)
                val savedBackup = body["saved_backup"]
                return ViewConfig(targetId, expiresAt, savedBackup as? JsonObject)
            }
            // Task 4 collects the host's source flow into a task built from the list entry and the
            // host, and finishes once collection ends.
            4 -> {
                val started = this.asLong
                if (started) {
                    if (started) {
                        ResultSupport.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val host = this.dispatcher as ListHost
                    val source = HostSource(host, 2.toByte())
                    val entry = this.accessor as ListEntry
                    val task = HostTask(entry, host, null, 4.toByte())
                    this.asLong = true
                    // The call returns the suspended marker while collection is still running, and
                    // the branch resumes only after it completes.
                    if (FlowSupport.collectInto(source, task, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Task 5 shows a floating action mode for the controller's view, waits until the
            // completion is signalled, and then tears the mode down again.
            5 -> {
                val controller = this.dispatcher as TextActionController
                val session = controller.session
                val view = controller.view
                val started = this.asLong
                var failure: Throwable? = null
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultSupport.throwOnFailure(value)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    // The completion is shared by the config and this coroutine, and waiting on
                    // its signal is what keeps the task alive while the mode is shown.
                    val completion = ActionCompletion()
                    val spec = this.accessor as ActionSpec
                    val primary = ActionHandler(controller, spec, 0.toByte())
                    val secondary = ActionHandler(controller, spec, 1.toByte())
                    var config = ActionModeConfig(completion, primary, secondary, view)
                    // An optional transform may replace the config. A null from it keeps the
                    // original.
                    val transform = controller.configTransform
                    if (transform != null) {
                        val transformed = transform.invoke(config) as ActionModeConfig?
                        if (transformed != null) {
                            config = transformed
                        }
                    }
                    // The action mode must be started on the view's own thread.
                    if (Looper.myLooper() !== view.handler?.looper) {
                        // The show runnable is stored on the controller for this task. It is removed
                        // later so that a show not yet run cannot fire after the task ends.
                        val show = ShowActionModeRunnable(controller, config, completion, 0.toByte())
                        controller.startRunnable = show
                        view.post(show)
                    } else {
                        // If the view does not start a mode, the task returns at once, without
                        // waiting and without the cleanup below.
                        val mode = view.startActionMode(ActionModeCallback(config), ActionMode.TYPE_FLOATING) ?: return unit
                        controller.actionMode = mode
                    }
                    try {
                        this.asLong = true
                        // Any throwable from the wait, including cancellation, is caught, so the
                        // cleanup below always runs before it is rethrown.
                        val awaited = completion.signal.await(this)
                        if ((if (awaited !== suspended) unit else awaited) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Cleanup order: end the session, finish the mode on the view's thread, drop any
                // show still queued, then forget the mode.
                session.end()
                if (Looper.myLooper() !== view.handler?.looper) {
                    // One finish runnable is created per controller and reused on later runs.
                    var finish = controller.finishRunnable
                    if (finish == null) {
                        finish = FinishActionModeRunnable(controller, 0.toByte())
                        controller.finishRunnable = finish
                    }
                    view.post(finish)
                } else {
                    val mode = controller.actionMode
                    if (mode != null) {
                        mode.finish()
                    }
                }
                val pending = controller.startRunnable
                if (pending != null) {
                    view.removeCallbacks(pending)
                }
                controller.actionMode = null
                // The failure from the wait or the resume is rethrown only after the cleanup.
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            // Task 6 sends the stats event into the view model's events and ends once the send
            // completes.
            6 -> {
                val started = this.asLong
                if (started) {
                    if (started) {
                        ResultSupport.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val events = (this.dispatcher as StatsViewModel).events
                    val event = this.accessor as StatsEvent
                    this.asLong = true
                    if (events.send(this, event) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Task 7 saves the chosen selection into the settings store. For the seven-day data
            // usage range it also refreshes usage afterward.
            7 -> {
                val selection = this.accessor as StatsSelection
                val viewModel = this.dispatcher as StatsViewModel
                val started = this.asLong
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                } else {
                    ResultSupport.throwOnFailure(value)
                    val settings = viewModel.settings
                    val edit = SelectionEdit(selection, 11.toByte())
                    this.asLong = true
                    if ((settings as PreferenceSettingsStore).update(edit, this) === suspended) {
                        return suspended
                    }
                }
                // The selection must also be a RangeSelection here, or the cast throws. The range
                // is compared by identity with the enum constant.
                if ((selection as RangeSelection).range === StatsRange.DATA_USAGE_7_DAYS) {
                    viewModel.refreshUsage()
                }
                return unit
            }
            // Task 8 writes the accessor string into the settings store through a ValueEdit.
            8 -> {
                val started = this.asLong
                if (started) {
                    if (started) {
                        ResultSupport.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val settings = (this.dispatcher as StatsViewModel).settings
                    val text = this.accessor as String
                    val edit = ValueEdit(text, 1.toByte())
                    this.asLong = true
                    if ((settings as PreferenceSettingsStore).update(edit, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Task 9 applies the settings patch through an edit that also holds the view model.
            9 -> {
                val started = this.asLong
                if (started) {
                    if (started) {
                        ResultSupport.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val viewModel = this.dispatcher as StatsViewModel
                    val settings = viewModel.settings
                    val patch = this.accessor as SettingsPatch
                    val edit = PatchEdit(viewModel, patch, 8.toByte())
                    this.asLong = true
                    if ((settings as PreferenceSettingsStore).update(edit, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Task 10 applies the session payload, passing along the keepSignedIn value read from
            // the manager's config at start.
            10 -> {
                val started = this.asLong
                if (started) {
                    if (started) {
                        ResultSupport.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val manager = this.dispatcher as SessionManager
                    val payload = this.accessor as SessionPayload
                    val keepSignedIn = manager.config.keepSignedIn
                    this.asLong = true
                    if (manager.applySession(payload, keepSignedIn, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Task 11 clears the stored session data and logs the result at debug level, unless
            // the sign-out scope is OTHERS.
            11 -> {
                val manager = this.accessor as SessionManager
                val log = manager.log
                val started = this.asLong
                val level = LogLevel.DEBUG
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                } else {
                    ResultSupport.throwOnFailure(value)
                    // For OTHERS the skip is logged and the task ends at once. asLong stays false,
                    // since nothing will resume this instance.
                    if ((this.dispatcher as SignOutScope) === SignOutScope.OTHERS) {
                        val sink = log.sink as LogSink
                        val tag = log.tag as String
                        if (sink.isLoggable(level)) {
                            sink.log(level, tag, null, "Skipping clearing session data as sign out scope is 'OTHERS'")
                        }
                        return unit
                    }
                    this.asLong = true
                    if (manager.clearSessionData(this) === suspended) {
                        return suspended
                    }
                }
                // Reached only after the clear has finished without failure.
                val sink = log.sink as LogSink
                val tag = log.tag as String
                if (sink.isLoggable(level)) {
                    sink.log(level, tag, null, "Session data cleared")
                }
                return unit
            }
            // Task 12 runs the rule task for the changed rule on the repository's I/O context and
            // waits for it to finish.
            12 -> {
                val started = this.asLong
                if (started) {
                    if (started) {
                        ResultSupport.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val repository = (this.dispatcher as RuleViewModel).repository
                    val rule = (this.accessor as RuleChange).rule
                    this.asLong = true
                    val applied = CoroutineSupport.withContext(repository.ioContext, RuleTask(rule, repository, null, 6.toByte()), this)
                    // Any result other than the suspended marker is treated as completion with
                    // Unit.
                    if ((if (applied !== suspended) unit else applied) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Task 13 publishes the pending dialog as the host's current one, waits for its
            // completion, and then clears it.
            13 -> {
                val pending = this.accessor as PendingDialog
                val current = (this.dispatcher as DialogHost).current
                val started = this.asLong
                var failure: Throwable? = null
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultSupport.throwOnFailure(value)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    try {
                        // This is done inside the try, so a failure while waiting still reaches
                        // the clearing below.
                        current.value = pending
                        this.asLong = true
                        val awaited = pending.completion.await(this)
                        if ((if (awaited !== suspended) unit else awaited) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The dialog is cleared whether the wait finished or failed, so current never
                // keeps a dialog whose wait is over.
                current.value = null
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            // Task 14 syncs every entry in the set through the synchronizer.
            14 -> {
                val started = this.asLong
                if (started) {
                    if (started) {
                        ResultSupport.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val synchronizer = this.dispatcher as ListSynchronizer
                    val entries = this.accessor as Set<*>
                    this.asLong = true
                    if (ListSynchronizer.syncAll(synchronizer, entries, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Task 15 emits the value held in the pending slot once and then empties the slot.
            15 -> {
                val pendingValue = this.accessor as PendingValue
                val started = this.asLong
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                } else {
                    ResultSupport.throwOnFailure(value)
                    val collector = this.dispatcher as ValueCollector
                    val stored = pendingValue.value
                    // The marker stands for a stored null.
                    val emitted = if (stored === NullMarker.INSTANCE) null else stored
                    this.asLong = true
                    if (collector.emit(emitted, this) === suspended) {
                        return suspended
                    }
                }
                // The slot is emptied only after the emit returned. A failed emit throws before
                // this line.
                pendingValue.value = null
                return unit
            }
            // Task 16 writes the accessor string into the settings store and then reloads the view
            // model.
            16 -> {
                val viewModel = this.dispatcher as PreferencesViewModel
                val started = this.asLong
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                } else {
                    ResultSupport.throwOnFailure(value)
                    val settings = viewModel.settings
                    val text = this.accessor as String
                    val edit = ValueEdit(text, 10.toByte())
                    this.asLong = true
                    if ((settings as PreferenceSettingsStore).update(edit, this) === suspended) {
                        return suspended
                    }
                }
                viewModel.reload()
                return unit
            }
            // Task 17 loads the trusted devices and stores them, together with a flag derived from
            // the trust info, in the security state.
            17 -> {
                val viewModel = this.accessor as SecurityViewModel
                val started = this.asLong
                val trust: TrustInfo?
                val loaded: Any?
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the trust info is read back from dispatcher, because local values
                    // do not survive the return of the suspended marker.
                    trust = this.dispatcher as TrustInfo?
                    ResultSupport.throwOnFailure(value)
                    loaded = value
                } else {
                    ResultSupport.throwOnFailure(value)
                    // The trust info is taken from the state before the load, and this snapshot is
                    // used even if the state changes meanwhile.
                    trust = (viewModel.state.value as SecurityUiState).trust
                    val repository = viewModel.repository
                    this.dispatcher = trust
                    this.asLong = true
                    loaded = repository.loadTrustedDevices(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val devices = loaded as TrustedDevices
                val state = viewModel.state
                // The flag is true only when trust is non-null, enabled, and has a device count
                // above zero. For example, trust that is enabled with 0 devices gives false, and
                // null trust gives false.
                do {
                    val current = state.value
                } while (!state.compareAndSet(current,
                        SecurityUiState.copy(current as SecurityUiState, false, false, null, null, null, false, null, devices,
                        trust != null && trust.enabled && trust.deviceCount > 0, null, null, null, false, null, null, 130687)))
                return unit
            }
            // Task 18 removes trust for the device id, records a removal message in the state, and
            // clears the busy flag.
            18 -> {
                val viewModel = this.dispatcher as SecurityViewModel
                val started = this.asLong
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                } else {
                    ResultSupport.throwOnFailure(value)
                    val repository = viewModel.repository
                    val deviceId = this.accessor as String
                    this.asLong = true
                    if (repository.removeTrust(deviceId, this) === suspended) {
                        return suspended
                    }
                }
                val state = viewModel.state
                do {
                    val current = state.value
                } while (!state.compareAndSet(current,
                        SecurityUiState.copy(current as SecurityUiState, false, false, null, null, null, false, null, null, false, null, null,
                        null, false, null, null, null, R.string.mfa_trust_removed, 65535)))
                // Busy is cleared only on success. If removeTrust fails, the throw skips this
                // line.
                viewModel.setBusy(false)
                return unit
            }
            // Task 19 downloads the update for the given activation. The call's result, including
            // the suspended marker, is returned directly, so the caller sees either the downloaded
            // value or a suspension.
            19 -> {
                val started = this.asLong
                val downloaded: Any?
                if (started) {
                    if (started) {
                        ResultSupport.throwOnFailure(value)
                        downloaded = value
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        downloaded = null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val update = NativeUpdate
                    val info = this.dispatcher as UpdateInfo
                    val activation = this.accessor as Activation
                    this.asLong = true
                    downloaded = update.download(info, activation, this)
                }
                return downloaded
            }
            // Task 20 signs in with the given context and turns any failure other than
            // cancellation into a UI message.
            20 -> {
                val viewModel = this.dispatcher as AccountViewModel
                val started = this.asLong
                val outcome: Any?
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                    outcome = (value as Outcome).value
                } else {
                    ResultSupport.throwOnFailure(value)
                    val client = viewModel.signInClient
                    val context = this.accessor as Context
                    this.asLong = true
                    outcome = client.signIn(context, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // An error that is not a SignInException counts as Unknown. A Cancelled kind
                // produces no log and no message.
                val error = Outcome.exceptionOrNull(outcome)
                if (error != null) {
                    var kind = unknown
                    if (error is SignInException) {
                        kind = error.kind
                    }
                    if (kind != cancelled) {
                        AppLog.tree.error(error, "sign-in failed: %s", kind)
                        val messages = viewModel.messages
                        // The message is chosen by the kind's ordinal. For example, ordinal 4
                        // gives the offline message, and ordinals 0 and 5 both give the
                        // unknown-error message.
                        val message = when (kind.ordinal) {
                            0 -> R.string.account_error_unknown
                            1 -> R.string.account_error_no_google
                            2 -> R.string.account_error_not_configured
                            3 -> R.string.account_error_rejected
                            4 -> R.string.account_error_offline
                            5 -> R.string.account_error_unknown
                            else -> {
                                WhenSupport.noBranchMatched()
                                return null
                            }
                        }
                        // trySend is used, so posting the message never suspends this branch.
                        messages.trySend(UiMessage(message, null))
                        return unit
                    }
                }
                return unit
            }
            // Task 21 pushes the sync request through the account view model's sync repository.
            21 -> {
                val started = this.asLong
                if (started) {
                    if (started) {
                        ResultSupport.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val repository = (this.dispatcher as AccountViewModel).syncRepository
                    val request = this.accessor as SyncRequest
                    this.asLong = true
                    if (repository.push(request, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                // Selectors above 21 run a sign-in for the sync view model, refresh on success,
                // and reset the account status when sign-in fails.
                val viewModel = this.dispatcher as SyncViewModel
                val started = this.asLong
                val outcome: Any?
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(value)
                    outcome = (value as Outcome).value
                } else {
                    ResultSupport.throwOnFailure(value)
                    val client = viewModel.signInClient
                    val context = this.accessor as Context
                    this.asLong = true
                    outcome = client.signIn(context, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Refresh runs for every outcome that is not a failure.
                if (outcome !is OutcomeFailure) {
                    viewModel.refresh()
                }
                val error = Outcome.exceptionOrNull(outcome)
                // Same rule as task 20: an error that is not a SignInException counts as Unknown.
                // Any kind except Cancelled sets the state to NotSignedIn through the
                // compare-and-set loop.
                if (error != null && (if (error is SignInException) error.kind else unknown) != cancelled) {
                    val state = viewModel.state
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(current,
                            SyncUiState.copy(current as SyncUiState, null, null, null, null, false, false, false, false,
                            AccountStatus.NotSignedIn, 255)))
                }
                return unit
            }
        }
    }
}
