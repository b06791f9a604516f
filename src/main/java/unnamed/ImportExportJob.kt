/*
 * Runs one of seven suspending jobs, picked by kind, as a resumable state machine: a delayed
 * repository task, an entry insert then processing, MFA verification and factor reset, a root mode
 * switch, a two-stage switch, a file export with a snackbar, and a timed input action that
 * releases a lock. Callers build it through the constructor that fits the kind, then invoke it
 * with a continuation. Before each suspending call the next label is stored, so a resume re-enters
 * the right step with the awaited value in result.
 */
package unnamed

import unnamed.SuspendFrame as SuspendLambda
import android.net.Uri
import com.lordalin.netcage.R
import java.io.Serializable

// Several suspend blocks share this class: [kind] selects the block, [label] is its resume point.
class ImportExportJob : SuspendLambda, (Any?) -> Any? {
    /**
     * Resume point within the current kind's branch; 0 means not started, and a value a branch
     * does not handle ends in an illegal-state error.
     */
    var label: Byte = 0
    /**
     * Branch selector: 0 through 5 pick named jobs, and every other value runs the input-lock job.
     */
    val kind: Byte
    /**
     * Receiver for kinds 0, 1, 5 and 6; kinds 2, 3 and 4 reuse it to keep a value across a
     * suspension (the view model, the switch outcome, the primary result).
     */
    var owner: Any? = null
    val firstArg: Any?
    val secondArg: Any?

    constructor(y: PollingFlowStateOwner?, uri: Uri?, fileName: String?, continuation: Continuation?) : super(1, continuation) {
        this.kind = 5
        this.owner = y
        this.secondArg = uri
        this.firstArg = fileName
    }

    /**
     * General form for kinds 0, 1 and 6, where owner is the receiver object.
     */
    constructor(b: Byte, continuation: Continuation?, first: Serializable?, owner: Any?, second: Any?) : super(1, continuation) {
        this.kind = b
        this.owner = owner
        this.firstArg = first
        this.secondArg = second
    }

    /**
     * Form for kinds 2, 3 and 4, which start with owner unset.
     */
    constructor(
        first: Any?,
        second: Any?,
        continuation: Continuation?,
        b: Byte
    ) : super(1, continuation) {
        this.kind = b
        this.firstArg = first
        this.secondArg = second
    }

    /**
     * Returns a fresh job with the same kind and arguments bound to the given continuation, so
     * each invoke starts at label 0; the casts must match what the matching constructor was given
     * or this throws ClassCastException.
     */
    override fun create(continuation: Continuation?): Continuation {
        return when (this.kind.toInt()) {
            0 -> ImportExportJob(0, continuation, this.firstArg as String?, this.owner as RepositoryHolder?, this.secondArg as String?)
            1 -> ImportExportJob(1, continuation, this.firstArg as String?, this.owner as EntryRecorder?, this.secondArg as EntryPayload?)
            2 -> ImportExportJob(this.firstArg as String?, this.secondArg as MfaViewModel?, continuation, 2)
            3 -> ImportExportJob(this.firstArg as ModeSwitcher?, this.secondArg as TargetMode?, continuation, 3)
            4 -> ImportExportJob(this.firstArg as ModeSwitcher?, this.secondArg as SwitchRequest?, continuation, 4)
            5 -> ImportExportJob(this.owner as PollingFlowStateOwner?, this.secondArg as Uri?, this.firstArg as String?, continuation)
            else -> ImportExportJob(6, continuation, this.firstArg as InputAction?, this.owner as InputLock?, this.secondArg as InputPriority?)
        }
    }

