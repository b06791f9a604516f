package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.lordalin.netcage.util.AppLogger
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The outcome of asking `su` for a root shell. */
sealed class RootResult(private val reason: String) {
    fun isSuccess(): Boolean = this is RootGranted

    fun message(): String = reason
}

class RootGranted(val output: String) : RootResult(output)

class RootUnavailable(reason: String) : RootResult(reason)

data object RootMissing : RootResult("su is not available")

/** The root shell's settings: where its blocking calls run, and the check that `su` grants root. */
class RootConfig {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Runs `id` through `su` (SuspendTask case 7, which stays out of the build with that merged
     * file): granted only for exit 0 with "uid=0" in the output. Blocking.
     */
    fun detect(): RootResult = try {
        // Stderr is merged into stdout, and all output is read before waitFor.
        val process = ProcessBuilder("su", "-c", "id").redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().use { it.readText() }.trim()
        val exit = process.waitFor()
        when {
            exit != 0 -> RootUnavailable("su exited $exit")
            output.contains("uid=0") -> RootGranted(output)
            else -> RootUnavailable("su ran but not as root: $output")
        }
    } catch (e: Throwable) {
        AppLogger.warn(e, "su is not available")
        RootMissing
    }
}

/** The root cager's settings check: root must be granted. */
fun handleRoot(config: RootConfig): RootResult = config.detect()

/** The device's root shell, as the engine switch sees it. */
class RootShell(private val config: RootConfig) {
    suspend fun isAvailable(): Boolean = withContext(config.dispatcher) { config.detect() }.isSuccess()
}

/** A root batch's result: code 12 when the shell ran to its end, 8 on timeout, 4 when it could not start. */
class RuleResult(val code: Int, private val error: String?, val commands: List<String>, val results: List<CommandResult>) {
    /** The shell ran to its end and every command reported exit 0. */
    val isSuccess: Boolean
        get() = code == 12 && results.size == commands.size && results.all { it.exitCode() == 0 }

    fun message(): String = error
        ?: results.firstOrNull { it.exitCode() != 0 }?.let { "${it.command()} exited ${it.exitCode()}: ${it.stderr()}" }
        ?: if (code == 8) "the root shell timed out" else "${results.size} of ${commands.size} commands reported"

    /** The commands' standard output, in order. */
    fun output(): String = results.joinToString("\n") { it.stdout() }
}

/** Copies one output stream of the root shell into [sink], line by line, until it ends. */
class StreamReader(private val input: InputStream, private val sink: StringBuilder) : Runnable {
    override fun run() {
        runCatching { input.bufferedReader().forEachLine { sink.append(it).append('\n') } }
    }
}

/**
 * Runs [commands] as one script in a root shell: StateMachineContinuation case 15, which stays
 * out of the build with that merged file. Both streams are read on their own threads before the
 * script is written, the shell gets 15 s, and the per-command results come from the end markers.
 */
suspend fun runRootBatch(commands: List<String>, parser: CommandOutputParser): RuleResult = withContext(parser.scope) {
    // An empty batch succeeds without starting a shell.
    if (commands.isEmpty()) return@withContext RuleResult(12, null, commands, emptyList())
    val process = try {
        ProcessBuilder("su").start()
    } catch (e: Exception) {
        AppLogger.warn(e, "Root shell could not be started")
        return@withContext RuleResult(4, e.message ?: "", commands, emptyList())
    }
    val stdout = StringBuilder()
    val stderr = StringBuilder()
    val readers = listOf(
        Thread(StreamReader(process.inputStream, stdout), "netcage-su-stdout"),
        Thread(StreamReader(process.errorStream, stderr), "netcage-su-stderr"),
    )
    readers.forEach { it.isDaemon = true; it.start() }
    try {
        // A failed write is only logged; the process is still awaited and its output parsed.
        runCatching { process.outputStream.bufferedWriter().use { it.write(CommandOutputParser.buildShellScript(commands)) } }
            .exceptionOrNull()?.let { AppLogger.warn(it, "Could not write the root command batch") }
        val finished = process.waitFor(15_000L, TimeUnit.MILLISECONDS)
        if (!finished) CommandOutputParser.closeProcess(process)
        readers.forEach { runCatching { it.join(2_000L) } }
        @Suppress("UNCHECKED_CAST")
        val results = CommandOutputParser.buildCommandResults(stdout.toString(), stderr.toString(), commands) as List<CommandResult>
        RuleResult(if (finished) 12 else 8, null, commands, results)
    } finally {
        if (process.isAlive) CommandOutputParser.closeProcess(process)
    }
}

/** The caged packages sorted by uid: app uids to cage, names the system does not know, and system uids. */
class AppRuleState(val apps: Map<String, Int>, val unresolved: Set<String>, val system: Map<String, Int>) {
    /** A failed lookup is a load error. */
    val errors: Set<String> get() = unresolved

    val errorMessage: String get() = "could not resolve ${unresolved.joinToString()}"

    val uids: Set<Int> get() = apps.values.toSet()

    val appCount: Int get() = apps.size
}

/** Where the root cager's work runs, and the package lookups it needs. */
class RuleDispatchers(val context: Context) {
    val io: CoroutineDispatcher = Dispatchers.IO

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Sorts [packageNames] into app uids (10000 and up), system uids and unknown names, keeping the
     * input order: StateMachineContinuation case 13. Blocking.
     */
    fun loadAppRuleState(packageNames: Set<String>): AppRuleState {
        val packageManager = context.packageManager
        val apps = LinkedHashMap<String, Int>()
        val unresolved = LinkedHashSet<String>()
        val system = LinkedHashMap<String, Int>()
        for (name in packageNames.filter { it.isNotBlank() }) {
            val uid = runCatching {
                if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.getApplicationInfo(name, PackageManager.ApplicationInfoFlags.of(0))
                } else {
                    packageManager.getApplicationInfo(name, 0)
                }
            }.getOrNull()?.uid
            when {
                uid == null -> unresolved += name
                uid >= 10000 -> apps[name] = uid
                else -> system[name] = uid
            }
        }
        return AppRuleState(apps, unresolved, system)
    }
}
