/*
 * Runs one of eight coroutine bodies chosen by switchId: 0 to 6 plus a default. They share a label
 * for the resume point, a mutable context slot and a fixed payload. Ids 3 and 5 use the
 * payload-only constructor, and create mirrors that choice when copying for a new completion.
 * invoke runs that copy's invokeSuspend, which resumes the chosen body at the step matching label
 * and returns the marker whenever a called function suspends. Bodies 3 and 5 also park an
 * intermediate value in context across a suspension.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import unnamed.SuspendFrame as SuspendLambda
import android.net.Uri
import com.lordalin.netcage.R
import com.lordalin.netcage.data.db.NetCageDatabase

/** Suspend lambda collapsing eight distinct coroutine bodies onto one class; [switchId] picks the body. */
class CageSuspendLambda : SuspendLambda, (Any?) -> Any? {

    /**
     * Each body uses its own label range and rejects any other value through fb2.n, returning
     * null.
     */
    @JvmField
    var label: Byte = 0

    @JvmField
    val switchId: Byte

    /**
     * Usually the enclosing view model. Bodies 3 and 5 instead store a failure or an export result
     * here before suspending, so resuming at label 2 can restore it.
     */
    @JvmField
    var context: Any? = null

    /**
     * The payload depends on the body: a String for 0, an AppListEntry for 1, a package Set for 2,
     * a Session2 for 3, a String for 4, a SettingsViewModel2 for 5, a Uri for 6, and a transform
     * function for the default.
     */
    @JvmField
    val payload: Any?

    constructor(context: Any?, payload: Any?, completion: Continuation?, switchId: Byte) : super(1, completion) {
        this.switchId = switchId
        this.context = context
        this.payload = payload
    }

    constructor(payload: Any?, completion: Continuation?, switchId: Byte) : super(1, completion) {
        this.switchId = switchId
        this.payload = payload
    }

