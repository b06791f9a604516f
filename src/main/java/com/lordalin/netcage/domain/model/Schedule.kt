package com.lordalin.netcage.domain.model

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import unnamed.Rule
import unnamed.TimeRule

/**
 * A cage window (a row of the `schedule` table): the app [packageName] and/or the members of the
 * profile [profileId] are caged from [startMinute] to [endMinute] of the days in [dayMask] (bit 0
 * Monday, bit 6 Sunday). An end at or before the start ends on the next day (an overnight window).
 */
data class Schedule(
    @JvmField val id: Long = 0L,
    @JvmField val profileId: Long? = null,
    @JvmField val packageName: String? = null,
    @JvmField val startMinute: Int,
    @JvmField val endMinute: Int,
    @JvmField val dayMask: Int,
    @JvmField val enabled: Boolean = true,
) : Rule, TimeRule {
    override fun getTarget(): String? = packageName

    override fun getGroupId(): Number? = profileId

    /**
     * Whether [timeMillis] lies in the window of its own date or, for an overnight window, in the one
     * that began the day before, in [zone]'s wall-clock time (MfaUiHelpers.isWithinSchedule). A
     * disabled schedule holds never.
     */
    @JvmOverloads
    fun contains(timeMillis: Long, zone: ZoneId = ZoneId.systemDefault()): Boolean {
        if (!enabled) return false
        val date = Instant.ofEpochMilli(timeMillis).atZone(zone).toLocalDate()
        val days = if (endMinute <= startMinute) listOf(date.minusDays(1L), date) else listOf(date)
        return days.any { day -> windowFor(day, zone)?.let { timeMillis in it } == true }
    }

    /**
     * The window that starts on [date], both ends inclusive, or null when [dayMask] leaves the day out
     * (MfaUiHelpers.windowForDate). Equal minutes give a whole day.
     */
    fun windowFor(date: LocalDate, zone: ZoneId): LongRange? {
        if (dayMask and (1 shl date.dayOfWeek.value - 1) == 0) return null
        val start = toEpochMillis(date.atStartOfDay().plusMinutes(startMinute.toLong()), zone, first = true)
        val endDate = if (endMinute <= startMinute) date.plusDays(1L) else date
        val end = toEpochMillis(endDate.atStartOfDay().plusMinutes(endMinute.toLong()), zone, first = false)
        return if (end > start) start..end - 1L else null
    }

    /**
     * The instants at which the window starts or ends, for [date] and the eight days after it
     * (MfaUiHelpers.scheduleBoundaries); none while disabled.
     */
    fun boundaries(date: LocalDate, zone: ZoneId): List<Long> {
        if (!enabled) return emptyList()
        return (0L..8L).flatMap { offset ->
            windowFor(date.plusDays(offset), zone)?.let { listOf(it.first, it.last + 1L) }.orEmpty()
        }
    }

    companion object {
        /** All seven days. */
        const val EVERY_DAY = 0x7f

        /**
         * A wall-clock time as an instant in [zone]: a time in a gap is the instant of the jump; in an
         * overlap a start takes the earlier instant and an end the later one (MfaUiHelpers.toEpochMillis).
         */
        fun toEpochMillis(time: LocalDateTime, zone: ZoneId, first: Boolean): Long {
            val rules = zone.rules
            val offsets = rules.getValidOffsets(time)
            return when {
                offsets.size == 1 -> time.toInstant(offsets[0]).toEpochMilli()
                offsets.isEmpty() -> rules.getTransition(time).instant.toEpochMilli()
                else -> time.toInstant(if (first) offsets.first() else offsets.last()).toEpochMilli()
            }
        }
    }
}
