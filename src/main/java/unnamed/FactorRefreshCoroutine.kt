/*
 * Verifies an SMS code for the current factor and, if the result is accepted, stores new recovery
 * codes in the shared state. Separately, it loads entries and applies them on the store's
 * dispatcher.
 */
package unnamed

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun refreshFactor(config: ConfigWriter, tag: String) {
  val state = config.state
  val factor = state.value.mfaState

  if (factor == null) {
    throw IllegalStateException("factor_missing")
  }

  val factorId = factor.factorId

  if (factorId == null) {
    throw IllegalStateException("factor_missing")
  }

  val client = config.mfaClient
  val result = client.verifySmsCode(factorId, tag)
  // checkResult decides success. A false result returns early, so no recovery codes are created.
  val ok = config.checkResult(result, VerifyError.WRONG_SETUP)

  if (!ok) {
    return
  }

  // Codes are created once, before update, which may rerun its lambda on contention.
  val codes = client.createRecoveryCodes()
  state.update { currentState ->
    return@update currentState.copy(recoveryCodes = codes)
  }
}

internal suspend fun applyLoadedEntries(source: EntrySource, first: String, second: String) {
  val store = source.store
  // Loading runs in the caller's context, and only the apply step switches dispatcher.
  val entries = source.loadEntries()
  withContext(store.dispatcher) {
    store.applyEntries(first, second, entries)
  }
}
