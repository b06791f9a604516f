package unnamed

import com.lordalin.netcage.util.AppLogger as Log2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * A [CageStrategy] that cages and releases the whole watched set at once through
 * root rules.
 *
 * Serialized by [mutex]: every public mutation takes the lock, so cage and release
 * never interleave.
 */
internal class RootCager(
    private val runner: NetCageStagingChecker,
    private val settings: RootConfig,
    private val dispatchers: RuleDispatchers,
    private val ruleRepository: RuleSource,
    /** Shared event sink; its state flow is exposed as [statusFlow]. */
    private val eventLog: EventLogger,
) : CageStrategy<RootOutcome> {

    /**
     * Mutex is not reentrant, so code that runs under the lock must never call cage, cageRetry,
     * release or removeRoot again, or it suspends forever.
     */
    private val mutex = Mutex()

    private val statusLog = MutableStateFlow(RootStatus.INITIAL)

    /** Latest status reported by this cager. */
    val status: StateFlow<RootStatus> = statusLog.asStateFlow()

    override val isPersistent: Boolean
        get() = false

    override val strategyKind: RootKind
        get() = RootKind.ROOT

    /** Reports [RootKind.ROOT] only while the runner still has root rules in place. */
    override suspend fun kind(): RootKind? = if (runner.hasUnresolvedRules()) RootKind.ROOT else null

    override val statusFlow = eventLog.events

    /**
     * A retry takes the same full path, starting again from the settings check.
     */
    override suspend fun cage(): RootOutcome = mutex.withLock { cageRoot() }

    override suspend fun cageRetry(): RootOutcome = mutex.withLock { cageRoot() }

    override suspend fun release(trigger: SwitchTrigger): RootOutcome = mutex.withLock {
        if (runner.checkRulesListed()) {
            statusLog.value = RootStatus("root rules removed", true, false)
            eventLog.log(RootRemovedEvent, null)
            CagedOutcome(trigger)
        } else {
            // The rules are still attached; report an engine failure that asks for a release.
            engineFailure("root rules could not be removed", release = true)
        }
    }

    /**
     * Cages the whole watched set: runs the settings check, fetches the excluded set,
     * loads the app rule state and applies it. Returns one of these outcomes:
     *
     * - settings check fails → [RootFailedOutcome]
     * - excluded set unavailable, or nothing to cage → lift any existing rules and
     *   return [RootOutcome.NothingToCageOutcome], or an engine failure if that fails
     * - rules applied → [RootOutcome.AppliedOutcome]
     * - runner refuses → [engineFailure]
     */
    private suspend fun cageRoot(): RootOutcome {
        // Settings check; on failure report it and stop before touching any rules.
        val intentCoverage = withContext(settings.dispatcher) { handleRoot(settings) }
        if (!intentCoverage.isSuccess()) {
            statusLog.value = RootStatus(intentCoverage.message(), false, false)
            eventLog.log(RootFailureEvent(intentCoverage.message()), null)
            return RootFailedOutcome(intentCoverage.message())
        }

        // Without the excluded set, lift any existing rules instead of caging.
        val excluded = ruleRepository.load(ExclusionQuery())
        // A failed exclusion fetch lifts the existing rules instead of keeping the previous cage.
        if (!excluded.isOk()) {
            return cageNothing()
        }

        // Loading runs on the IO dispatcher while the lock is still held, so a concurrent release
        // waits until it finishes.
        val cageState = withContext(dispatchers.io) {
            dispatchers.loadAppRuleState(excluded.ids)
        }

        return applyRuleState(cageState)
    }

    /** Removes the root rules under the lock and publishes the result as status. */
    suspend fun removeRoot(): Boolean = mutex.withLock {
        // The two status flags are always opposite: success sets the second one and failure sets
        // the third.
        runner.checkRulesListed().also { removed ->
            statusLog.value = RootStatus(
                if (removed) "root rules removed" else "root rules could not be removed",
                removed,
                !removed,
            )
        }
    }

    private fun engineFailure(problem: String, release: Boolean): RootOutcome.EngineFailureOutcome {
        Log2.i("Root engine failure: %s", problem)
        // The third status field is true only for failures passed release = true, meaning rules
        // may still be attached.
        statusLog.value = RootStatus(problem, false, release)
        eventLog.log(RootFailureEvent(problem), null)
        return RootOutcome.EngineFailureOutcome(problem)
    }

    /** Runs the settings check and reports whether it passed. */
    suspend fun checkRoot(): Boolean =
        withContext(settings.dispatcher) { handleRoot(settings) }.isSuccess()

    /**
     * Nothing to cage: remove the rules this cager owns and report success. A removal
     * failure is reported as an engine failure.
     */
    private suspend fun cageNothing(): RootOutcome {
        val removed = runner.checkRulesListed()
        if (removed) {
            statusLog.value = RootStatus("nothing to cage; root rules removed", true, false)
            eventLog.log(NothingToCageEvent, null)
            return RootOutcome.NothingToCageOutcome
        }
        return engineFailure("nothing to cage, but the existing root rules could not be removed", release = true)
    }

    /** Applies a loaded [AppRuleState] payload and returns the resulting [RootOutcome]. */
    private suspend fun applyRuleState(
        appState: AppRuleState,
    ): RootOutcome = when {
        // Load errors are checked before the empty-app case, so a failed load never lifts the
        // existing rules and does not set the release flag.
        appState.errors.isNotEmpty() -> engineFailure(appState.errorMessage, release = false)
        // An empty app set is treated like a missing excluded set: the existing rules are lifted
        // rather than left in place.
        appState.apps.isEmpty() -> cageNothing()
        else ->
            when (val rulesResult = runner.checkUids(appState.uids)) {
                is MultipleUidResult -> {
                    statusLog.value = RootStatus(
                        "caged ${appState.appCount} app(s) across ${rulesResult.uidCount} UID(s)",
                        true,
                        false,
                    )
                    // Only the applied event is logged with RootKind.ROOT; every other event
                    // passes null.
                    eventLog.log(RootAppliedEvent(appState.appCount), RootKind.ROOT)
                    Log2.e("Root applied: %s", "caged ${appState.appCount} app(s) across ${rulesResult.uidCount} UID(s)")
                    // The outcome carries the caged app keys, not the UIDs that were passed to the
                    // runner.
                    RootOutcome.AppliedOutcome(appState.apps.keys)
                }
                is SingleUidResult -> engineFailure(rulesResult.message, release = false)
                is ForcedResult -> engineFailure(rulesResult.message, release = true)
            }
    }
}
