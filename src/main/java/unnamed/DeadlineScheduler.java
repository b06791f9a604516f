/*
 * Arms a deadline wake-up through one of several mechanisms and reports which one took hold.
 * armDeadline asks SwitchControl.resolveDeadline to classify the deadline as exact or inexact. On
 * the exact path it stops the precise timer service, arms an idle-permitted alarm at the resolved
 * time and, when network is required, enqueues a WorkManager job. On the inexact path it arms the
 * alarm at the deadline, then tries to start the precise timer service if VPN consent is already
 * held. Each helper catches its own errors, logs them and reports success as a boolean, so a
 * failed mechanism falls through to the next one instead of throwing.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lordalin.netcage.service.DeadlineAlarmReceiver;
import com.lordalin.netcage.service.ScheduleReconcileWorker;

import com.lordalin.netcage.util.AppLogger;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result.Failure;
import kotlin.Unit;

public final class DeadlineScheduler {
    public final Context context;

    public DeadlineScheduler(Context context) {
        this.context = context;
    }

    /**
     * Returns EARLY_WAKE, PRECISE, WORK_FALLBACK, INEXACT_ALARM or FAILED. A mechanism armed along
     * the way is not undone when the reported outcome names a different one.
     */
    public final DeadlineOutcome armDeadline(long endAtMillis, boolean requireNetwork) {
        Context context = this.context;
        // getSystemService may return null; each alarm attempt then counts as failed instead of
        // throwing.
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        DeadlineState resolveDeadline = SwitchControl.resolveDeadline(System.currentTimeMillis(), endAtMillis);
        if (resolveDeadline instanceof ExactDeadline) {
            long timeMillis = ((ExactDeadline) resolveDeadline).getTimeMillis();
            // On the exact path the precise timer service is stopped, so only the alarm at the
            // resolved time and the optional job remain.
            stopPreciseTimer();
            boolean earlyWakeArmed = alarmManager != null && armWakeWhileIdleAlarm(alarmManager, timeMillis);
            // The job is scheduled for endAtMillis itself, not the resolved time. When
            // requireNetwork is false, no job is tried.
            boolean enqueueOneShotJob = requireNetwork ? enqueueOneShotJob(endAtMillis) : false;
            // A successful alarm wins and gives EARLY_WAKE even if the job was also enqueued.
            // WORK_FALLBACK is returned only when the alarm failed and the job succeeded.
            if (!earlyWakeArmed) {
                if (enqueueOneShotJob) {
                    return DeadlineOutcome.WORK_FALLBACK;
                }
                AppLogger.logger.warn("Could not arm the early wake for a deadline");
                return DeadlineOutcome.FAILED;
            }
            return DeadlineOutcome.EARLY_WAKE;
        }
        if (resolveDeadline instanceof InexactDeadline) {
            // The alarm is armed at the deadline before anything else, so it stays in place
            // whatever the consent and service steps below do.
            boolean alarmArmed = alarmManager != null && armWakeWhileIdleAlarm(alarmManager, endAtMillis);
            Object consent;
            try {
                // No consent intent means the VPN permission is already granted
                consent = VpnService.prepare(context) == null;
            } catch (Throwable error) {
                consent = new Failure(error);
            }
            // consent holds either a Boolean or a Failure. An error is logged here, and the
            // Failure case is read as no consent below.
            Throwable consentError = Outcome.exceptionOrNull(consent);
            if (consentError != null) {
                AppLogger.logger.warn(consentError, "Could not read the VPN consent");
            }
            // A consent check that throws behaves exactly like missing consent.
            if ((Boolean) (consent instanceof Failure ? Boolean.FALSE : consent)) {
                Object started;
                try {
                    DeadlineIntents.startDeadlineService(context, DeadlineIntents.buildDeadlineIntent(context, endAtMillis));
                    started = Unit.INSTANCE;
                } catch (Throwable error) {
                    started = new Failure(error);
                }
                Throwable startError = Outcome.exceptionOrNull(started);
                if (startError != null) {
                    AppLogger.logger.warn(startError, "Precise deadline timer refused; the inexact alarm stands");
                }
                // Once the precise service has started, any pending one-shot job is cancelled. The
                // alarm armed above is left as it is.
                if (!(started instanceof Failure)) {
                    cancelOneShotJob();
                    return DeadlineOutcome.PRECISE;
                }
            }
            // Without consent, or after a failed start, the job takes priority over the alarm in
            // the reported outcome, although the alarm stays armed.
            if (requireNetwork && enqueueOneShotJob(endAtMillis)) {
                return DeadlineOutcome.WORK_FALLBACK;
            }
            if (alarmArmed) {
                return DeadlineOutcome.INEXACT_ALARM;
            }
            AppLogger.logger.warn("Could not arm any deadline");
            return DeadlineOutcome.FAILED;
        }
        // Only the two known DeadlineState subtypes are handled; any other subtype throws.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Uses the same unique work name as enqueueOneShotJob. Failures are logged and nothing is
     * returned.
     */
    public final void cancelOneShotJob() {
        Object result;
        try {
            WorkManager workScheduler = WorkManager.getInstance(this.context);
            result = workScheduler.cancelUniqueWork("netcage-deadline-oneshot");
        } catch (Throwable error) {
            result = new Failure(error);
        }
        Throwable exception = Outcome.exceptionOrNull(result);
        if (exception != null) {
            AppLogger.logger.warn(exception, "Could not cancel the one-time deadline job");
        }
    }

    /**
     * The delay is clamped at zero. For example, an endAtMillis 1000 ms in the past gives a delay
     * of 0, so the worker is due at once. Returns true unless building or enqueueing threw.
     */
    public final boolean enqueueOneShotJob(long endAtMillis) {
        Object result;
        try {
            long currentTimeMillis = endAtMillis - System.currentTimeMillis();
            if (currentTimeMillis < 0) {
                currentTimeMillis = 0;
            }
            // The request carries no constraints, so WorkManager does not hold it back waiting for
            // a network.
            OneTimeWorkRequest build = new OneTimeWorkRequest.Builder(ScheduleReconcileWorker.class).setInitialDelay(currentTimeMillis, TimeUnit.MILLISECONDS).setConstraints(Constraints.NONE).build();
            WorkManager workScheduler = WorkManager.getInstance(this.context);
            // REPLACE under a fixed name means a new arm supersedes any job still pending from an
            // earlier one.
            result = workScheduler.enqueueUniqueWork("netcage-deadline-oneshot", ExistingWorkPolicy.REPLACE, build);
        } catch (Throwable error) {
            result = new Failure(error);
        }
        Throwable exception = Outcome.exceptionOrNull(result);
        if (exception != null) {
            AppLogger.logger.warn(exception, "Could not enqueue the one-time deadline job");
        }
        return !(result instanceof Failure);
    }

    /**
     * Type 0 is AlarmManager.RTC_WAKEUP, so triggerAtMillis is wall-clock time. The alarm fires a
     * broadcast to DeadlineAlarmReceiver with a fixed request code and action. Returns false if
     * any step threw.
     */
    public final boolean armWakeWhileIdleAlarm(AlarmManager alarmManager, long triggerAtMillis) {
        Object result;
        try {
            Context context = this.context;
            Intent intent = new Intent(context, DeadlineAlarmReceiver.class);
            intent.setAction("com.example.netcage.action.DEADLINE");
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 9000, intent, 201326592);
            alarmManager.setAndAllowWhileIdle(0, triggerAtMillis, broadcast);
            result = Unit.INSTANCE;
        } catch (Throwable error) {
            result = new Failure(error);
        }
        Throwable exception = Outcome.exceptionOrNull(result);
        if (exception != null) {
            AppLogger.logger.warn(exception, "Wake-while-idle alarm refused");
        }
        return !(result instanceof Failure);
    }

    public final void stopPreciseTimer() {
        Object result;
        try {
            Context context = this.context;
            // The boolean from stopService is ignored; only a thrown error is logged.
            result = context.stopService(DeadlineIntents.deadlineTimerIntent(context));
        } catch (Throwable error) {
            result = new Failure(error);
        }
        Throwable exception = Outcome.exceptionOrNull(result);
        if (exception != null) {
            AppLogger.logger.warn(exception, "Could not stop the precise deadline timer");
        }
    }
}
