/*
 * Checks the config path. PreConfigFetcher writes config_update, config_redirect and ad_time into
 * SharedPreferenceUtil, and SplashActivity reads the first two as JSON to choose between an update
 * dialog, a redirect dialog or its normal start. splash commits one key before building the
 * activity, so each test sets only the config it needs. fetch runs the fetcher against a local
 * server and waits for it to finish. check verifies an ACTION_VIEW intent and its url. The last
 * test ties the splash preload to the frames ShimejiService draws, through the static FrameCache.
 */
package com.dornedor.undertale.shimeji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;
import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.lib.*;
import com.dornedor.undertale.shimeji.server.config.PreConfigFetcher;
import com.dornedor.undertale.shimeji.server.config.update.UpdateModel;
import com.dornedor.undertale.shimeji.ui.activity.*;
import com.dornedor.undertale.shimeji.ui.dialog.AppUpdateNotiDialog;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Splash config: fetch, update and redirect dialogs, data preload. */
@RunWith(RobolectricTestRunner.class)
public class SplashConfigTest {
    static SplashActivity splash(String key, String json) {
        // The commit happens before the activity is built, so the splash reads the value during
        // setup.
        SharedPreferenceUtil.getInstance().editor.putString(key, json).commit();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    static void fetch(String url) throws Exception {
        // get blocks on the task's result, so the stored values are in place afterwards; after 15
        // seconds it throws TimeoutException and the test fails.
        new PreConfigFetcher(RuntimeEnvironment.getApplication(), url).execute().get(15, TimeUnit.SECONDS);
    }

    static void check(Intent i, String url) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    /** The fetcher stores the three values; an error status or a body lacking one changes nothing. */
    @Test
    public void fetcherStoresWholeConfigOnly() throws Exception {
        // Single-element arrays let the handler lambda see the body and status changed between
        // fetches; the JSON uses single quotes.
        String[] body = {"{'config_update':{'a':5},'config_redirect':{},'ad_time':45}"};
        int[] code = {200};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] b = body[0].getBytes();
            x.sendResponseHeaders(code[0], b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/c";
            fetch(url);
            // The second body lacks ad_time, and the whole config is expected to be ignored.
            body[0] = "{'config_update':{},'config_redirect':{}}";
            fetch(url);
            // The third body has all three keys but comes with status 500, so it is also expected
            // to be ignored.
            code[0] = 500;
            body[0] = "{'config_update':{},'config_redirect':{},'ad_time':1}";
            fetch(url);
        } finally {
            server.stop(0);
        }
        SharedPreferenceUtil p = SharedPreferenceUtil.getInstance();
        // Commits the shared editor so any value put through it is readable from sharedPreferences
        // before asserting.
        p.editor.commit();
        // Only the first body's values remain, with each nested object stored as its JSON text.
        assertEquals("{\"a\":5}", p.sharedPreferences.getString("config_update", null));
        assertEquals("{}", p.sharedPreferences.getString("config_redirect", null));
        assertEquals(45, p.sharedPreferences.getLong("ad_time", 0));
    }

    /** Only a newer versionCode shows the update dialog: Update opens the store page, Later calls onCancel. */
    @Test
    public void updateDialogForNewerVersionOnly() {
        // This redirect is put without a commit; the commit inside splash writes it along with
        // config_update, so a disabled redirect is in place for both launches.
        SharedPreferenceUtil.getInstance().editor.putString("config_redirect", "{enable:false,title:T,message:M,url:u}");
        // versionCode 1 is expected not to be newer than the app's own, so no dialog appears.
        splash("config_update", "{enable:true,versionCode:1,versionName:'1.0',title:T,message:M}");
        assertNull(ShadowDialog.getLatestDialog());
        SplashActivity s = splash("config_update", "{enable:true,versionCode:2,versionName:'2.0',title:T,message:M}");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Version 2.0", ((TextView) d.findViewById(R.id.tv_version)).getText().toString());
        d.findViewById(R.id.btn_update).performClick();
        // The store page is opened through the market scheme with the app's package name.
        check(shadowOf(s).getNextStartedActivity(), "market://details?id=" + s.getPackageName());
        assertFalse(d.isShowing());
        boolean[] later = {false};
        // The dialog is built directly so the onCancel lambda can flip later[0] when Later is
        // tapped.
        new AppUpdateNotiDialog(new UpdateModel(true, 2, "", "", ""), () -> later[0] = true).show(s.getSupportFragmentManager(), "u");
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_later).performClick();
        assertTrue(later[0]);
        assertFalse(d.isShowing());
    }

    /** An enabled redirect ignores Back; its OK opens the url and closes the splash; MainActivity never opens. */
    @Test
    public void redirectOkOpensUrlAndCloses() {
        SplashActivity s = splash("config_redirect", "{enable:true,title:Moved,message:M,url:'http://x.y/n'}");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Moved", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        // Back is expected to leave the redirect dialog showing.
        d.onBackPressed();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_ok).performClick();
        check(shadowOf(s).getNextStartedActivity(), "http://x.y/n");
        assertTrue(s.isFinishing());
        // Advancing three seconds lets any delayed start run; no further activity, MainActivity
        // included, may appear.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /** Splash preloads the active mascots' frames; ShimejiService draws those. */
    @Test
    public void preloadIsWhatServiceDraws() throws Exception {
        // Marks mascot 3 active so the splash preloads its frames.
        DBProxy.getInstance().dbHelper.getWritableDatabase().execSQL("INSERT INTO active_shimeji(mascot_id,size,speed) VALUES(3,1,1)");
        FrameCache.frames.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        FutureTask<Void> after = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so once this empty task
        // completes, any preload queued on it earlier has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(15, TimeUnit.SECONDS);
        // Frame 43 of mascot 3 is loaded into the cache.
        assertNotNull(FrameCache.frames.get(3).get(43));
        ShimejiService m = Robolectric.buildService(ShimejiService.class, new Intent("com.start.shimeji")).create().startCommand(0, 1).get();
        // assertSame requires the service's view to hold the very cached frame list, not a fresh
        // load of it.
        assertSame(FrameCache.frames.get(3), m.mascotViews.values().iterator().next().frames);
    }
}
