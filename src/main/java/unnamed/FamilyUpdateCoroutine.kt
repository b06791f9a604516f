package unnamed

import kotlinx.coroutines.flow.update

internal class FamilyUpdateCoroutine(
  private val owner: FamilyStore,
  private val key: String,
  private val mode: Byte,
) {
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
