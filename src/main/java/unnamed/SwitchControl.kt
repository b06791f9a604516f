package unnamed

/** How a deadline is armed: an early wake-up while it is far, or the precise path once it is near. */
sealed interface DeadlineState

/** The deadline is far: wake at [timeMillis], ahead of it, and arm it again from there. */
data class ExactDeadline(val timeMillis: Long) : DeadlineState

/** The deadline is near: time it precisely. */
data object InexactDeadline : DeadlineState

/** Which way DeadlineScheduler armed a deadline. */
enum class DeadlineOutcome { EARLY_WAKE, PRECISE, WORK_FALLBACK, INEXACT_ALARM, FAILED }

object SwitchControl {
    /** How long before a deadline the precise timer takes over. */
    const val PRECISE_WINDOW_MILLIS = 5 * 60_000L

    @JvmStatic
    fun resolveDeadline(now: Long, endAtMillis: Long): DeadlineState =
        if (endAtMillis - now > PRECISE_WINDOW_MILLIS) ExactDeadline(endAtMillis - PRECISE_WINDOW_MILLIS) else InexactDeadline
}
