/*
 * Runs one of five suspendable jobs, chosen by kind: deleting a user account through a remote
 * function, saving and syncing a custom app icon, loading rows and storing a count, building a
 * pinned and unpinned label list, and finishing a multi-factor challenge. create copies the kind
 * and its arguments into a fresh instance bound to a new completion, invoke starts that copy, and
 * invokeSuspend dispatches to the matching run method. Each run method keeps its resume point in
 * label and parks the values it still needs in argA, argB and argD before any call that may return
 * COROUTINE_SUSPENDED, so a later resume with label 1 to 3 picks them back up.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "NOTHING_TO_OVERRIDE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE", "RETURN_TYPE_MISMATCH_ON_OVERRIDE")
package unnamed

import android.net.Uri
import com.lordalin.netcage.R
import java.io.Serializable
import java.util.UUID
import java.util.regex.Pattern
import unnamed.ApiClient as AppRepository
import unnamed.IconSyncResult as SyncResult

/**
 * kind selects the run method: 0 delete account, 1 icon sync, 2 row count, 3 label list, and any
 * other value the MFA job.
 */
class ResumableWork : sb8, gu2<Any?, Any?> {
    @JvmField val kind: Byte
    /**
     * Resume point of the current run method; 0 means not yet started, and any value outside 0 to
     * 3 makes every run method throw.
     */
    @JvmField var label: Byte = 0
    /**
     * Repository for kind 0 and the loaded-rows holder for kind 2; for kinds 1, 3 and 4 it holds
     * the view model or the known key set across a suspension.
     */
    @JvmField var argA: Any? = null
    /**
     * User id for kind 0, view model for kind 1, dispatcher for kind 2, typed code for kind 4, and
     * the pinned list while kind 3 waits on its last load.
     */
    @JvmField var argB: Any? = null
    /**
     * Fixed subject: delete reason, icon action, total holder or view model; it is never
     * reassigned, so create can read it when copying.
     */
    @JvmField val argC: Any?

    // Holds values that must survive a suspension point.
    @JvmField var argD: Any? = null

    /**
     * Used by create for kinds 0 and 2; subject goes to argC, first and second to argA and argB.
     */
    constructor(kind: Byte, completion: rc1<Any?>?, subject: Serializable?, first: Any?, second: Any?) : super(1, completion) {
        this.kind = kind
        argA = first
        argB = second
        argC = subject
    }

    /**
     * Places the view model in argB and the action in argC, the slots runIconSync reads them from.
     */
    constructor(viewModel: AppListViewModel, action: AppAction, completion: rc1<Any?>?) : super(1, completion) {
        kind = 1
        argB = viewModel
        argC = action
    }

    constructor(viewModel: LabelListViewModel, completion: rc1<Any?>?) : super(1, completion) {
        kind = 3
        argC = viewModel
    }

    /**
     * code may be null; runMfa then treats it as an empty string.
     */
    constructor(viewModel: MfaViewModel, code: String?, completion: rc1<Any?>?) : super(1, completion) {
        kind = 4
        argC = viewModel
        argB = code
    }

