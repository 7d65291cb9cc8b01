// Stand-in for AndroidX Core (androidx.core.app.NotificationCompat.Builder): gathers a notification's
// parts and builds an android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

public class NotificationCompat$Builder {
    /** Its icon is the small icon. */
    public Notification mNotification = new Notification();
    public NotificationCompat$Style mStyle;
    /** The custom content view. */
    public RemoteViews n;
    /** The content intent. */
    public PendingIntent f;
    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private Uri sound;
    private boolean autoCancel;

    public NotificationCompat$Builder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public NotificationCompat$Builder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public NotificationCompat$Builder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** Sets auto-cancel. */
    public NotificationCompat$Builder d(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(mNotification.icon).setLargeIcon(largeIcon).setCustomContentView(n)
                .setContentIntent(f).setSound(sound).setAutoCancel(autoCancel);
        // Only the decorated custom view style is passed on and any other style is dropped,
        // whereas AndroidX applies each style to the notification it builds.
        if (mStyle instanceof NotificationCompat$DecoratedCustomViewStyle) {
            builder.setStyle(new Notification.DecoratedCustomViewStyle());
        }
        return builder.build();
    }
}
