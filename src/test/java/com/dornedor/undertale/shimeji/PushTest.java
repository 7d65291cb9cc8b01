/*
 * Drives MyFirebaseMessagingService with an intent whose string extras carry the message fields,
 * then reads whatever lands in the shadow NotificationManager. push is the one entry point. It
 * clears earlier notifications and starts the service. When exactly one notification was posted,
 * it inflates that notification's RemoteViews into view and keeps the PendingIntent's saved intent
 * in intent; text and the tests read those fields. A test must push before reading view or intent,
 * and a push that posts nothing leaves the previous values in place.
 */
package com.dornedor.undertale.shimeji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornedor.undertale.shimeji.firebase.MyFirebaseMessagingService;
import com.dornedor.undertale.shimeji.ui.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/** MyFirebaseMessagingService turns data messages into notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager nm = app.getSystemService(NotificationManager.class);
    /**
     * Both hold the last single notification: its inflated layout and the intent its tap would
     * send.
     */
    View view;
    Intent intent;

    /** Shown with title, message and a url viewer; a url without http opens the splash. */
    @Test
    public void show() {
        // No image extra is given, so the image view is expected to stay GONE, and the https url
        // becomes an ACTION_VIEW intent carrying that url.
        push("title", "Hi", "message", "Yo", "isShow", "show", "url", "https://a.org/x");
        assertEquals("Hi Yo", text(R.id.notification_title) + " " + text(R.id.notification_content));
        assertEquals(View.GONE, view.findViewById(R.id.image).getVisibility());
        assertEquals(Intent.ACTION_VIEW + " https://a.org/x", intent.getAction() + " " + intent.getData());
        // Only the tap target is checked here: a url with a non-http scheme falls back to
        // SplashActivity.
        push("isShow", "show", "url", "market://x");
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** Only isShow "show" with an empty locate or this network's (else locale's) country posts one. */
    @Test
    public void rules() {
        // No network country is set yet, so the match falls back to the locale's country, which is
        // expected to be us.
        assertEquals(1, push("isShow", "show", "locate", "us"));
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
        assertEquals(1, push("isShow", "show", "locate", "de"));
        // Once the network reports de, it wins over the locale, so us no longer matches and
        // nothing posts.
        assertEquals(0, push("isShow", "show", "locate", "us"));
        // The country matches, but without isShow equal to show nothing posts.
        assertEquals(0, push("locate", "de"));
    }

    /** The image is fetched from its url and shown in the image view. */
    @Test
    public void image() throws Exception {
        byte[] png = app.getAssets().open("thumbs/1.png").readAllBytes();
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() to build the image url.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            x.sendResponseHeaders(200, png.length);
            x.getResponseBody().write(png);
            x.close();
        });
        s.start();
        try {
            // The server stops in finally, right after push returns, so the image must already
            // have been fetched by then; the asserts below only read the view.
            push("isShow", "show", "image", "http://127.0.0.1:" + s.getAddress().getPort() + "/i.png");
        } finally {
            s.stop(0);
        }
        ImageView v = view.findViewById(R.id.image);
        assertEquals(View.VISIBLE, v.getVisibility());
        // The bitmap behind the drawable is expected to be 600 pixels high, showing the served png
        // reached the view decoded.
        assertEquals(600, ((BitmapDrawable) v.getDrawable()).getBitmap().getHeight());
    }

    CharSequence text(int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    /**
     * kv is read as key, value pairs, so push("isShow", "show") puts one extra, and an odd count
     * throws on the last key. The return is the number of notifications posted by this single
     * start, because cancelAll clears earlier ones first.
     */
    int push(String... kv) {
        nm.cancelAll();
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        // startCommand(0, 1) delivers the intent to onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, i).create().startCommand(0, 1);
        var l = shadowOf(nm).getAllNotifications();
        if (l.size() == 1) {
            // Applying with a null parent inflates the RemoteViews into a detached tree that
            // findViewById can search.
            view = l.get(0).contentView.apply(app, null);
            intent = shadowOf(l.get(0).contentIntent).getSavedIntent();
        }
        return l.size();
    }
}