    /**
     * Rebuilds an instance with the same kind and arguments for the new completion, so each run
     * starts at label 0; any kind other than 0 to 3 is rebuilt as an MFA job.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(completion: rc1<*>): rc1<ay8> {
        val subject = argC
        val target = completion as rc1<Any?>
        return when (kind.toInt()) {
            0 -> ResumableWork(0, target, subject as String, argA as AppRepository, argB as String)
            1 -> ResumableWork(argB as AppListViewModel, subject as AppAction, target)
            2 -> ResumableWork(2, target, subject as lv6, argA as nv6<*>, argB as AppDispatcher)
            3 -> ResumableWork(subject as LabelListViewModel, target)
            else -> ResumableWork(subject as MfaViewModel, argB as String?, target)
        }
    }

    /**
     * Never runs this instance itself: it makes a fresh copy via create and calls invokeSuspend on
     * it with ay8.a as the first result.
     */
    override fun invoke(p1: Any?): Any? {
        val completion = p1 as rc1<*>
        return (create(completion) as ResumableWork).invokeSuspend(ay8.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        return when (kind.toInt()) {
            0 -> runDeleteAccount(result)
            1 -> runIconSync(result)
            2 -> runProfile(result)
            3 -> runList(result)
            else -> runMfa(result)
        }
    }

    /**
     * Suspends up to three times: getting a client (label 1), calling admin-delete-account (label
     * 2), and reading the response as text (label 3). The json parser is kept in argD across the
     * last step because it is read only after resuming.
     */
    private fun runDeleteAccount(result: Any?): Any? {
        val suspended = se1.COROUTINE_SUSPENDED
        val reason = argC
        val userId = argB as String
        val repo = argA as AppRepository
        val pendingCalls = repo.pendingCalls
        lateinit var json: x04
        var outcome: Any?
        val stage: Int
        when (label.toInt()) {
            0 -> {
                t47.i0(result)
                label = 1
                outcome = repo.client(this)
                if (outcome === suspended) return suspended
                stage = 1
            }
            1 -> {
                t47.i0(result)
                outcome = result
                stage = 1
            }
            2 -> {
                t47.i0(result)
                outcome = result
                stage = 2
            }
            3 -> {
                json = argD as x04
                t47.i0(result)
                outcome = result
                stage = 3
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        if (stage == 1) {
            val client = outcome as l98
            // The same request id is reused for retries of the same user.
            var requestId = pendingCalls[userId]
            if (requestId == null) {
                requestId = UUID.randomUUID().toString()
                pendingCalls[userId] = requestId
            }
            // For user id u1 the confirmation field is the text DELETE u1.
            val params = qy4.P0(
                s36("user_id", m14.c(userId)),
                s36("request_id", m14.c(requestId)),
                s36("reason", m14.c(reason as String)),
                s36("confirmation", m14.c("DELETE $userId")),
            )
            val body = kotlinx.serialization.json.c(params)
            val functions = te2.H(client)
            val config = functions.b
            val headers = config.I
            val contentType = g43.b
            val requestHeaders = config.I
            val invoker = functions.e
            val request = pb(requestHeaders, contentType, headers, functions, body, 0)
            // Nothing has to survive this call, so argD is cleared.
            argD = null
            label = 2
            outcome = invoker.a("admin-delete-account", request, this)
            if (outcome === suspended) return suspended
        }
        // Reached both by falling through from stage 1 and by resuming at label 2.
        if (stage <= 2) {
            val response = outcome as db3
            json = repo.json
            argD = json
            label = 3
            outcome = be2.f(response, yu0.a, this)
            if (outcome === suspended) return suspended
        }
        // Any reply whose parsed value is not deleted throws ActionFailedException with
        // OUTCOME_UNKNOWN and keeps the request id for a retry.
        if (!AppRepository.sameValue("deleted", m14.i(json.c(outcome as String)))) {
            throw ActionFailedException(ErrorKind.OUTCOME_UNKNOWN, null)
        }
        pendingCalls.remove(userId)
        return ay8.a
    }

    /**
     * Saves the icon on the icon store dispatcher and, only if that worked, syncs the package.
     * Sync ordinal 2 shows a too-large snackbar; ordinal 3 runs the sync runner and may show a
     * count snackbar. A failed save skips syncing and ends in the failure snackbar.
     */
    private fun runIconSync(result: Any?): Any? {
        val suspended = se1.COROUTINE_SUSPENDED
        val unit = ay8.a
        val action = argC as AppAction
        val viewModel = argB as AppListViewModel
        // Unit when saving the icon worked, a failure otherwise.
        var outcome: Any?
        var syncResult: Any? = null
        lateinit var owner: AppListViewModel
        var stage: Int
        when (label.toInt()) {
            0 -> {
                t47.i0(result)
                // Any Throwable from the save is caught and wrapped in x27 instead of escaping,
                // here and when resuming at label 1.
                outcome = try {
                    val iconStore = viewModel.iconStore
                    val packageName = (action as SetCustomIcon).packageName
                    val uri: Uri = action.uri
                    argD = null
                    label = 1
                    val saved = s3a.d0(iconStore.dispatcher, IconTask(iconStore, uri, packageName, null, 8), this)
                    if (saved === suspended) return suspended
                    unit
                } catch (e: Throwable) {
                    x27(e)
                }
                stage = 1
            }
            1 -> {
                outcome = try {
                    t47.i0(result)
                    unit
                } catch (e: Throwable) {
                    x27(e)
                }
                stage = 1
            }
            2 -> {
                owner = argA as AppListViewModel
                outcome = argD
                t47.i0(result)
                syncResult = result
                stage = 2
            }
            3 -> {
                owner = argA as AppListViewModel
                outcome = argD
                t47.i0(result)
                // The runner's resumed value is cast to y27 and its a field read; the stage-3
                // block then treats an x27 there as no report.
                syncResult = (result as y27).a
                stage = 3
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // A failed save skips both sync steps and drops straight to the failure check at the end.
        if (stage == 1 && outcome !is x27) {
            val iconSync = viewModel.iconSync
            val packageName = (action as SetCustomIcon).packageName
            // Saving outcome in argD keeps the save result visible to the final failure check
            // after resuming at label 2 or 3.
            argD = outcome
            argA = viewModel
            label = 2
            syncResult = s3a.d0(iconSync.dispatcher, SyncTask(iconSync, packageName, null, 1), this)
            if (syncResult === suspended) return suspended
            owner = viewModel
            stage = 2
        }
        if (stage == 2) {
            val ordinal = (syncResult as SyncResult).ordinal
            // Ordinals other than 2 and 3 end the sync part without a snackbar.
            if (ordinal == 2) {
                owner.showSnackbar(ResSnackbar(R.string.snackbar_icon_too_large_to_sync))
            } else if (ordinal == 3) {
                val runner = owner.syncRunner
                argD = outcome
                argA = owner
                label = 3
                syncResult = runner.run(this)
                if (syncResult === suspended) return suspended
                stage = 3
            }
        }
        if (stage == 3) {
            val report = (if (syncResult is x27) null else syncResult) as SyncReport?
            val summary: SyncSummary? = report?.summary
            var count: Int? = null
            if (summary != null) {
                val quota = summary.quota
                if (quota != null) {
                    count = quota.count
                }
            }
            // A count snackbar needs both a summary and a quota count; a missing either shows
            // nothing.
            if (summary != null && count != null) {
                owner.showSnackbar(CountSnackbar(summary.title, count))
            }
        }
        // Only the save outcome decides this; a sync that went wrong never shows the failure
        // snackbar.
        val failure = y27.a(outcome)
        if (failure != null) {
            sm8.a.j(failure, "Custom icon set failed for %s", (action as SetCustomIcon).packageName)
            viewModel.showSnackbar(ResSnackbar(R.string.snackbar_icon_failed))
        }
        return unit
    }

    /**
     * Loads rows into loaded.a, then stores the counter's count in total.a. A QueryException in
     * either step switches to countFallback with whatever loaded.a holds. Labels 1, 2 and 3 resume
     * after the load, the count and the fallback.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runProfile(result: Any?): Any? {
        val suspended = se1.COROUTINE_SUSPENDED
        var total = argC as lv6
        val loaded = argA as nv6<Any?>
        val dispatcher = argB as AppDispatcher
        val state = label.toInt()
        if (state < 0 || state > 3) error("call to 'resume' before 'invoke' with coroutine")
        val fallback: Any?
        if (state == 3) {
            total = argD as lv6
            t47.i0(result)
            fallback = result
        } else {
            if (state == 0) {
                t47.i0(result)
            }
            // Resumes at labels 1 and 2 run inside this try, so the catch covers them too.
            try {
                val countHolder: lv6
                val count: Any?
                if (state == 2) {
                    countHolder = argD as lv6
                    t47.i0(result)
                    count = result
                } else {
                    val holder: nv6<Any?>
                    val rows: Any?
                    if (state == 1) {
                        holder = argD as nv6<Any?>
                        t47.i0(result)
                        rows = result
                    } else {
                        // loaded is parked in argD so the rows can be stored into it after
                        // resuming at label 1.
                        argD = loaded
                        label = 1
                        rows = (dispatcher.database.value as DatabaseRunner).run(QueryTask(3, null, 1), this)
                        if (rows === suspended) return suspended
                        holder = loaded
                    }
                    holder.a = rows
                    val counter = dispatcher.counter()
                    argD = total
                    label = 2
                    count = counter.count()
                    if (count === suspended) return suspended
                    countHolder = total
                }
                // The count must be a Number; toInt truncates wider values such as a Long.
                countHolder.a = (count as Number).toInt()
                return ay8.a
            } catch (e: QueryException) {
                // Fall back to counting from the already loaded value.
                argD = total
                label = 3
                fallback = dispatcher.countFallback(loaded.a, true, this)
                if (fallback === suspended) return suspended
            }
        }
        total.a = (fallback as Number).toInt()
        return ay8.a
    }

    /**
     * Loads the name table, the settings and all entries, suspending up to three times. Pinned
     * keys become labeled entries in pinned; entry keys missing from the name table become others.
     * The two lists replace the view model's state.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runList(result: Any?): Any? {
        val suspended = se1.COROUTINE_SUSPENDED
        val viewModel = argC as LabelListViewModel
        lateinit var names: LinkedHashMap<String, String>
        lateinit var known: Set<String>
        lateinit var pinned: ArrayList<LabeledKey>
        var outcome: Any?
        val stage: Int
        when (label.toInt()) {
            0 -> {
                t47.i0(result)
                val source = viewModel.labelSource
                label = 1
                outcome = (source as LabelRepository).load(this)
                if (outcome === suspended) return suspended
                stage = 1
            }
            1 -> {
                t47.i0(result)
                outcome = result
                stage = 1
            }
            2 -> {
                known = argA as Set<String>
                names = argD as LinkedHashMap<String, String>
                t47.i0(result)
                outcome = result
                stage = 2
            }
            3 -> {
                pinned = argB as ArrayList<LabeledKey>
                known = argA as Set<String>
                names = argD as LinkedHashMap<String, String>
                t47.i0(result)
                outcome = result
                stage = 3
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        if (stage == 1) {
            val entries = NameEntries.from(outcome as NameTable)
            val capacity = ry4.M0(p01.i0(entries, 10))
            // Sizes the map from the entry count through p01.i0 and ry4.M0 with a floor of 16, so
            // a computed capacity of 3 becomes 16.
            names = LinkedHashMap(if (capacity < 16) 16 else capacity)
            for (entry in entries) {
                // A repeated key keeps its first position but takes the later label.
                names[entry.key] = entry.label
            }
            // known is the key view of names, so it always matches the map's keys.
            known = names.keys
            val settings = viewModel.settings
            argD = names
            argA = known
            label = 2
            outcome = (settings as SettingsRepository).load(this)
            if (outcome === suspended) return suspended
        }
        if (stage <= 2) {
            val sortedKeys = t01.b1((outcome as Settings).pinnedKeys as Iterable<String>)
            pinned = ArrayList(p01.i0(sortedKeys, 10))
            for (key in sortedKeys) {
                // A pinned key with no name is labeled by itself, so key work without an entry
                // shows work.
                pinned.add(LabeledKey(key, names[key] ?: key))
            }
            val entrySource = viewModel.entrySource
            argD = names
            argA = known
            argB = pinned
            label = 3
            outcome = (entrySource as EntryRepository).all(this)
            if (outcome === suspended) return suspended
        }
        val entryList = outcome as Iterable<Entry>
        val keys = ArrayList<String>(p01.i0(entryList, 10))
        for (entry in entryList) {
            keys.add(entry.key)
        }
        // Keys that have no name of their own.
        val unlisted = ArrayList<String>()
        for (key in keys) {
            // Entries sharing a key are not merged, so such a key can appear more than once in
            // unlisted.
            if (!known.contains(key)) {
                unlisted.add(key)
            }
        }
        val sortedUnlisted = t01.b1(unlisted)
        val others = ArrayList<LabeledKey>(p01.i0(sortedUnlisted, 10))
        for (key in sortedUnlisted) {
            // Unlisted keys are never in names, so each of these is labeled by its own key.
            others.add(LabeledKey(key, names[key] ?: key))
        }
        val state = viewModel.state
        state.l(null, LabelListState(pinned, others))
        return ay8.a
    }

    /**
     * Verifies the typed code and then finishes the challenge. Recovered challenges skip
     * verification, exactly six digits go to verifySmsCode, and anything else is tried as a
     * recovery code. When handleResult returns false the job stops; otherwise finishChallenge runs
     * and the error is cleared from the UI state.
     */
    private fun runMfa(result: Any?): Any? {
        val suspended = se1.COROUTINE_SUSPENDED
        val viewModel = argC as MfaViewModel
        val wrongRecovery = MfaError.WRONG_RECOVERY
        // True only when a six-digit code was verified against the factor.
        var withCode = true
        // 0: nothing to verify, 1: code verified, 2: recovery code used, 3: challenge already finished
        val step: Int
        var outcome: Any? = null
        lateinit var target: MfaViewModel
        when (label.toInt()) {
            0 -> {
                t47.i0(result)
                val state = viewModel.state
                val client = viewModel.client
                // A state without a challenge throws IllegalStateException with status_missing.
                val challenge = (state.value as MfaUiState).challenge ?: error("status_missing")
                val input = argB as String?
                var code: String? = if (input != null) n68.y0(input).toString() else null
                // A null input becomes empty, which fails the six-digit test and is sent as a
                // recovery code.
                if (code == null) {
                    code = ""
                }
                if (challenge.recovered) {
                    step = 0
                } else {
                    val pattern = Pattern.compile("[0-9]{6}")
                    // matches needs the whole string: 123456 goes to SMS verification, while 12345
                    // or 1234567 are sent as recovery codes.
                    if (!pattern.matcher(code).matches()) {
                        argD = viewModel
                        label = 2
                        outcome = client.useRecoveryCode(code, this)
                        if (outcome === suspended) return suspended
                        target = viewModel
                        step = 2
                    } else {
                        // A six-digit code without a factor id throws IllegalStateException with
                        // factor_missing.
                        val factor = challenge.factorId ?: error("factor_missing")
                        argD = null
                        argA = viewModel
                        label = 1
                        outcome = client.verifySmsCode(factor, code, this)
                        if (outcome === suspended) return suspended
                        target = viewModel
                        step = 1
                    }
                }
            }
            1 -> {
                target = argA as MfaViewModel
                t47.i0(result)
                outcome = result
                step = 1
            }
            2 -> {
                target = argD as MfaViewModel
                t47.i0(result)
                outcome = result
                step = 2
            }
            3 -> {
                t47.i0(result)
                step = 3
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        when (step) {
            0 -> withCode = false
            // A false result ends the job without finishing the challenge or clearing the error.
            1 -> if (!target.handleResult(outcome as AuthResult, MfaError.WRONG_CHALLENGE)) return ay8.a
            2 -> {
                if (!target.handleResult(outcome as AuthResult, wrongRecovery)) return ay8.a
                withCode = false
            }
        }
        // Step 3 means finishChallenge already ran before this resume, so it is not called twice.
        if (step != 3) {
            val client = viewModel.client
            argD = null
            argA = null
            label = 3
            if (client.finishChallenge(withCode, this) === suspended) return suspended
        }
        val state = viewModel.state
        // Re-reads the value and retries until state.j returns true for the copy with error
        // cleared.
        while (true) {
            val value = state.value
            if (state.j(value, (value as MfaUiState).copy(error = null))) break
        }
        return ay8.a
    }
}
