/*
 * Detects root on the lock manager's dispatcher. Only when root is granted does it load app rule
 * state for the allowed set on a second dispatcher, then map errors, matched apps or no apps to a
 * result.
 */
package unnamed

import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.withContext

internal class RuleCageApplier(
  private val ruleStore: NetCageStagingChecker,
  private val lockManager: RootConfig,
  private val unlockManager: RuleDispatchers
) {

  suspend fun cageRoot(allowed: Set<String>) = when (
    val lock = withContext(lockManager.dispatcher) { lockManager.detect() }
  ) {
    is RootGranted -> {
      val unlock = withContext(unlockManager.dispatcher) { unlockManager.loadAppRuleState(allowed) }
      if (unlock.errors.isNotEmpty()) {
        SingleUidResult(unlock.errorMessage)
      } else if (unlock.apps.isNotEmpty()) {
        val uids = unlock.uids
        val result = ruleStore.checkUids(uids)
        AppLogger.e("Locked root apply: %s", result)
        result
      } else {
        // With no apps to cage, the result depends on checkRulesListed: true gives a plain
        // SingleUidResult and false gives a ForcedResult.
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
