package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lordalin.netcage.MainActivity;
import com.lordalin.netcage.R;
import com.lordalin.netcage.service.CageActionReceiver;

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
        // No manager means no channel is created.
        final NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }
        // The id "cage_status" must match the one the builders use. Low importance with no sound,
        // vibration or badge keeps the notifications quiet.
        final NotificationChannel channel = new NotificationChannel(
            "cage_status",
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(context.getString(R.string.notification_channel_description));
        channel.setShowBadge(false);
        channel.enableVibration(false);
        channel.setSound(null, null);
        // Creating a channel whose id already exists keeps the settings the user chose for it.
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
            // The count both selects the plural form and is formatted into the title.
            title = context.getResources().getQuantityString(
                R.plurals.notification_title,
                snapshot.count(),
                Integer.valueOf(snapshot.count()));
        }

        final NotificationBuilder builder = new NotificationBuilder(context, "cage_status");
        builder.notification.icon = R.drawable.ic_notification;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(context.getString(R.string.notification_body));
        builder.contentIntent = createContentIntent();
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.silent = true;
        builder.showWhen = false;
        builder.category = "service";
        builder.priority = -1;
        builder.visibility = -1;

        if (paused) {
            // Each action has its own request code and action string, so the three PendingIntents
            // never replace each other.
            builder.addAction(
                0,
                createActionIntent(4, "com.example.netcage.action.RESUME"),
                context.getString(R.string.notification_action_resume));
        } else {
            builder.addAction(
                0,
                createActionIntent(2, "com.example.netcage.action.PAUSE"),
                context.getString(R.string.notification_action_pause));
        }
        builder.addAction(
            0,
            createActionIntent(3, "com.example.netcage.action.STOP_CAGE"),
            context.getString(R.string.notification_action_stop));

        return builder.build();
    }

    /**
     * Builds the ongoing notification with the generic title and no action buttons.
     */
    public final Notification buildGenericNotification() {
        // Uses the same channel and display settings as buildNotification.
        final NotificationBuilder builder = new NotificationBuilder(context, "cage_status");
        builder.notification.icon = R.drawable.ic_notification;
        builder.contentTitle = NotificationBuilder.limitLength(
            context.getString(R.string.notification_title_generic));
        builder.contentText = NotificationBuilder.limitLength(context.getString(R.string.notification_body));
        builder.contentIntent = createContentIntent();
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.silent = true;
        builder.showWhen = false;
        builder.category = "service";
        builder.priority = -1;
        builder.visibility = -1;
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
                // Only cancels a notification posted with id 1002.
                manager.cancel(1002);
                result = Unit.INSTANCE;
            } else {
                // A missing manager counts as success, so no warning is logged.
                result = null;
            }
        } catch (Throwable throwable) {
            // Any Throwable is caught and logged, never propagated to the caller.
            result = new ResultFailure(throwable);
        }
        final Throwable failure = Results.exceptionOrNull(result);
        if (failure != null) {
            AppLog.logger.warn(failure, "Could not cancel the paused notification");
        }
    }

    /**
     * From Android 12 on, a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT
     * refreshes the extras of an existing match.
     */
    public final PendingIntent createActionIntent(int requestCode, String action) {
        final Intent intent = new Intent(context, CageActionReceiver.class).setAction(action);
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final PendingIntent createContentIntent() {
        final Intent intent = new Intent(context, MainActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
