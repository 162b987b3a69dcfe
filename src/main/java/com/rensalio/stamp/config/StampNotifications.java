/*
 * Builds the notifications around a migration. The ongoing progress notification is only returned
 * to the caller, while the "action required" and "completed" notifications are posted and
 * cancelled here under their fixed ids. Each builder first makes sure the one shared channel
 * exists, then wraps an intent from StampActivity in a PendingIntent so that tapping the
 * notification opens that activity.
 */
package com.rensalio.stamp.config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.rensalio.stamp.R;
import com.rensalio.stamp.ui.stamp.StampActivity;

public class StampNotifications {

  /**
   * Distinct ids, so posting or cancelling one notification leaves the others alone.
   */
  public final static int NOTIFICATION_ID__MIGRATION = 25170;
  public final static int NOTIFICATION_ID__NO_PREMIUM = 25171;
  public final static int NOTIFICATION_ID__FINISHED = 25172;

  private static final String NOTIFICATION_CHANNEL_ID = "Migration";

  private static void createNotificationChannel(Context context) {

    // Channels exist only from API 26 on. Earlier versions skip this step, and NotificationCompat
    // ignores the channel id there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager mNotifyManager =
          (NotificationManager) context.getApplicationContext().getSystemService(
              Context.NOTIFICATION_SERVICE);
      // getSystemService can return null, and then no channel is created.
      if (mNotifyManager != null) {
        // The id doubles as the user-visible channel name. Creating a channel that already exists
        // does not add a second one, so calling this before every notification is harmless.
        NotificationChannel mChannel =
            new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID,
                NotificationManager.IMPORTANCE_DEFAULT);
        mNotifyManager.createNotificationChannel(mChannel);
      }
    }
  }

  public static Notification createMigrationNotification(Context context) {
    createNotificationChannel(context);

    Intent notificationIntent = StampActivity.getMigrationIntent(context);
    PendingIntent notificationPendingIntent =
        PendingIntent.getActivity(context, 0, notificationIntent, 0);

    // setProgress with indeterminate true shows a running bar with no amount, and setOngoing keeps
    // the user from swiping the notification away while migration runs.
    return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).setDefaults(
        Notification.DEFAULT_LIGHTS).setContentTitle("MIGRATION IN PROGRESS")
        .setContentText("Click to open")
        .setSmallIcon(R.mipmap.ic_launcher)
        .setProgress(0, 1, true)
        .setContentIntent(notificationPendingIntent)
        .setOngoing(true)
        .build();
  }

  public static void showNoPremiumNotification(Context context) {
    createNotificationChannel(context);

    Intent notificationIntent = StampActivity.getNoPremiumIntent(context);
    PendingIntent notificationPendingIntent =
        PendingIntent.getActivity(context, 0, notificationIntent, 0);

    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

    Notification notification =
        new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).setContentTitle(
            "ACTION REQUIRED")
            .setContentText("Click to open")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(notificationPendingIntent)
            .build();
    // Posting again under the same id replaces the earlier notification instead of stacking a new
    // one.
    notificationManager.notify(NOTIFICATION_ID__NO_PREMIUM, notification);
  }

  /**
   * Cancels by id. If nothing is showing under that id, nothing happens.
   */
  public static void cancelNoPremiumNotification(Context context) {
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
    notificationManager.cancel(NOTIFICATION_ID__NO_PREMIUM);
  }

  public static void showFinishedNotification(Context context) {
    createNotificationChannel(context);

    Intent notificationIntent = StampActivity.getFinalIntent(context);
    PendingIntent notificationPendingIntent =
        PendingIntent.getActivity(context, 0, notificationIntent, 0);

    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

    Notification notification =
        new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).setContentTitle(
            "MIGRATION COMPLETED")
            .setContentText("Click to open")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(notificationPendingIntent)
            .build();
    // Same replace-by-id behaviour as the no-premium notification, under its own id.
    notificationManager.notify(NOTIFICATION_ID__FINISHED, notification);
  }

  public static void cancelFinishedNotification(Context context) {
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
    notificationManager.cancel(NOTIFICATION_ID__FINISHED);
  }
}
