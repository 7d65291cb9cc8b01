// Stand-in for AndroidX Core (androidx.core.app.NotificationCompat.DecoratedCustomViewStyle): the
// system decoration around a custom content view.
package androidx.core.app;

public class NotificationCompat$DecoratedCustomViewStyle extends NotificationCompat$Style {
}
