// Stand-in for AndroidX Core (androidx.core.app.NotificationCompat.Style).
package androidx.core.app;

public abstract class NotificationCompat$Style {
    protected NotificationCompat$Builder mBuilder;

    /**
     * Unlike AndroidX, this does not also set itself as the builder's style.
     */
    public void setBuilder(NotificationCompat$Builder builder) {
        mBuilder = builder;
    }
}
