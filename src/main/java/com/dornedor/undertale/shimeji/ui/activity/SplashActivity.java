/*
 * Runs the launch sequence before the main screen. onCreate shows the logo, wires AdMob and Unity
 * managers into the shared AdsManager, grants a one-time bonus of coins and spins, and starts the
 * billing connection, a background config fetch and a data preload. It then reads cached update
 * and redirect settings from preferences. An enabled update newer than the installed version shows
 * an update dialog. An enabled redirect shows a dialog whose OK only finishes this screen; without
 * one, MainActivity opens after two seconds. The shared handler lets onDestroy cancel that pending
 * launch.
 */
package com.dornedor.undertale.shimeji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.ads.AdmobAdsManager;
import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.ads.UnityAdsManager;
import com.dornedor.undertale.shimeji.purchase.MyBillingManager;
import com.dornedor.undertale.shimeji.server.config.PreConfigFetcher;
import com.dornedor.undertale.shimeji.server.config.redirect.RedirectModel;
import com.dornedor.undertale.shimeji.server.config.update.UpdateModel;
import com.dornedor.undertale.shimeji.server.data.DataLoadTask;
import com.dornedor.undertale.shimeji.shield.ShieldLib;
import com.dornedor.undertale.shimeji.ui.dialog.AppUpdateNotiDialog;
import com.dornedor.undertale.shimeji.ui.dialog.RedirectDialog;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.android.billingclient.api.BillingClientImpl;
import com.bumptech.glide.Glide;
import com.google.android.gms.base.R$string;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzjr;
import com.google.android.gms.internal.ads.zzjw;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzlj;
import com.google.android.gms.internal.ads.zzmb;
import com.google.android.gms.internal.ads.zzmc;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.UnityMediation;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    public final String TAG = getClass().getSimpleName();
    public Context context;
    /**
     * Created along with the activity on the main thread, so posted runnables run there. onDestroy
     * clears whatever is still queued on it.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Log.d(TAG, "sign_: " + ShieldLib.getSignature(this));

        context = this;
        ImageView mLogo = (ImageView) findViewById(R.id.logo);

        //Display logo
        Glide.with(this).load(R.drawable.logo).into(mLogo);

        //Init ads
        AdsManager adsManager = AdsManager.getInstance();
        // The AdmobAdsManager is stored on the singleton, so other screens reach it through
        // AdsManager.getInstance().
        AdmobAdsManager admobAdsManager = new AdmobAdsManager(this);
        adsManager.admobAdsManager = admobAdsManager;
        zzmb settingManager = zzmb.b();
        // The check and the creation share one lock, so the setup below runs at most once even if
        // reached concurrently, and later launches skip it once the checked reference is set.
        synchronized (zzmb.b) {
            if (settingManager.c == null) {
                try {
                    zzjr clientApi = zzkb.c();
                    settingManager.c = zzjr.a(this, false, new zzjw(clientApi, this));
                    settingManager.c.E2();
                    zzlj settings = settingManager.c;
                    zzmc initTask = new zzmc(settingManager, this);
                    settings.g4("ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX", new ObjectWrapper<>(initTask));
                } catch (RemoteException e) {
                    R$string.N0("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Popup and rewarded units are requested during the splash, ahead of later screens'
        // showPopup calls.
        admobAdsManager.loadPopup(AdmobAdsManager.popupUnitId);
        admobAdsManager.loadReward(AdmobAdsManager.rewardUnitId);
        UnityAdsManager unityAdsManager = new UnityAdsManager();
        adsManager.unityAdsManager = unityAdsManager;
        // The activity, gameId and both placement ids are set before initialize, which reads
        // gameId from this same object.
        unityAdsManager.activity = this;
        unityAdsManager.gameId = getString(R.string.unity_game_id);
        unityAdsManager.interstitialPlacementId = getString(R.string.unity_popup_id);
        unityAdsManager.rewardedPlacementId = getString(R.string.unity_reward_id);
        UnityMediation.initialize(InitializationConfiguration.builder().setGameId(unityAdsManager.gameId)
                .setInitializationListener(new UnityAdsManager.InitializationListener(unityAdsManager)).build());
        // Ads default to enabled when ad_enable has never been stored.
        adsManager.adsEnabled = SharedPreferenceUtil.getInstance().sharedPreferences.getBoolean("ad_enable", true);
        String admobAppId = getString(R.string.admob_app_id);
        // An empty AdMob app id turns useAdmob off. Otherwise its current value is kept.
        if (admobAppId == null || admobAppId.length() == 0) {
            adsManager.useAdmob = false;
        }

        //Give the first launch bonus
        if (SharedPreferenceUtil.getInstance().sharedPreferences.getBoolean("first_launch", true)) {
            // first_launch is cleared and committed before the grants, so a crash between steps
            // loses the bonus rather than granting it twice. Coins and spins are read and then
            // raised by 20 and 3; for example, 5 coins and 0 spins become 25 and 3.
            SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
            prefs.editor.putBoolean("first_launch", false);
            prefs.editor.commit();
            int coins = prefs.getCoins();
            prefs.editor.putInt("coins", coins + 20);
            prefs.editor.commit();
            int spins = prefs.getSpins();
            prefs.editor.putInt("spins", spins + 3);
            prefs.editor.commit();
        }

        //Check iap
        MyBillingManager billingManager = MyBillingManager.getInstance();
        BillingClientImpl billingClient = new BillingClientImpl(true, this, billingManager);
        billingManager.billingClient = billingClient;
        // The connection result goes to SetupListener, which wraps the same billing manager.
        billingClient.startConnection(new MyBillingManager.SetupListener(billingManager));

        //Prepare config
        new PreConfigFetcher(this,
                "https://" + ShieldLib.domain + ".com/" + "undertale-shimeji" + "/api/configs.php")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        //Preload data model list
        new DataLoadTask(this, new DataLoadTask.Listener() {
            @Override
            public void onDataLoaded() {
                // do nothing
            }
        }).execute();

        //Check new version and notify
        UpdateModel config_update;
        // The values read here are whatever config_update holds at this moment. The fetch started
        // above runs on a background executor and is not awaited.
        try {
            // A missing or unparsable entry, or any of the five fields being absent, ends in the
            // catch with config_update set to null, which skips the version check.
            JSONObject object = new JSONObject(SharedPreferenceUtil.getInstance().sharedPreferences.getString("config_update", ""));
            boolean enable = object.getBoolean("enable");
            long newVersionCode = object.getLong("versionCode");
            String versionName = object.getString("versionName");
            String title = object.getString("title");
            String message = object.getString("message");
            config_update = new UpdateModel(enable, newVersionCode, versionName, title, message);
        } catch (JSONException e) {
            e.printStackTrace();
            config_update = null;
        }
        if (config_update != null && config_update.enable) {
            // Stays 0 if the package lookup fails, so any positive remote versionCode then counts
            // as newer.
            long versionCode = 0;

            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // From API 28 the long version code is read. Earlier releases only have the int
                // field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = pInfo.getLongVersionCode();
                } else versionCode = pInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a strictly newer version triggers the dialog: installed 15 against remote 16
            // shows it, 16 against 16 does not.
            if (versionCode < config_update.versionCode) {
                //Show update dialog
                AppUpdateNotiDialog dialog = new AppUpdateNotiDialog(config_update, new AppUpdateNotiDialog.Listener() {
                    // Cancelling does nothing here. The delayed MainActivity launch below is still
                    // scheduled unless a redirect dialog is shown.
                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "update");
            }
        }

        //Check redirect and display dialog
        RedirectModel redirectModel = null;
        // Parsed the same way as the update config. On any JSONException, redirectModel stays
        // null.
        try {
            JSONObject object = new JSONObject(SharedPreferenceUtil.getInstance().sharedPreferences.getString("config_redirect", ""));
            boolean enable = object.getBoolean("enable");
            String title = object.getString("title");
            String message = object.getString("message");
            String url = object.getString("url");
            redirectModel = new RedirectModel(enable, title, message, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RedirectModel config_redirect = redirectModel;
        // An enabled redirect replaces the normal flow: MainActivity is never scheduled, and OK
        // only finishes this activity.
        if (config_redirect != null && config_redirect.enable) {
            //Show dialog redirect
            RedirectDialog dialog = new RedirectDialog(config_redirect, new RedirectDialog.Listener() {
                @Override
                public void onOkay() {
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "redirect");
        } else {
            //Delay and open Main Activity
            handler.postDelayed(new Runnable() {
                // Runs about 2000 ms later on the main thread, unless onDestroy removes it first.
                @Override
                public void run() {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return to it.
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left during the delay opens no MainActivity.
        handler.removeCallbacksAndMessages(null);
    }
}
