package unnamed

import com.lordalin.netcage.data.backup.NetCageBackup

/*
 * The app's suspend functions in the form the decompiled state machines (CageSuspendLambda, ImportExportJob) call
 * them: their continuation passed last, answering the value or the suspension marker (callWith).
 */

@Suppress("UNCHECKED_CAST")
fun SettingsRepository.update(transform: Any?, continuation: Continuation): Any? =
    callWith(continuation) { update(transform as (AppSettings) -> AppSettings) }

fun SyncStartCoroutine.refresh(continuation: Continuation): Any? = callWith(continuation) { refresh() }

/** The sync start as [SyncStartCoroutine.delegate] runs it. */
fun SyncStartCoroutine.run(continuation: Continuation): Any? = refresh(continuation)

fun DefaultConfigReloader.reload(continuation: Continuation): Any? = callWith(continuation) { reload() }

fun BackupManager.importBackup(json: String, continuation: Continuation): Any? = callWith(continuation) { importBackup(json) }

fun IconStore.hasIcon(packageName: String, @Suppress("UNUSED_PARAMETER") continuation: Continuation): Any? = hasIcon(packageName)

fun EntryRecorder.process(payload: NetCageBackup?, continuation: Continuation): Any? = callWith(continuation) { process(payload!!) }

fun ModeSwitcher.openRootShell(mode: TargetMode?, continuation: Continuation): Any? = callWith(continuation) { openRootShell(mode) }

fun ModeSwitcher.runInShell(shell: RootShell, command: ShellCommand, continuation: Continuation): Any? =
    callWith(continuation) { runInShell(shell, command) }

fun SwitchPerformer.perform(request: SwitchRequest?, continuation: Continuation): Any? = callWith(continuation) { perform(request) }

/** Runs a decompiled suspend lambda of arity 1 (a frame of CageSuspendLambda or ImportExportJob) to its outcome. */
@Suppress("UNCHECKED_CAST")
suspend fun runBody(body: (Any?) -> Any?): Any? = (body as suspend () -> Any?).invoke()
