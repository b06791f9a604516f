/*
 * Moves one dimension value toward a threshold picked by the requested state: expanded, hidden and
 * default map to their own thresholds, and anything else, null included, maps to the collapsed
 * one. settleTo animates from the previous state and settleCurrent snaps to the current state's
 * threshold; both skip work when the value already matches. settleTo records lastState in a
 * finally, so it is set even on early return or cancellation.
 */
package unnamed

class SettleController(
    var collapsedThreshold: Float,
    var expandedThreshold: Float,
    var hiddenThreshold: Float,
    var defaultThreshold: Float
) {

    val _settleValue = AnimatedValue(Dimension(collapsedThreshold), ValueConverters.dimension, null, 12)

    var lastState: UnitValue? = null

    var currentState: UnitValue? = null

    suspend fun settleTo(state: UnitValue?) {
        val targetThreshold = state.targetValue()
        currentState = state

        try {
            if (Dimension.areEqual((_settleValue.valueState.value as Dimension).value, targetThreshold)) {
                return
            }
            SettleAnimations.animate(_settleValue, targetThreshold, lastState, state)
        } finally {
            lastState = state
        }
    }

    suspend fun settleCurrent() {
        val targetThreshold = currentState.targetValue()
        if (Dimension.areEqual((_settleValue.valueState.value as Dimension).value, targetThreshold)) return
        try {
            _settleValue.snapTo(Dimension(targetThreshold))
        } finally {
            lastState = currentState
        }
    }

    private fun UnitValue?.targetValue(): Float {
        return when (this) {
            is ExpandedUnitValue -> expandedThreshold
            is HiddenUnitValue -> hiddenThreshold
            is DefaultUnitValue -> defaultThreshold
            else -> collapsedThreshold
        }
    }

}
