/*
 * Turns a dial angle into a snapped hour or minute on the shared ClockDialState and writes that
 * value into dial.time. It then moves dial.rotation to the angle, either animated or at once,
 * depending on withAnimation.
 */
package unnamed

class ClockAnimationCoroutine(
    private val dial: ClockDialState,
    private val angle: Float,
    private val withAnimation: Boolean,
    private val animationSpec: DialAnimationSpec
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val time = dial.time
        val radians = angle.toDouble()
        // Snap the angle to the nearest hour or minute mark and update the selected time
        if (time.selectionMode() == 0) {
            // Worked example: angle 0 gives (0 + 1.8326) / 0.5236 = 3.5, which truncates to 3, so
            // hourAngle becomes 3 × 0.5235988 ≈ 1.5708; isAfternoon then adds 12 to the hour when
            // it holds.
            dial.hourAngle = ((radians + 1.8325957218792777) / 0.5235987901687622).toInt() % 12 % 12 * 0.5235988f
            time.setHour(
                ((dial.hourAngle + 1.8325957218792777) / 0.5235987901687622).toInt() % 12 % 12 +
                    (if (isAfternoon(dial)) 12 else 0)
            )
        } else {
            dial.minuteAngle = ((radians + 1.6231562058117728) / 0.10471975803375244).toInt() % 60 * 0.10471976f
            time.setMinute(((dial.minuteAngle + 1.6231562058117728) / 0.10471975803375244).toInt() % 60)
        }
        val shifted = angle + 1.5707964f
        // Negative sums are raised by 6.2831855 before they are used as the rotation target.
        val target = if (shifted < 0.0f) shifted + 6.2831855f else shifted
        if (withAnimation) {
            // The animated path returns the result of animateTo, while the snap path returns Unit.
            return dial.rotation.animateTo(dial.endValueFor(target), animationSpec)
        }
        dial.rotation.snapTo(target)
        return Unit
    }
}
