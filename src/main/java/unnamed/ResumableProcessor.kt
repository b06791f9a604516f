package unnamed

import kotlinx.coroutines.CoroutineScope

class ResumableProcessor(
    val target: EventStream,
    val handler: EventHandler,
    val variant: Byte,
) {
    suspend fun run(receiver: CoroutineScope) {
        // Variant 0 uses the helper; any other variant needs target to be a SharedEventStream, or
        // the cast throws.
        when (variant.toInt()) {
            0 -> {
                // Collects the stream through the shared helper
                ExceptionFactory.collectEvents(target, EventCollectBlock(receiver, handler, null))
            }
            else -> {
                // Subscribes directly on the shared stream
                (target as SharedEventStream).subscribe(EventSubscribeBlock(receiver, handler, null))
            }
        }
    }
}