    /**
     * Ids 3 and 5 start without a context, so their copies leave it null.
     */
    override fun create(completion: Continuation?): Continuation {
        return when (switchId.toInt()) {
            3, 5 -> CageSuspendLambda(payload, completion, switchId)
            else -> CageSuspendLambda(context, payload, completion, switchId)
        }
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation?) as CageSuspendLambda).invokeSuspend(ay8.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val unit = ay8.a
        val marker = se1.COROUTINE_SUSPENDED
        // Holds the result of the most recent step, whether that step returned directly or arrived
        // through a resume.
        var value = result
        val state = label.toInt()
        when (switchId.toInt()) {
            // Updates settings with a WorkSpecQuery built from the payload (label 1), then runs
            // the sync trigger's delegate (label 2); resuming at 2 ends the body.
            0 -> {
                val enclosing = context as PreferencesViewModel
                when (state) {
                    0 -> {
                        t47.i0(value)
                        val store = enclosing.settingsStore as SettingsRepositoryImpl
                        val query = WorkSpecQuery(payload as String, 0.toByte())
                        label = 1
                        if (store.update(query, this) === marker) {
                            return marker
                        }
                    }
                    1 -> t47.i0(value)
                    2 -> {
                        t47.i0(value)
                        return unit
                    }
                    else -> {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val trigger = enclosing.syncTrigger as SyncStartCoroutine
                label = 2
                val started = trigger.delegate.run(this)
                return if (started === marker) marker else unit
            }

            // Removes an app icon. If hasIcon is false, the record is cleared at once. If it is
            // true, StorageTask 9 runs first, and only a true result lets the clearing proceed.
            1 -> {
                val entry = payload as AppListEntry
                val viewModel = context as AppListViewModel
                // Set once the icon record may be dropped from the repository
                var canDelete = false
                when (state) {
                    0 -> {
                        t47.i0(value)
                        val repository = viewModel.iconRepository
                        val packageName = (entry as AppListEntry).packageName
                        label = 1
                        value = repository.hasIcon(packageName, this)
                        if (value === marker) {
                            return marker
                        }
                    }
                    1, 2 -> t47.i0(value)
                    3 -> {
                        t47.i0(value)
                        return unit
                    }
                    else -> {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // When resuming at label 2, value already holds the StorageTask result. On the
                // other paths, value holds the hasIcon result.
                var removalChecked = state == 2
                if (!removalChecked) {
                    if (!(value as Boolean)) {
                        canDelete = true
                    } else {
                        val storage = viewModel.iconStorage
                        val packageName = (entry as AppListEntry).packageName
                        label = 2
                        value = s3a.d0(storage.dispatcher, StorageTask(storage, packageName, null, 9.toByte()), this)
                        if (value === marker) {
                            return marker
                        }
                        removalChecked = true
                    }
                }
                // Example: hasIcon true and StorageTask false gives a false canDelete, so the
                // failure snackbar is shown and the repository is left untouched.
                if (removalChecked && value as Boolean) {
                    canDelete = true
                }
                if (!canDelete) {
                    viewModel.showMessage(SnackbarMessage(R.string.snackbar_icon_remove_failed))
                    return unit
                }
                val repository = viewModel.iconRepository
                val packageName = (entry as AppListEntry).packageName
                label = 3
                // RepositoryTask 22 runs on the repository's dispatcher; resuming at label 3 ends
                // the body.
                val cleared = s3a.d0(repository.dispatcher, RepositoryTask(repository, packageName, null, 22.toByte()), this)
                return if (cleared === marker) marker else unit
            }

            // Deletes the packages from caged_app, then profile_app_cross_ref, then schedule, each
            // through its own d4a.O call. Labels 1, 2 and 3 mark the resume after each delete, so
            // a resume never repeats an earlier delete.
            2 -> {
                val packages = payload as Set<*>
                val database: NetCageDatabase = (context as ManagedAppsViewModel).database
                when (state) {
                    0 -> {
                        t47.i0(value)
                        val dao = database.cagedAppDao()
                        val collection: Collection<*> = packages
                        label = 1
                        val builder = StringBuilder()
                        builder.append("DELETE FROM caged_app WHERE packageName IN (")
                        // f68.b receives the set's size. The same collection goes into
                        // DeletePackagesQuery with tag 0, 1 or 2 to match the table.
                        f68.b(collection.size, builder)
                        val sql = builder.append(")").toString()
                        if (d4a.O(this, dao.database, false, true, DeletePackagesQuery(sql, collection, 0.toByte())) === marker) {
                            return marker
                        }
                    }
                    1, 2 -> t47.i0(value)
                    3 -> {
                        t47.i0(value)
                        return unit
                    }
                    else -> {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Resuming at label 1 falls into the second delete; resuming at label 2 skips to
                // the third.
                if (state != 2) {
                    val dao = database.profileDao()
                    val collection: Collection<*> = packages
                    label = 2
                    val builder = StringBuilder()
                    builder.append("DELETE FROM profile_app_cross_ref WHERE packageName IN (")
                    f68.b(collection.size, builder)
                    val sql = builder.append(")").toString()
                    if (d4a.O(this, dao.database, false, true, DeletePackagesQuery(sql, collection, 1.toByte())) === marker) {
                        return marker
                    }
                }
                val dao = database.scheduleDao()
                val collection: Collection<*> = packages
                label = 3
                val builder = StringBuilder()
                builder.append("DELETE FROM schedule WHERE packageName IN (")
                f68.b(collection.size, builder)
                val sql = builder.append(")").toString()
                val deleted = d4a.O(this, dao.database, false, true, DeletePackagesQuery(sql, collection, 2.toByte()))
                return if (deleted === marker) marker else unit
            }

            // Starts the session and wraps the result in RequestField. A Throwable from start is
            // caught both when thrown directly and when it surfaces on resume at label 1.
            3 -> {
                val subject = payload as Session2
                var outcome: SessionOutcome? = null
                var failure: Throwable? = null
                when (state) {
                    0 -> {
                        t47.i0(value)
                        try {
                            label = 1
                            value = subject.start(true, this)
                            if (value === marker) {
                                return marker
                            }
                            outcome = value as SessionOutcome?
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        t47.i0(value)
                        outcome = value as SessionOutcome?
                    } catch (e: Throwable) {
                        failure = e
                    }
                    2 -> {
                        failure = context as Throwable
                        t47.i0(value)
                    }
                    else -> {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (failure != null) {
                    if (state != 2) {
                        val counter = subject.attemptCounter()
                        // Keeping the failure in context lets the label-2 resume rebuild it. The
                        // count then arrives in value.
                        context = failure
                        label = 2
                        val count: Any? = counter.count()
                        if (count === marker) {
                            return marker
                        }
                        value = count
                    }
                    // For example, a failure with a count of 3 becomes SessionFailed(failure, 3).
                    // Without a failure, the outcome from start, possibly null, is wrapped as is.
                    outcome = SessionFailed(failure, (value as Number).toInt())
                }
                return RequestField(outcome, true)
            }

            // Runs RepositoryTask 15 with kp7.M of the payload (label 1), then the sync refresh
            // (label 2). reload is then called whether the refresh returned directly or resumed.
            4 -> {
                val viewModel = context as AppDetailViewModel
                when (state) {
                    0 -> {
                        t47.i0(value)
                        val source = viewModel.cagedApps
                        val packages = kp7.M(payload as String)
                        label = 1
                        val repository = source as CagedAppsRepository
                        if (s3a.d0(repository.dispatcher, RepositoryTask(packages, repository, null, 15.toByte()), this) === marker) {
                            return marker
                        }
                    }
                    1 -> t47.i0(value)
                    2 -> {
                        t47.i0(value)
                        viewModel.reload()
                        return unit
                    }
                    else -> {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val trigger = viewModel.syncTrigger as SyncStartCoroutine
                label = 2
                if (trigger.refresh(this) !== marker) {
                    viewModel.reload()
                    return unit
                }
                return marker
            }

            // Exports a backup through ExportBackupTask on the backup dispatcher. Any Throwable is
            // wrapped as x27 rather than rethrown.
            5 -> {
                val viewModel = payload as SettingsViewModel2
                var exported: Any?
                when (state) {
                    0 -> {
                        t47.i0(value)
                        exported = try {
                            val backup = viewModel.backupManager
                            // context is cleared so that a stale value cannot be read back after
                            // this step.
                            context = null
                            label = 1
                            value = s3a.d0(backup.dispatcher, ExportBackupTask(backup, null), this)
                            if (value === marker) {
                                return marker
                            }
                            value as String?
                        } catch (e: Throwable) {
                            x27(e)
                        }
                    }
                    1 -> exported = try {
                        t47.i0(value)
                        value as String?
                    } catch (e: Throwable) {
                        x27(e)
                    }
                    2 -> {
                        exported = context
                        t47.i0(value)
                    }
                    3 -> {
                        t47.i0(value)
                        return unit
                    }
                    else -> {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // An ExportReadyEvent is sent only for a non-x27 result, and only once, because
                // resuming at label 2 skips it.
                if (state != 2 && exported !is x27) {
                    val json = exported as String?
                    val events = viewModel.events
                    val event = ExportReadyEvent(json)
                    context = exported
                    label = 2
                    if (events.send(this, event) === marker) {
                        return marker
                    }
                }
                // If y27.a yields null for the result, the body ends. Otherwise the error is
                // logged through sm8.a.d and a failure snackbar is sent (label 3).
                val error = y27.a(exported) ?: return unit
                sm8.a.d(error, "Export failed")
                val events = viewModel.events
                val event = SnackbarEvent(R.string.snackbar_export_failed, null)
                context = exported
                label = 3
                return if (events.send(this, event) !== marker) unit else marker
            }

            // Imports a backup. Label 1 follows the read, 2 the unreadable snackbar, 3
            // importBackup, 4 the config reload, 5 the sync refresh, 6 the done snackbar, 7 the
            // failed snackbar and 8 the incomplete snackbar. Labels 2, 6, 7 and 8 end the body.
            6 -> {
                val viewModel = context as SettingsViewModel2
                val events = viewModel.events
                when (state) {
                    0 -> {
                        t47.i0(value)
                        val reader = viewModel.fileReader
                        val uri = payload as Uri
                        label = 1
                        value = s3a.d0(reader.dispatcher, ReadUriTask(reader, uri, null, 1.toByte()), this)
                        if (value === marker) {
                            return marker
                        }
                    }
                    1, 4, 5 -> t47.i0(value)
                    2, 6, 7, 8 -> {
                        t47.i0(value)
                        return unit
                    }
                    3 -> {
                        // a failed import resumes here and is caught below
                    }
                    else -> {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Only labels below 4 still have the read or import step pending. For example, a
                // resume at 4 skips straight to the refresh and then the done snackbar.
                if (state < 4) {
                    var imported: Any?
                    if (state == 3) {
                        imported = try {
                            t47.i0(value)
                            value as ImportResult?
                        } catch (e: Throwable) {
                            x27(e)
                        }
                    } else {
                        // A null read result stops the import with the unreadable snackbar.
                        val json = value as String?
                        if (json == null) {
                            val event = SnackbarEvent(R.string.snackbar_import_unreadable, null)
                            label = 2
                            return if (events.send(this, event) === marker) marker else unit
                        }
                        imported = try {
                            val backup = viewModel.backupManager
                            label = 3
                            value = backup.importBackup(json, this)
                            if (value === marker) {
                                return marker
                            }
                            value as ImportResult?
                        } catch (e: Throwable) {
                            x27(e)
                        }
                    }
                    // A Throwable caught during import becomes ImportIncomplete with its message,
                    // or an empty string when the message is null. It is therefore reported as
                    // incomplete, not failed.
                    val error = y27.a(imported)
                    if (error != null) {
                        sm8.a.d(error, "Import failed")
                        imported = ImportIncomplete(error.message ?: "")
                    }
                    val outcome = imported as ImportResult?
                    if (!sw3.P(outcome, ImportSucceeded.INSTANCE)) {
                        if (outcome is ImportFailed) {
                            val event = SnackbarEvent(R.string.snackbar_import_failed, null)
                            label = 7
                            return if (events.send(this, event) === marker) marker else unit
                        }
                        if (outcome is ImportIncomplete) {
                            val event = SnackbarEvent(R.string.snackbar_import_incomplete, null)
                            label = 8
                            return if (events.send(this, event) === marker) marker else unit
                        }
                        bt2.c()
                        return null
                    }
                    // Success continues with the config reload, then the sync refresh, then the
                    // done snackbar.
                    val reloader = viewModel.configReloader as DefaultConfigReloader
                    label = 4
                    if (reloader.reload(this) === marker) {
                        return marker
                    }
                }
                if (state < 5) {
                    val trigger = viewModel.syncTrigger as SyncStartCoroutine
                    label = 5
                    if (trigger.refresh(this) === marker) {
                        return marker
                    }
                }
                val event = SnackbarEvent(R.string.snackbar_import_done, null)
                label = 6
                return if (events.send(this, event) !== marker) unit else marker
            }

            else -> {
                // Applies the payload transform through the settings repository (label 1), then
                // reloads the config (label 2), then refreshes the sync (label 3). Each resume
                // continues from the step after its label.
                val viewModel = context as SettingsViewModel2
                when (state) {
                    0 -> {
                        t47.i0(value)
                        val repository = viewModel.settingsRepository as SettingsRepositoryImpl
                        val transform = payload as (Any?) -> Any?
                        label = 1
                        if (repository.update(transform, this) === marker) {
                            return marker
                        }
                    }
                    1, 2 -> t47.i0(value)
                    3 -> {
                        t47.i0(value)
                        return unit
                    }
                    else -> {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Resuming at label 2 skips the reload, because it has already finished.
                if (state != 2) {
                    val reloader = viewModel.configReloader as DefaultConfigReloader
                    label = 2
                    if (reloader.reload(this) === marker) {
                        return marker
                    }
                }
                val trigger = viewModel.syncTrigger as SyncStartCoroutine
                label = 3
                return if (trigger.refresh(this) !== marker) unit else marker
            }
        }
    }
}
