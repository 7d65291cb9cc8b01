/*
 * Runs once on a background thread. It makes an HTTP GET with ten-second connect and read limits,
 * reads the whole body and decodes it as UTF-8. It then parses the body and commits three
 * preference keys in one commit.
 */
package com.dornedor.undertale.shimeji.server.config;

import android.content.Context;
import android.os.AsyncTask;

import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the remote config, a JSON object with "config_update", "config_redirect" and "ad_time",
 * and stores the three. A failed fetch or a bad body changes nothing.
 */
public class PreConfigFetcher extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String url;

    public PreConfigFetcher(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // An HTTP error status makes getInputStream throw, so nothing below is stored.
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = input.read(buffer)) > 0) {
                body.write(buffer, 0, length);
            }
            input.close();
            JSONObject config = new JSONObject(body.toString("UTF-8"));
            // Every value is read before any is stored.
            String update = config.getJSONObject("config_update").toString();
            String redirect = config.getJSONObject("config_redirect").toString();
            // Accepts a number or a numeric string.
            long adTime = config.getLong("ad_time");
            SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
            prefs.editor.putString("config_update", update);
            prefs.editor.putString("config_redirect", redirect);
            prefs.editor.putLong("ad_time", adTime);
            // commit writes synchronously, which this background thread can afford.
            prefs.editor.commit();
        } catch (Exception e) {
            // A failed fetch or a bad body changes nothing.
        }
        return null;
    }
}
