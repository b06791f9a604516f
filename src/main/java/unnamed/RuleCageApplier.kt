package unnamed

import kotlinx.coroutines.withContext

internal class RuleCageApplier(
  private val ruleStore: NetCageStagingChecker,
  private val lockManager: RootConfig,
  private val unlockManager: RuleDispatchers
) {

  suspend fun cageRoot(allowed: Set<Uid>) = when (
    val lock = withContext(lockManager.dispatcher) { lockManager.lockRoot() }
  ) {
    is RootSuccess -> {
      val unlock = withContext(unlockManager.dispatcher) { unlockManager.interactor.unlockRoot(allowed) }
      // Errors win over rules when both are present.
      if (unlock.errors.isNotEmpty()) {
        SingleUidResult(unlock.errorMessage())
      } else if (unlock.rules.isNotEmpty()) {
        val uids = unlock.rulesSet()
        val result = ruleStore.checkUids(uids)
        AppLogger.e("Locked root apply: %s", result)
        result
      } else {
        // With no rules, a failure to clear existing root rules yields a ForcedResult.
        if (ruleStore.checkRulesListed()) {
          SingleUidResult("nothing to cage")
        } else {
          ForcedResult("nothing to cage, but existing root rules could not be removed")
        }
      }
    }
    else -> SingleUidResult("no usable su before unlock")
  }
}
