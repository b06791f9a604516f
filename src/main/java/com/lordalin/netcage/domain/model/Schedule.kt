package com.lordalin.netcage.domain.model

import java.time.ZoneId
import unnamed.MfaUiHelpers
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

    /** Whether [timeMillis] lies in the window of its own date or in an overnight one from the day before (MfaUiHelpers.isWithinSchedule). */
    @JvmOverloads
    fun contains(timeMillis: Long, zone: ZoneId = ZoneId.systemDefault()): Boolean = MfaUiHelpers.isWithinSchedule(this, timeMillis, zone)

    companion object {
        /** All seven days. */
        const val EVERY_DAY = 0x7f
    }
}
