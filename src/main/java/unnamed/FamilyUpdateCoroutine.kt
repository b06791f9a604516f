package unnamed

import kotlinx.coroutines.flow.update

internal class FamilyUpdateCoroutine(
  private val owner: FamilyStore,
  private val key: String,
  private val mode: Byte,
) : (Any?) -> Any? {
  /** In compiled form, as DispatchLambda4 cases 3 to 5 build it (its continuation left out). */
  constructor(owner: FamilyStore, key: String, @Suppress("UNUSED_PARAMETER") continuation: Any?, mode: Byte) : this(owner, key, mode)

  /** Runs on the caller's continuation, as a compiled suspend lambda does. */
  override fun invoke(continuation: Any?): Any? = callSuspend(continuation as kotlin.coroutines.Continuation<*>) { run() }

  suspend fun run(): Any {
    // Mode 0 maps failure to a result; other modes rethrow it, and any mode but 0 or 1 syncs.
    return when (mode.toInt()) {
      0 -> {
        val result = owner.stage.fetchOffer(key)

        result.fold(
          onSuccess = { offer ->
            owner.state.update { old -> old.copy(familyOffer = offer) }
            owner.onChanged()
            FamilyResult.FAMILY_CHANGED
          },
          onFailure = { FamilyResult.FAMILY_FAILED },
        )
      }
      1 -> {
        owner.stage.reload(key).getOrThrow()
        Unit
      }
      else -> {
        owner.stage.sync(key).getOrThrow()
        Unit
      }
    }
  }
}