    /**
     * Entry point for the one-argument function type: the argument is the continuation, and the
     * first step runs with Unit as result.
     */
    override fun invoke(p1: Any?): Any? = (create(p1 as Continuation?) as ImportExportJob).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        // Sentinel a callee returns when it suspended; returning it tells the caller this job
        // resumes later through invokeSuspend.
        val suspended = se1.COROUTINE_SUSPENDED
        when (this.kind.toInt()) {
            // Kind 0: waits 400 ms, then runs a repository task on the repository's dispatcher
            // with both string arguments; label 1 resumes after the delay, label 2 after the task.
            0 -> {
                when (this.label.toInt()) {
                    0 -> {
                        result.checkReset()
                        this.label = 1
                        // When the delay returns without suspending, execution falls through to
                        // the task below in the same call.
                        if (CoreFunctions.delay(400L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.checkReset()
                    2 -> {
                        result.checkReset()
                        return Unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val repository = (this.owner as RepositoryHolder).repository as RepositoryImpl
                val first = this.firstArg as String?
                val second = this.secondArg as String?
                this.label = 2
                if (SuspendFunctions.withContext(repository.dispatcher, RepositoryTask(repository, first, second, null, 5), this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Kind 1: inserts a new entry record stamped with the current time and the name, then
            // passes the payload to the recorder; the insert finishes before processing starts.
            1 -> {
                val recorder = this.owner as EntryRecorder
                when (this.label.toInt()) {
                    0 -> {
                        result.checkReset()
                        val dao = recorder.database.entryDao()
                        val currentTimeMillis = System.currentTimeMillis()
                        val name = this.firstArg as String?
                        val record = EntryRecord(1, currentTimeMillis, name)
                        this.label = 1
                        // Runs the insert task through the database helper; on resume, label 1
                        // falls through to processing.
                        if (DatabaseUtils.performSuspending(this, dao.database, false, true, DaoTask(dao, record, 19)) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.checkReset()
                    2 -> {
                        result.checkReset()
                        return Unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val payload = this.secondArg as EntryPayload?
                this.label = 2
                if (recorder.process(payload, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Kind 2: if a code was given, verifies it against the current factor and stops when
            // handleResult returns false; a null code skips straight to the reset. Then resets all
            // factors, sets the forgot-all message and clears the busy flag.
            2 -> {
                val code = this.firstArg as String?
                val model = this.secondArg as MfaViewModel
                val step = this.label.toInt()
                if (step == 2) {
                    result.checkReset()
                } else {
                    // Labels 0 and 1 both enter the verify block: 0 starts verification, 1 resumes
                    // with its result.
                    if (step != 0 && step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    run verify@{
                        val verifier: MfaViewModel
                        val verified: Any?
                        if (step == 0) {
                            result.checkReset()
                            if (code == null) {
                                // Leaving the labelled block without verifying goes on to
                                // resetFactors.
                                return@verify
                            }
                            val factor = (model.state.value as MfaUiState).factor
                            // A missing factor and a factor without an id raise the same
                            // factor_missing error before verifyCode is called.
                            if (factor == null) {
                                Errors.illegalState("factor_missing")
                                return null
                            }
                            val factorId = factor.id
                            if (factorId == null) {
                                Errors.illegalState("factor_missing")
                                return null
                            }
                            val repository = model.repository
                            // The view model is parked in owner so the label 1 resume can read it
                            // back.
                            this.owner = model
                            this.label = 1
                            verified = repository.verifyCode(factorId, code, this)
                            if (verified === suspended) {
                                return suspended
                            }
                            verifier = model
                        } else {
                            verifier = this.owner as MfaViewModel
                            result.checkReset()
                            verified = result
                        }
                        // A false result from handleResult, given WRONG_SETUP as the error kind,
                        // ends the job without resetting factors.
                        if (!verifier.handleResult(verified as ApiResult?, MfaError.WRONG_SETUP)) {
                            return Unit
                        }
                    }
                    val repository = model.repository
                    // Clears owner before suspending; label 2 resumes straight into the state
                    // update below.
                    this.owner = null
                    this.label = 2
                    if (repository.resetFactors(this) === suspended) {
                        return suspended
                    }
                }
                val state = model.state
                // Retries compareAndSet until no other writer changed the state between read and
                // write, so only the message field changes and concurrent updates are kept.
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(
                            value,
                            (value as MfaUiState).copy(message = R.string.mfa_forgot_all)
                        )
                    ) {
                        break
                    }
                }
                // Reached only after factors were reset.
                model.setBusy(false)
                return Unit
            }
            // Kind 3: switches to the target mode through a root shell and, when the outcome is
            // SwitchApplied or SwitchUnchanged, stores the mode in settings before returning that
            // outcome.
            3 -> {
                val mode = this.secondArg as TargetMode?
                val switcher = this.firstArg as ModeSwitcher
                val switched: Any?
                when (this.label.toInt()) {
                    0, 1 -> {
                        val shell: Any?
                        if (this.label.toInt() == 0) {
                            result.checkReset()
                            this.label = 1
                            shell = switcher.openRootShell(mode, this)
                            if (shell === suspended) {
                                return suspended
                            }
                        } else {
                            result.checkReset()
                            shell = result
                        }
                        val rootShell = shell as RootShell?
                        if (rootShell == null) {
                            Logger.instance.info("Refusing to switch to %s: %s", mode, "root is unavailable on this device")
                            return SwitchUnavailable("root is unavailable on this device")
                        }
                        val command = ShellCommand(2, null, 1)
                        this.label = 2
                        switched = switcher.runInShell(rootShell, command, this)
                        if (switched === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        result.checkReset()
                        switched = result
                    }
                    // Label 3 resumes after the settings write and returns the outcome saved in
                    // owner, not the write's result.
                    3 -> {
                        val previous = this.owner as SwitchResult?
                        result.checkReset()
                        return previous
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val outcome = switched as SwitchResult
                // Other outcome types skip the settings write and are returned as is.
                if (outcome is SwitchApplied || outcome is SwitchUnchanged) {
                    val settings = switcher.settings
                    val update = ModeUpdate(mode, 25)
                    this.owner = outcome
                    this.label = 3
                    if ((settings as SettingsRepositoryImpl).update(update, this) === suspended) {
                        return suspended
                    }
                }
                return outcome
            }
            // Kind 4: performs the request on primary, then on secondary whatever the first
            // result, and combines the two outcomes.
            4 -> {
                val request = this.secondArg as SwitchRequest?
                val switcher = this.firstArg as ModeSwitcher
                val first: SwitchResult?
                val second: Any?
                when (this.label.toInt()) {
                    0, 1 -> {
                        val firstOutcome: Any?
                        if (this.label.toInt() == 0) {
                            result.checkReset()
                            val primary = switcher.primary
                            this.label = 1
                            firstOutcome = primary.perform(request, this)
                            if (firstOutcome === suspended) {
                                return suspended
                            }
                        } else {
                            result.checkReset()
                            firstOutcome = result
                        }
                        first = firstOutcome as SwitchResult?
                        val secondary = switcher.secondary
                        // The primary outcome waits in owner while secondary runs, and label 2
                        // reads it back.
                        this.owner = first
                        this.label = 2
                        second = secondary.perform(request, this)
                        if (second === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        first = this.owner as SwitchResult?
                        result.checkReset()
                        second = result
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val secondOutcome = second as SwitchResult?
                var failure: Any? = null
                // Picks the first SwitchFailed, checking primary before secondary; with no failure
                // the secondary outcome wins. Example: primary failed and secondary applied yields
                // the primary failure.
                val iterator = listOf(first, secondOutcome).iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next is SwitchFailed) {
                        failure = next
                        break
                    }
                }
                val failed = failure as SwitchResult?
                return failed ?: secondOutcome
            }
            // Kind 5: exports to the uri under the file name on the exporter's dispatcher, then
            // shows a done or failed snackbar depending on the Boolean result.
            5 -> {
                val y = this.owner as PollingFlowStateOwner
                val exported: Any?
                when (this.label.toInt()) {
                    0 -> {
                        result.checkReset()
                        val exporter = y.exporter
                        val uri = this.secondArg as Uri?
                        val fileName = this.firstArg as String?
                        this.label = 1
                        exported = SuspendFunctions.withContext(exporter.dispatcher, ExportTask(exporter, uri, fileName, null, 0), this)
                        if (exported === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        result.checkReset()
                        exported = result
                    }
                    2 -> {
                        result.checkReset()
                        return Unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The export task must yield a Boolean; anything else makes this cast throw.
                val booleanValue = exported as Boolean
                val snackbar = y.snackbar
                val message = if (booleanValue) R.string.snackbar_export_done else R.string.snackbar_export_failed
                val snackbarMessage = SnackbarMessage(message, null)
                this.label = 2
                if (snackbar.show(this, snackbarMessage) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                val priority = this.secondArg as InputPriority?
                val action = this.firstArg as InputAction?
                val lock = this.owner as InputLock?
                val prevent = InputPriority.PreventUserInput
                val step = this.label.toInt()
                if (step != 0 && step != 1 && step != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // On a fresh start the result is checked here; on resume it is checked inside the
                // try, so if that check throws the lock is still released.
                if (step == 0) {
                    result.checkReset()
                }
                try {
                    if (step == 0) {
                        val task = InputTask(action, null, 3)
                        // The label jumps straight to 2; labels 1 and 2 resume the same way.
                        this.label = 2
                        if (Timeouts.withTimeout(1500L, task, this) === suspended) {
                            return suspended
                        }
                    } else {
                        result.checkReset()
                    }
                } catch (e: Throwable) {
                    if (priority != prevent) {
                        lock!!.release()
                    }
                    throw e
                }
                if (priority != prevent) {
                    lock!!.release()
                }
                return Unit
            }
        }
    }
}
