/*
 * Reads the delay and feedback from the recorder through NodeLocals, so it must run while those
 * locals resolve. Modes 0 and 1 may perform feedback; mode 0 then finishes the first slot and mode
 * 1 the second. Any other mode only waits and fires onDelayed.
 */
package unnamed

// Waits for the configured delay, notifies the recorder and, depending on the mode,
// clears the matching pending job.
internal class RecorderStopContinuation(
    private val recorder: Recorder,
    private val mode: Byte
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val p = (NodeLocals.currentValue(recorder, LocalKeys.timing) as TimingConfig).delayMillis()
        Delays.pause(p)
        recorder.onDelayed?.invoke()
        if ((mode == 0.toByte() || mode == 1.toByte()) && recorder.feedbackEnabled) {
            (NodeLocals.currentValue(recorder, LocalKeys.feedback) as PlatformFeedback).perform(0)
        }
        if (mode != 0.toByte()) {
            if (mode == 1.toByte()) {
                // Marking done and nulling job and target together leaves the slot empty for a
                // later job.
                recorder.secondDone = true
                recorder.secondJob?.cancel(null)
                recorder.secondJob = null
                recorder.secondTarget = null
            }
        } else {
            recorder.firstDone = true
            recorder.firstJob?.cancel(null)
            recorder.firstJob = null
            recorder.firstTarget = null
        }
    }
}
