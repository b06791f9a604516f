package unnamed

import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The single [Engine] the rest of the app sees. Under [Mode.VPN] it delegates to
 * [VpnEngine]; under [Mode.ROOT] it delegates to [RootEngine].
 *
 * Every command runs under one lock, and only while the configuration is
 * consistent. If root was the selected engine but the root run was refused, the
 * same command is run again on [VpnEngine].
 */
class CageEngineSwitcher(
    private val vpnEngine: VpnEngine,
    private val rootEngine: RootEngine,
    private val probe: EngineProbe,
    private val settings: SettingsStore,
    private val recovery: RecoveryRunner,
    private val validator: ConfigValidator,
) : Engine {

    /**
     * One lock for start, stop and dispatch. Mutex is not reentrant, so an operation that calls
     * runCommand again would suspend forever.
     */
    private val mutex = Mutex()

    override val flow: StateFlow<CageState> = settings.state

    override fun isBlocked(): Boolean =
        if (settings.modeStore.mode.value == Mode.ROOT) false else vpnEngine.isBlocked()

    override suspend fun start(): EngineResult =
        runCommand { runWithRootFallback { engine -> engine.start() } }

    override suspend fun stop(): EngineResult =
        runCommand { runWithRootFallback { engine -> engine.stop() } }

    /**
     * The stored mode, if any. Without one, root is the requested mode only when
     * it is enabled and the root shell is available; otherwise there is none.
     */
    override suspend fun requestRoot(): Mode? {
        // A stored mode wins, and the probe is skipped.
        settings.modeStore.mode.value?.let { return it }
        val result = probe.current()
        if (!result.rootEngineEnabled) return null
        return if (rootEngine.shell.isAvailable()) Mode.ROOT else null
    }

    override suspend fun dispatch(trigger: SwitchTrigger): EngineResult =
        runCommand { runWithRootFallback { engine -> engine.dispatch(trigger) } }

    suspend fun runCommand(operation: suspend () -> EngineResult): EngineResult =
        mutex.withLock {
            // Refuse to run while the configuration is inconsistent.
            if (!validator.validate()) {
                AppLogger.warn("Engine command refused: the configuration is not consistent")
                return@withLock FailedResult("configuration recovery is incomplete")
            }
            // If operation throws, the lock is released and recovery is skipped. Otherwise
            // recovery runs after every result, failed or not.
            val result = operation()
            // A failed reconciliation is logged; the command's result stands.
            runCatching { recovery.recover() }.exceptionOrNull()?.let { failure ->
                AppLogger.error(
                    failure,
                    "Could not reconcile deadlines after an engine command",
                )
            }
            result
        }

    /**
     * Runs [op] on the resolved engine; a failed or root-refused run on the root
     * engine is run again on the VPN engine.
     */
    suspend fun runWithRootFallback(op: suspend (Engine) -> EngineResult): EngineResult {
        val mode = resolveEngine()
        val result = runWithEngine(mode, op)
        if (mode.currentMode() == Mode.ROOT &&
            (result is FailedResult || result is RootFailure)
        ) {
            AppLogger.warn("Root refused (%s); falling back to the VPN", result)
            // Only one retry, and it still goes through runWithEngine, so it may send
            // ENGINE_SWITCH itself. A failed VPN run is returned as is.
            return runWithEngine(vpnEngine, op)
        }
        return result
    }

    /** The engine for [mode]; null when root is asked for but not available. */
    suspend fun engineFor(mode: Mode): Engine? = when (mode) {
        Mode.VPN -> vpnEngine
        Mode.ROOT -> if (rootEngine.checkRoot()) rootEngine else null
    }

    /**
     * Runs [op] on [engine]. When a different mode is requested, a successful run
     * switches to it: the target engine receives [SwitchTrigger.ENGINE_SWITCH].
     */
    suspend fun runWithEngine(
        engine: Engine,
        op: suspend (Engine) -> EngineResult,
    ): EngineResult {
        val requested = requestRoot()
        if (requested == null || requested == engine.currentMode()) return op(engine)
        // A blocked VPN engine keeps its place.
        if (engine.currentMode() == Mode.VPN && engine.isBlocked()) {
            AppLogger.info("Staying on %s: the VPN slot has not been granted", requested)
            // The operation is not run at all here, so the caller gets IdleResult instead of the
            // engine's result.
            return IdleResult
        }
        val result = op(engine)
        when {
            result is AcceptedResult -> Unit
            result is ConditionalResult -> Unit
            else -> {
                AppLogger.warn("Staying on %s: %s refused (%s)", requested, engine.currentMode(), result)
                return result
            }
        }
        if (engine.currentMode() == Mode.VPN && result is AcceptedResult) {
            // Wait, bounded, for the VPN tunnel before switching.
            val connected = settings.awaitMode(Mode.VPN, 8_000L)
            if (!connected) {
                AppLogger.warn(
                    "Staying on %s: the VPN tunnel did not establish in time",
                    requested,
                )
                return FailedResult("the VPN tunnel did not establish")
            }
        }
        // The switch target follows the requested mode, not the engine that just ran.
        val target: Engine = if (requested == Mode.ROOT) rootEngine else vpnEngine
        target.dispatch(SwitchTrigger.ENGINE_SWITCH)
        AppLogger.info("Cage engine switched %s -> %s", requested, engine.currentMode())
        return result
    }

    /**
     * Without a stored mode, VPN is reported.
     */
    override fun currentMode(): Mode = settings.modeStore.mode.value ?: Mode.VPN

    suspend fun resolveEngine(): Engine {
        val probeResult = probe.current()
        // With root not available, the root shell is never checked.
        if (!probeResult.rootEngineEnabled) {
            return vpnEngine
        }
        val root = engineFor(Mode.ROOT)
        if (root == null) {
            AppLogger.warn("Root is enabled but unavailable; falling back to the VPN")
            return vpnEngine
        }
        return root
    }
}
