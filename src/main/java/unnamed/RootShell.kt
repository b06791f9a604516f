package unnamed

import android.content.Context
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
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

    /** Runs `id` through `su` (SuspendTask case 7): granted only for exit 0 with "uid=0" in the output. */
    @Suppress("UNCHECKED_CAST")
    suspend fun detect(): RootResult = withContext(dispatcher, SuspendTask(this, null, 7) as suspend CoroutineScope.() -> RootResult)
}

/** The root cager's settings check: root must be granted. */
suspend fun handleRoot(config: RootConfig): RootResult = config.detect()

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
class StreamReader(@Suppress("unused") private val parser: CommandOutputParser, private val input: InputStream, private val sink: StringBuilder) : Runnable {
    override fun run() {
        runCatching { input.bufferedReader().forEachLine { sink.append(it).append('\n') } }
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
class RuleDispatchers(@JvmField val context: Context) {
    val io: CoroutineDispatcher = Dispatchers.IO

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Sorts [packageNames] into app uids (10000 and up), system uids and unknown names, in input order (StateMachineContinuation case 13). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadAppRuleState(packageNames: Set<String>): AppRuleState =
        withContext(io, StateMachineContinuation(this, packageNames, null, 13) as suspend CoroutineScope.() -> AppRuleState)
}
