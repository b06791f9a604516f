/*
 * Creates a low-importance notification channel and builds ongoing, silent notifications for it,
 * with a tap target that opens the main activity and broadcast actions aimed at
 * CageActionReceiver. createChannel should run before these notifications are posted, since both
 * builders use the channel id it registers, cage_status. buildNotification picks Pause or Resume
 * from the snapshot's type and always adds Stop; buildGenericNotification drops both the actions
 * and the count.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lordalin.netcage.R;
import com.lordalin.netcage.service.CageActionReceiver;
import com.lordalin.netcage.util.AppLogger;

import androidx.core.app.NotificationCompat;

import kotlin.Result.Failure;
import kotlin.Unit;

/**
 * Builds the notifications shown for the cage and creates their notification channel.
 */
public final class NotificationHelper {

    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /** Creates the notification channel the notifications are posted into. */
    public final void createChannel() {
        // Without a NotificationManager the channel is simply not created, and no error is raised.
        final NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }
        // Low importance with badge, vibration and sound turned off keeps the channel quiet; its
        // id must match the one the builders use.
        final NotificationChannel channel = new NotificationChannel(
            "cage_status",
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(context.getString(R.string.notification_channel_description));
        channel.setShowBadge(false);
        channel.enableVibration(false);
        channel.setSound(null, null);
        manager.createNotificationChannel(channel);
    }

    /**
     * Builds the notification shown while the cage is active.
     *
     * @param snapshot  the current cage state; a paused state offers Resume, any other Pause.
     * @param showCount whether the title shows the count from {@code snapshot} instead of the
     *                  generic title.
     */
    public final Notification buildNotification(ResultLimit snapshot, boolean showCount) {
        final boolean paused = snapshot instanceof PausedLimit;
        final String title;
        if (!showCount) {
            title = context.getString(R.string.notification_title_generic);
        } else {
            // The count both selects the plural form and fills its format argument, so a count of
            // 3 gives the plural text for 3 with 3 substituted.
            title = context.getResources().getQuantityString(
                R.plurals.notification_title,
                snapshot.count(),
                Integer.valueOf(snapshot.count()));
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cage_status");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(title);
        builder.setContentText(context.getString(R.string.notification_body));
        builder.setContentIntent(createContentIntent());
        builder.setOngoing(true);
        builder.setSilent(true);
        builder.setShowWhen(false);
        builder.setCategory("service");
        // Priority -1 is PRIORITY_LOW, and visibility -1 is VISIBILITY_SECRET, which hides the
        // notification on a secure lock screen.
        builder.setPriority(-1);
        builder.setVisibility(-1);

        if (paused) {
            // Each action has its own request code and action string, so FLAG_UPDATE_CURRENT never
            // lets one button's PendingIntent replace another's.
            builder.addAction(
                0,
                context.getString(R.string.notification_action_resume),
                createActionIntent(4, CageActionReceiver.ACTION_RESUME));
        } else {
            builder.addAction(
                0,
                context.getString(R.string.notification_action_pause),
                createActionIntent(2, CageActionReceiver.ACTION_PAUSE));
        }
        builder.addAction(
            0,
            context.getString(R.string.notification_action_stop),
            createActionIntent(3, CageActionReceiver.ACTION_STOP));

        return builder.build();
    }

    /**
     * Builds the ongoing notification with the generic title and no action buttons.
     */
    public final Notification buildGenericNotification() {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cage_status");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(context.getString(R.string.notification_title_generic));
        builder.setContentText(context.getString(R.string.notification_body));
        builder.setContentIntent(createContentIntent());
        builder.setOngoing(true);
        builder.setSilent(true);
        builder.setShowWhen(false);
        builder.setCategory("service");
        builder.setPriority(-1);
        builder.setVisibility(-1);
        return builder.build();
    }

    /**
     * Cancels the paused notification, logging a warning if that fails.
     */
    public final void cancelPausedNotification() {
        Object result;
        try {
            final NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null) {
                // 1002 must be the id the paused notification was posted under for this call to
                // remove it.
                manager.cancel(1002);
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
        } catch (Throwable throwable) {
            // Any throwable from getting the manager or cancelling is kept as a Failure instead of
            // propagating, so this method does not throw from those calls.
            result = new Failure(throwable);
        }
        final Throwable failure = Outcome.exceptionOrNull(result);
        if (failure != null) {
            AppLogger.logger.warn(failure, "Could not cancel the paused notification");
        }
    }

    public final PendingIntent createActionIntent(int requestCode, String action) {
        // The explicit component targets CageActionReceiver, and the action string tells it which
        // command to carry out.
        final Intent intent = new Intent(context, CageActionReceiver.class).setAction(action);
        // FLAG_IMMUTABLE stops the receiving side from filling in the intent; newer Android
        // releases require an explicit mutability flag on every PendingIntent.
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final PendingIntent createContentIntent() {
        // Targets the main activity by class name; NEW_TASK lets it start from a non-activity
        // context, and CLEAR_TOP brings an existing instance forward, removing activities above
        // it.
        final Intent intent = new Intent().setClassName(context, "com.lordalin.netcage.MainActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
