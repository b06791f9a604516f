package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lordalin.netcage.service.DeadlineTimerService;

/** The intents of the precise deadline timer: moved here from NetcageUtilKt, whose other members stay out of the build. */
public final class DeadlineIntents {
    private DeadlineIntents() {
    }

    public static Intent deadlineTimerIntent(Context context) {
        return new Intent(context, (Class<?>) DeadlineTimerService.class);
    }

    public static void startDeadlineService(Context context, Intent intent) {
        // startForegroundService needs API 26, and the started service must call startForeground
        // soon after or the system stops it.
        context.startForegroundService(intent);
    }

    public static Intent buildDeadlineIntent(Context context, long j) {
        // The deadline travels as a long under this key; any reader must use the same key and
        // type.
        Intent intent = new Intent(context, (Class<?>) DeadlineTimerService.class).putExtra("com.example.netcage.extra.DEADLINE_AT", j);
        return intent;
    }
}
