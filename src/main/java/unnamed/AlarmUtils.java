/*
 * Holds a shared clock style key and a null-tolerant test of whether an alarm's schedule covers a
 * given time.
 */
package unnamed;

import com.lordalin.netcage.domain.model.Schedule;

public abstract class AlarmUtils {
	public static final TextStyleKey defaultClock = new TextStyleKey(new ClockSource((byte)19), (byte)0);

	public static final boolean isScheduledAt(Scheduled alarm, long timeMillis) {
		Schedule schedule;
		// False when the alarm or its schedule is null; the alarm must be a ScheduledImpl or the
		// cast throws.
		return alarm != null && (schedule = ((ScheduledImpl)alarm).getSchedule()) != null && schedule.contains(timeMillis);
	}
}
