/*
 * Schedules a task repeatedly on an executor's service, wrapping it with the payload in a
 * PeriodicTask. Kind 0 uses a fixed rate and passes task kind 0; any other kind uses a fixed delay
 * and passes task kind 2.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicSchedule implements Schedule {
	public final ScheduledExecutor executor;

	public final Runnable task;

	public final long initialDelay;

	public final long period;

	public final TimeUnit unit;
	public final byte kind;

	public PeriodicSchedule( final ScheduledExecutor executor, final Runnable task, final long initialDelay, final long period, final TimeUnit unit, final byte kind) {
		this.kind = kind;
		this.executor = executor;
		this.task = task;
		this.initialDelay = initialDelay;
		this.period = period;
		this.unit = unit;
	}

	@Override
	public final ScheduledFuture schedule( final PayloadWrapper n ) {
		// Example with initialDelay 5, period 10 seconds and a 3 second task: fixed rate starts
		// runs at 5, 15 and 25, while fixed delay waits 10 after each finish and starts at 5, 18
		// and 31.
		switch(this.kind) {
			default:
				return this.executor.service.scheduleWithFixedDelay( new PeriodicTask( this.executor, this.task, n, (byte)2 ), this.initialDelay, this.period, this.unit );
			case 0: {
				return this.executor.service.scheduleAtFixedRate( new PeriodicTask( this.executor, this.task, n, (byte)0 ), this.initialDelay, this.period, this.unit );
			}
		}
	}
}
