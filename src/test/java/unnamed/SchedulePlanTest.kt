/*
 * Checks the plan's time rules as pure functions at fixed local times, with no Android rig.
 * Schedule.contains decides a window's hours, and PlanRows.resolve decides which packages are
 * caged and why. PlatformTypefaceHelper.nextTime gives the next deadline. at turns a local
 * date-time in one fixed zone into epoch millis, so every expectation is written in wall-clock
 * time.
 */
package unnamed

import com.lordalin.netcage.domain.model.Schedule
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The plan's schedule rules (resolvePlan, isWithinSchedule, scheduleBoundaries) at fixed times. */
class SchedulePlanTest {
    /**
     * A fixed zone keeps the results the same whatever the machine's default zone is.
     */
    private val zone = ZoneId.of("Europe/Berlin")

    /**
     * Parses an ISO local date-time and reads it in zone; for example, "…T12:00" becomes the
     * instant of noon in that zone, in millis.
     */
    private fun at(text: String): Long = LocalDateTime.parse(text).atZone(zone).toInstant().toEpochMilli()

    /** The first commit's resolver (LogMessage.resolvePlan), as the app's own package makes it. */
    private val resolver = LogMessage("com.lordalin.netcage", 1, true)

    /**
     * Resolves the rows with the master switch on and returns only the caged ids; transport
     * defaults to OTHER and the zone to the test's own.
     */
    private fun PlanRows.cagedAt(now: Long, transport: TransportMode = TransportMode.OTHER, zone: ZoneId = this@SchedulePlanTest.zone) =
        resolve(resolver, AppSettings(enabled = true), now, transport, zone).ids

    /** Mondays from 22:00 to 06:00 the next morning. */
    private val mondayNight = Schedule(1L, null, "com.example.chat", 22 * 60, 6 * 60, 1)

    /**
     * The window's start (22*60 = 1320) is after its end (6*60 = 360), so it wraps past midnight,
     * and the morning part belongs to the day it began.
     */
    @Test
    fun overnightWindowHoldsFromItsDayIntoTheNextMorningOnly() {
        // 2026-12-14 is a Monday.
        assertTrue(mondayNight.contains(at("2026-12-14T23:00"), zone))
        assertTrue(mondayNight.contains(at("2026-12-15T05:59"), zone))
        // 06:00 is the end and is already outside, while 05:59 is still inside: the end is
        // exclusive.
        assertFalse(mondayNight.contains(at("2026-12-15T06:00"), zone))
        assertFalse(mondayNight.contains(at("2026-12-14T21:59"), zone))
        // Tuesday is not in the mask, so its own night is free, and so is the morning after Sunday.
        assertFalse(mondayNight.contains(at("2026-12-15T23:00"), zone))
        assertFalse(mondayNight.contains(at("2026-12-14T03:00"), zone))
        // A disabled window holds at no time.
        assertFalse(mondayNight.copy(enabled = false).contains(at("2026-12-14T23:00"), zone))
    }

    @Test
    fun planCagesScheduledAppsAndProfileMembersUnlessOnADayPass() {
        // The same window, tied to profile 7 instead of an app; the game is a member of 7, while
        // news belongs to profile 8, which has no window.
        val profileNight = mondayNight.copy(id = 2L, packageName = null, profileId = 7L)
        val rows = PlanRows(
            listOf(
                CagedApp("com.example.mail", true, true, true, 0L, null, null),
                CagedApp("com.example.game", false, true, true, 0L, at("2026-12-15T01:00"), null),
            ),
            listOf(mondayNight, profileNight),
            listOf(ProfileMember(7L, "com.example.game"), ProfileMember(8L, "com.example.news")),
        )
        // At noon neither window holds, so only the mail's own row cages it.
        assertEquals(setOf("com.example.mail"), rows.cagedAt(at("2026-12-14T12:00")))
        // The game's day pass holds it out of its profile's window until 01:00.
        assertEquals(setOf("com.example.chat", "com.example.mail"), rows.cagedAt(at("2026-12-14T23:00")))
        // At 02:00 the day pass has ended while the profile's window still holds, so the game
        // joins.
        assertEquals(setOf("com.example.chat", "com.example.mail", "com.example.game"), rows.cagedAt(at("2026-12-15T02:00")))
    }

    @Test
    fun eachAppIsCagedOnlyOnTheNetworksItsLimitsBlockAndNeverTheAppItself() {
        val rows = PlanRows(
            listOf(
                CagedApp("com.lordalin.netcage", true, true, true, 0L, null, null),
                CagedApp("com.example.wifi", true, true, false, 0L, null, null),
                CagedApp("com.example.mobile", true, false, true, 0L, null, null),
                CagedApp("com.example.none", true, false, false, 0L, null, null),
            ),
            emptyList(), emptyList(),
        )
        // The caged set depends on the transport: the wifi app on WIFI, the mobile app on MOBILE,
        // and both on OTHER. com.example.none blocks neither and never appears, and the resolver's
        // own package is left out though it blocks both.
        assertEquals(setOf("com.example.wifi"), rows.cagedAt(0L, TransportMode.WIFI))
        assertEquals(setOf("com.example.mobile"), rows.cagedAt(0L, TransportMode.MOBILE))
        assertEquals(setOf("com.example.wifi", "com.example.mobile"), rows.cagedAt(0L, TransportMode.OTHER))
        // The master switch is read first, then the pause.
        val paused = AppSettings(enabled = true, pausedUntilUtc = 1L)
        // The pause ends at 1, after now (0), so with the switch on the reason is the pause.
        assertEquals(PlanReason.GLOBAL_PAUSE, rows.resolve(resolver, paused, 0L).reason)
        // With the switch off, the master reason comes first though the pause is still set.
        assertEquals(PlanReason.MASTER_DISABLED, rows.resolve(resolver, paused.copy(enabled = false), 0L).reason)
    }

    @Test
    fun nextDeadlineIsTheNextWindowEdgeDayPassOrPauseEnd() {
        // Builds the schedule state at now with the Monday-night window, optional app rows and an
        // optional pause end, and asks for its next deadline.
        fun next(now: String, apps: List<CagedApp> = emptyList(), pause: Long? = null) =
            PlatformTypefaceHelper.nextTime(TimeSchedule(at(now), zone, listOf(mondayNight), apps, pause))
        // At noon on the Monday, the next edge is the window's start at 22:00.
        assertEquals(at("2026-12-14T22:00"), next("2026-12-14T12:00"))
        // Inside the window at 01:00, the next edge is its end at 06:00.
        assertEquals(at("2026-12-15T06:00"), next("2026-12-15T01:00"))
        // At the end itself, the next edge is the following Monday's start, a week on.
        assertEquals(at("2026-12-21T22:00"), next("2026-12-15T06:00"))
        val pass = CagedApp("com.example.game", true, true, true, 0L, at("2026-12-14T13:00"), null)
        // A day pass ending at 13:00 comes before the 22:00 start.
        assertEquals(at("2026-12-14T13:00"), next("2026-12-14T12:00", listOf(pass)))
        // A pause ending at 12:30 comes sooner still and is chosen.
        assertEquals(at("2026-12-14T12:30"), next("2026-12-14T12:00", listOf(pass), at("2026-12-14T12:30")))
    }
}
