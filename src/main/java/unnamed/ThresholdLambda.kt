/*
 * Schedules the threshold on a scheduler chosen by variant, with the default or configured
 * dispatcher; a null scheduler skips scheduling.
 */
package unnamed

internal class ThresholdLambda(
    private val config: ConfigSnapshot,
    private val threshold: Float,
    private val variant: Byte,
) {
    public suspend operator fun invoke() {
        // Variant 0 picks the primary scheduler; any other value picks the secondary.
        val scheduler = (if (variant == 0.toByte()) {
            config.primaryScheduler
        } else {
            config.secondaryScheduler
        }) ?: return

        val dispatcher = if (config.useDefault) {
            DispatcherSet.primary
        } else {
            config.dispatcher
        }

        scheduler.schedule(threshold, dispatcher)
    }
}
