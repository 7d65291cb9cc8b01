/*
 * Turns a push message's data map into a custom notification. The map supplies title and message
 * plus optional url, image, isShow, sale and locate. A url containing http makes a tap open it,
 * and otherwise the tap opens SplashActivity. An image url is fetched as a bitmap and placed in
 * the noti_layout view, wrapped in the decorated custom-view style. The notification is posted
 * only when isShow is show and locate is empty or matches the device's country code. Any exception
 * ends the handling silently.
 */
package com.dornedor.undertale.shimeji.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat$Builder;
import androidx.core.app.NotificationCompat$DecoratedCustomViewStyle;
import androidx.core.app.NotificationCompat$Style;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.ui.activity.SplashActivity;
import com.dornedor.undertale.shimeji.util.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final String tag = getClass().getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.toString();
        String title = "";
        String message = "";
        String album = "";
        String url = "";
        String image = "";
        String isShow = "";
        String sale = "";
        String locate ="";
        try {
            // A message with no data entries is ignored entirely and shows nothing.
            if (remoteMessage.getData().size() > 0) {
                Map<String, String> data = remoteMessage.getData();

                // title and message are read even when absent and may then be null. The optional
                // keys below replace their empty defaults only when present, which keeps image and
                // locate non-null for the length checks later unless the payload itself maps them
                // to null.
                title = data.get("title");
                message = data.get("message");
                if (data.containsKey("album")) {
                    album = data.get("album");
                }
                if (data.containsKey("isShow")) {
                    isShow = data.get("isShow");
                }
                if (data.containsKey("url")) {
                    url = data.get("url");
                }
                if (data.containsKey("image")) {
                    image = data.get("image");
                }
                if (data.containsKey("sale")){
                    sale = data.get("sale");
                }
                if (data.containsKey("locate")) {
                    locate = data.get("locate");
                }
                // Channels exist only from Android O on. Creating the same channel id again on
                // every message does not add a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("fcm_channel_id", "fcm-channel", NotificationManager.IMPORTANCE_HIGH);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(channel);
                }
                Random generator = new Random();
                // A random id from 0 to 59999 gives each notification its own slot in most cases,
                // so a new message usually does not replace the previous one.
                int noti_id = generator.nextInt(60000);

                Intent intent;
                // For example, a url starting with https gives a view intent for that address,
                // while an empty url or one without http falls back to SplashActivity.
                if(url != null && url.length() > 0 && url.contains("http")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                }
                else{
                    intent = new Intent(this, SplashActivity.class);
                }

                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat$Builder notificationBuilder = new NotificationCompat$Builder(this, "fcm_channel_id");

                Bitmap bitmap = null;
                // Runs only when image is non-empty. get() blocks this thread until
                // the load finishes. A failed load leaves bitmap null, so the notification shows
                // without the image.
                if(image.length() > 0) {
                    // Loads the notification image synchronously.
                    RequestOptions mRequestOptions = new RequestOptions().override(720, 600);
                    try {
                        bitmap = Glide.with(this).asBitmap().load(image).apply(mRequestOptions).submit().get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // When the image was absent or failed to load, its view is set to GONE so the
                // layout shows no empty image area.
                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.noti_layout);
                if (bitmap != null) {
                    contentView.setViewVisibility(R.id.image, View.VISIBLE);
                    contentView.setImageViewBitmap(R.id.image, bitmap);
                } else {
                    contentView.setViewVisibility(R.id.image, View.GONE);
                }
                contentView.setTextViewText(R.id.notification_title, title);
                contentView.setTextViewText(R.id.notification_content, message);

                notificationBuilder.mNotification.icon = R.mipmap.ic_launcher_round;
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
                // The decorated custom-view style lets the system draw its usual header and frame
                // around the custom content view.
                NotificationCompat$Style style = new NotificationCompat$DecoratedCustomViewStyle();
                if (notificationBuilder.mStyle != style) {
                    notificationBuilder.mStyle = style;
                    style.setBuilder(notificationBuilder);
                }
                notificationBuilder.n = contentView;
                notificationBuilder.setSound(sound);
                notificationBuilder.f = pendingIntent;
                notificationBuilder.d(true);
                notificationBuilder.a();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                AppUtil.getCountryCode(this);

                // Shown only when isShow is exactly "show" and locate is either empty or equal to
                // the value AppUtil.getCountryCode returns for this context.
                if("show".equals(isShow) && (locate.length() == 0 || AppUtil.getCountryCode(this).equals(locate))) {
                    // For example, isShow set to show with no locate key posts the notification,
                    // while the same message without isShow is built but never posted.
                    notificationManager.notify(noti_id, notificationBuilder.a());
                }
            }
        }catch (Exception e){
            // Any other exception above is discarded and no notification is shown.
            e.getMessage();
        }
    }

}
