/*
 * Passes each value through one of eleven fixed transformations picked by stateKey, then emits the
 * result to delegate. Every branch casts the value to the type it expects, so a key paired with
 * input of another type throws ClassCastException before anything is emitted. Branch 1 emits
 * nothing for false, and any key outside 0 to 10 falls through to the branch that emits ready.
 */
package unnamed

/**
 * Collector that transforms each incoming value according to [stateKey]
 * and emits the result to [delegate].
 */
@Suppress("UNCHECKED_CAST")
class StateMachineEmitter(
    val delegate: FlowCollector2,
    val stateKey: Byte,
) : FlowCollector2 {

    /**
     * Fixes stateKey at 10, so every value goes through ProbeFactory.fromPreferences.
     */
    constructor(delegate: FlowCollector2, probes: ProbeFactory) : this(delegate, 10)

    override suspend fun emit(value: Any?) {
        when (stateKey.toInt()) {
            0 -> delegate.emit((value as ElementBatch).elements.filterIsInstance<MatchedElement>())
            1 -> if (value as Boolean) delegate.emit(value)
            2 -> delegate.emit((value as StatusValue) is MatchingStatus)
            // Emits true only when count is under 5, so a count of 4 gives true and a count of 5
            // gives false.
            3 -> delegate.emit((value as ProbeResult).count < 5)
            4 -> delegate.emit((value as List<StoredItem>).map { it.toItem() })
            5 -> {
                val it = (value as PreferenceSnapshot).asMap()
                delegate.emit(
                    it.entries.mapNotNull { entry ->
                        val key = entry.key as PreferenceKey
                        // Entries whose value is not an Int are dropped, and toMap keeps the last
                        // entry when two keys share a name.
                        val number = entry.value as? Int
                        if (number != null) Pair(key.name, number) else null
                    }.toMap()
                )
            }

            // A CacheOrigin rethrows its cause into the emitting coroutine, and the evidence
            // variants end in IllegalStateException.
            6 ->
                when (val result = value as Source2) {
                    is CacheOrigin -> throw result.cause
                    is ReadyResponse -> delegate.emit(result.value)

                    is CacheEvidence1,
                    is CacheEvidence2,
                    is CacheEvidence3,
                        -> error(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                }

            7 ->
                delegate.emit(
                    ProbeSnapshot((value as ProbeResult), true),
                )

            8 -> delegate.emit((value as ProbeResult).enabled)
            9 -> delegate.emit((value as List<StoredEntry>).map { it.toEntry() })
            10 -> delegate.emit(ProbeFactory.fromPreferences(value as PreferenceSnapshot))
            else -> delegate.emit((value as ProbeResult).ready)
        }
    }
}
