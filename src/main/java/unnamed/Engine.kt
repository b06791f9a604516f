package unnamed

import com.lordalin.netcage.data.db.NetCageDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** The two cage engines: a local VPN, or iptables rules through a root shell. */
enum class Mode { VPN, ROOT }

/** Why an engine is asked to release its cage. */
enum class SwitchTrigger { USER_REQUESTED, ENGINE_SWITCH }

/** What the engines hold now: the engine that holds the cage (null when none does) and the caged packages. */
data class CageState(val mode: Mode? = null, val caged: Set<String> = emptySet())

/** The result of an engine command. */
sealed interface EngineResult

/** The engine took the command; the VPN engine's tunnel may still be on its way. */
data object AcceptedResult : EngineResult

/** The engine took the command but had nothing to hold, for example nothing to cage. */
data class ConditionalResult(val reason: String) : EngineResult

/** The engine refused the command. */
data class FailedResult(val reason: String) : EngineResult

/** The command was not run: the VPN slot has not been granted. */
data object IdleResult : EngineResult

/** The root engine failed while its rules were being changed. */
data class RootFailure(val reason: String) : EngineResult

/** A cage engine, as [CageEngineSwitcher] and the engines under it offer it. */
interface Engine {
    val flow: StateFlow<CageState>

    /** True while this engine cannot run, such as the VPN engine without the user's consent. */
    fun isBlocked(): Boolean = false

    /** Applies the current effective plan. */
    suspend fun start(): EngineResult

    /** Releases the cage. */
    suspend fun stop(): EngineResult

    /** The mode a command should run under; only the switcher decides one. */
    suspend fun requestRoot(): Mode? = null

    /** Releases the cage for [trigger]. */
    suspend fun dispatch(trigger: SwitchTrigger): EngineResult

    fun currentMode(): Mode
}

/** Which engine holds the cage now. */
class ModeStore {
    val mode = MutableStateFlow<Mode?>(null)
}

/** The engines' shared state: the holder's mode and what it cages. */
class SettingsStore {
    val modeStore = ModeStore()

    val state = MutableStateFlow(CageState())

    /** Records that [mode]'s engine holds [caged] now. */
    fun publish(mode: Mode, caged: Set<String>) {
        modeStore.mode.value = mode
        state.value = CageState(mode, caged)
    }

    /** Records that [mode]'s engine let go; another engine that holds the cage keeps it. */
    fun release(mode: Mode) {
        if (modeStore.mode.value == mode) {
            modeStore.mode.value = null
            state.value = CageState()
        }
    }

    /** Waits up to [timeoutMillis] for [mode]'s engine to hold the cage. */
    suspend fun awaitMode(mode: Mode, timeoutMillis: Long): Boolean =
        withTimeoutOrNull(timeoutMillis) { modeStore.mode.first { it == mode } } != null
}

/** The clock of the cage: pauses, day passes and deadlines are read against it. */
class TimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}

/** Checks that the stored configuration is consistent before an engine command runs. */
class ConfigValidator(private val database: NetCageDatabase) {
    /** False while an interrupted config import (its journal row, id 1) waits for recovery. */
    suspend fun validate(): Boolean = database.configImportDao().get(1) == null

    /** Suspends until [validate] holds. */
    suspend fun await() {
        while (!validate()) delay(1_000L)
    }
}
