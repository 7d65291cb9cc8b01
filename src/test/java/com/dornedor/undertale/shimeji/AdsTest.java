/*
 * Robolectric tests of AdsManager, driven through the app's real activities. Each test first runs
 * SplashActivity with AdsManager.instance cleared, then takes the manager and the app's
 * preferences. The test class is its own popup and reward listener and logs 'c', 'f' and 'r' into
 * log, so callback order is checked as a string. zzlw.failLoads and UnityMediation.failLoads
 * choose which ad paths fail to load. tearDown resets both so later tests start with loads
 * succeeding.
 */
package com.dornedor.undertale.shimeji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.dornedor.undertale.shimeji.ads.*;
import com.dornedor.undertale.shimeji.ui.activity.*;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.google.android.gms.internal.ads.zzlw;
import com.unity3d.mediation.UnityMediation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Ads: banner, popup interval, disableAds, AdMob to Unity fallbacks, rewarded spins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest implements PopupAdsListener, RewardAdListener {
    /**
     * Each callback appends one letter, so "c" means exactly one onAdClosed and no other callback.
     */
    StringBuilder log = new StringBuilder();
    SharedPreferences prefs;

    public void onAdClosed() {
        log.append('c');
    }

    public void onAdFailed() {
        log.append('f');
    }

    public void onUserRewarded() {
        log.append('r');
    }

    AdsManager splash(boolean admobFails) {
        // Clearing the singleton means the manager returned below is not one left from an earlier
        // test.
        AdsManager.instance = null;
        zzlw.failLoads = admobFails;
        UnityMediation.failLoads = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        prefs = SharedPreferenceUtil.getInstance().sharedPreferences;
        return AdsManager.getInstance();
    }

    @After
    public void tearDown() {
        zzlw.failLoads = false;
        UnityMediation.failLoads = false;
    }

    /** MainActivity shows its banner and a popup; the next popup waits ad_time seconds. */
    @Test
    public void bannerAndPopupInterval() {
        AdsManager m = splash(false);
        // ad_time is in seconds; the 5 here matches the 5000 ms taken off lastPopupTime below.
        prefs.edit().putLong("ad_time", 5).commit();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ad", ((TextView) main.findViewById(R.id.publisherAdView)).getText().toString());
        assertTrue(m.lastPopupTime > 0);
        // This call comes within 5 s of the last popup, so nothing shows and nothing is logged.
        m.showPopup(this);
        assertEquals("", log.toString());
        // Moving the last popup time back 5000 ms makes the interval count as elapsed; the popup
        // then shows and closes, logging one 'c'.
        m.lastPopupTime -= 5000;
        m.showPopup(this);
        assertEquals("c", log.toString());
    }

    /** disableAds stores ad_enable false; after the next start no popup shows. */
    @Test
    public void disableAds() {
        splash(false).disableAds();
        // The default is true, so a false result proves the key was written.
        assertFalse(prefs.getBoolean("ad_enable", true));
        // A second splash reads the stored flag; this manager shows no popup and never creates a
        // Unity interstitial.
        AdsManager m = splash(false);
        m.showPopup(this);
        assertEquals("", log.toString());
        assertNull(m.unityAdsManager.interstitialAd);
    }

    /** A popup AdMob could not load is shown by Unity. */
    @Test
    public void popupFallsBackToUnity() {
        AdsManager m = splash(true);
        m.showPopup(this);
        assertEquals("SHOWED", m.unityAdsManager.interstitialAd.getAdState());
    }

    /** watchAds on the lucky wheel: AdMob's reward adds a spin; once AdMob fails, Unity's does; both failing -> toast. */
    @Test
    public void rewardedAdGivesSpin() {
        AdsManager m = splash(false);
        Activity host = Robolectric.buildActivity(FragmentHostActivity.class,
                new Intent().putExtra("fragment", "lucky_wheel")).setup().get();
        // Loads fail only from here on, so the first click still uses the AdMob ad loaded earlier
        // and the next load fails.
        zzlw.failLoads = true;
        host.findViewById(R.id.btn_watch_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The 3 first-launch spins plus one AdMob reward give 4, and no Unity rewarded ad was
        // created.
        assertEquals(4, prefs.getInt("spins", 0));
        assertNull(m.unityAdsManager.rewardedAd);
        host.findViewById(R.id.btn_watch_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Second click: AdMob has nothing loaded, so Unity's rewarded ad is created and its reward
        // brings spins to 5.
        assertNotNull(m.unityAdsManager.rewardedAd);
        assertEquals(host.getString(R.string.spin_left, 5),
                ((TextView) host.findViewById(R.id.tv_your_spins)).getText().toString());
        UnityMediation.failLoads = true;
        host.findViewById(R.id.btn_watch_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With both networks failing, only a toast appears and spins stay at 5.
        assertEquals(host.getString(R.string.ads_show_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(5, prefs.getInt("spins", 0));
    }
}
