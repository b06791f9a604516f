// Stand-in: the Kotlin compiler's entries mapping of java.time.DayOfWeek (DayOfWeek.entries) under
// R8's name.
package unnamed

import java.time.DayOfWeek

object WeekOrder {
    @JvmField
    val DAYS: List<DayOfWeek> = DayOfWeek.entries
}
