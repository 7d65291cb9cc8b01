/*
 * Scripts the billing library's answers through BillingClientImpl's static prices, owned and
 * purchaseGoesThrough, and checks how the app's vip and ad flags follow them. setUp clears those
 * statics and the MyBillingManager and AdsManager singletons before each test, so no scripted
 * answer carries over. open runs the splash once, builds MainActivity, taps its subscription
 * button and hosts the intent that tap started in FragmentHostActivity. click taps a view and
 * idles the main looper, so queued billing callbacks run before the assertions.
 */
package com.dornedor.undertale.shimeji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientImpl;
import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.purchase.MyBillingManager;
import com.dornedor.undertale.shimeji.ui.activity.*;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Subscription: the owned-purchase check, prices, buying through the subscription screen. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        MyBillingManager.instance = null;
        AdsManager.instance = null;
        BillingClientImpl.prices.clear();
        BillingClientImpl.owned.clear();
        BillingClientImpl.purchaseGoesThrough = false;
        prefs = SharedPreferenceUtil.getInstance().sharedPreferences;
    }

    Activity open() {
        // The splash is set up first so its owned-purchase check runs before MainActivity opens.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_subscription).performClick();
        return Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    void click(Activity host, int id) {
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Splash's check: no owned subscription turns a stored vip off, an owned one sets it and turns ads off. */
    @Test
    public void vipFollowsOwnedSubscriptions() {
        // A vip flag stored as true is expected to be cleared when no subscription is owned.
        prefs.edit().putBoolean("vip", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(prefs.getBoolean("vip", true));
        assertTrue(AdsManager.getInstance().adsEnabled);
        // Owning vip_3 alone is enough to set vip on the next splash.
        BillingClientImpl.owned.add("vip_3");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(prefs.getBoolean("vip", false));
        assertFalse(prefs.getBoolean("ad_enable", true));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For a VIP, the ad view read as a TextView is expected to hold no text.
        assertEquals("", ((TextView) main.findViewById(R.id.publisherAdView)).getText().toString());
    }

    /** An unpaid purchase ends in the error toast and the screen stays. */
    @Test
    public void unpaidPurchaseShowsError() {
        Activity host = open();
        // purchaseGoesThrough is still false from setUp, so this purchase is unpaid.
        click(host, R.id.btn_premium_1);
        assertEquals(host.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
        assertFalse(prefs.getBoolean("vip", false));
    }

    /** Store prices fill the four labels; a purchase that goes through sets vip, turns ads off, closes. */
    @Test
    public void paidPurchaseMakesVip() {
        String[] tiers = {"1", "3", "6", "12"};
        for (String t : tiers) {
            // Keys vip_1 to vip_12 get prices "$1" to "$12", for example vip_3 maps to "$3".
            BillingClientImpl.prices.put("vip_" + t, "$" + t);
        }
        Activity host = open();
        int[] labels = {R.id.tv_premium_1_cost, R.id.tv_premium_3_cost, R.id.tv_premium_6_cost, R.id.tv_premium_12_cost};
        // The labels run in the same order as tiers, so label i must show "$" plus tiers[i].
        for (int i = 0; i < 4; i++) {
            assertEquals("$" + tiers[i], ((TextView) host.findViewById(labels[i])).getText().toString());
        }
        // The flag is set only after the screen has loaded its prices, so it affects only the
        // purchase.
        BillingClientImpl.purchaseGoesThrough = true;
        click(host, R.id.btn_premium_12);
        assertTrue(prefs.getBoolean("vip", false));
        assertFalse(prefs.getBoolean("ad_enable", true));
        assertFalse(AdsManager.getInstance().adsEnabled);
        assertTrue(host.isFinishing());
        assertEquals(host.getString(R.string.toast_subs_success), ShadowToast.getTextOfLatestToast());
    }
}
