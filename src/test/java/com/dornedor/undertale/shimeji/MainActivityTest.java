/*
 * Robolectric tests of MainActivity's buttons and the screens they lead to. Before building
 * MainActivity, setUp clears the AdsManager singleton and lets AdMob loads succeed. click presses
 * a view, idles the main looper so posted work runs, and returns the next activity started. host
 * also builds the FragmentHostActivity from that intent and checks the expected view exists. p and
 * SharedPreferenceUtil's instance are the preferences the app writes, so stored coins, spins and
 * flags are checked directly.
 */
package com.dornedor.undertale.shimeji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dornedor.undertale.shimeji.ads.AdmobAdsManager;
import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.lib.ShimejiService;
import com.dornedor.undertale.shimeji.ui.activity.*;
import com.dornedor.undertale.shimeji.ui.fragment.LuckyWheelFragment;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.google.android.gms.internal.ads.zzlw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rubikstudio.library.LuckyWheelView;

/** MainActivity and the lucky wheel behind it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;
    ShadowActivity s;
    SharedPreferences p = SharedPreferenceUtil.getInstance().sharedPreferences;

    @Before
    public void setUp() {
        AdsManager.instance = null;
        zzlw.failLoads = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        s = shadowOf(main);
    }

    Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling lets anything the click posted to the main thread finish before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Add -> list for a result -> the chosen mascot's detail screen. */
    @Test
    public void addOpensChosenMascot() {
        click(main, R.id.btn_add);
        ShadowActivity.IntentForResult r = s.getNextStartedActivityForResult();
        assertEquals(ShimejiListActivity.class.getName(), r.intent.getComponent().getClassName());
        // The list screen's answer carries the chosen id as the string "3" under idname; the
        // detail intent then carries mascot 3's Shimeji.
        s.receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("idname", "3"));
        Intent d = s.getNextStartedActivity();
        assertEquals(ShimejiDetailActivity.class.getName(), d.getComponent().getClassName());
        assertEquals("Mossy", ((Shimeji) d.getParcelableExtra("extra_shimeji")).name);
    }

    /** The switch starts and stops the overlay; without the permission it asks and stays off. */
    @Test
    public void switchStartsAndStopsService() {
        // The first click has no overlay permission, so the started activity is the overlay
        // permission screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, click(main, R.id.switch_shimeji).getAction());
        assertFalse(main.switchShimeji.isChecked());
        assertNull(s.getNextStartedService());
        assertFalse(p.getBoolean("enable_shimeji", false));
        // Once the permission is granted, the next click starts ShimejiService and stores
        // enable_shimeji as true.
        ShadowSettings.setCanDrawOverlays(true);
        click(main, R.id.switch_shimeji);
        Intent i = s.getNextStartedService();
        assertEquals("com.start.shimeji", i.getAction());
        assertEquals(ShimejiService.class.getName(), i.getComponent().getClassName());
        assertTrue(p.getBoolean("enable_shimeji", false));
        click(main, R.id.switch_shimeji);
        assertEquals(ShimejiService.class.getName(), s.getNextStoppedService().getComponent().getClassName());
        // The default is true, so false proves the key was written back.
        assertFalse(p.getBoolean("enable_shimeji", true));
    }

    Activity host(int button, int view) {
        Intent i = click(main, button);
        assertEquals(FragmentHostActivity.class.getName(), i.getComponent().getClassName());
        Activity h = Robolectric.buildActivity(FragmentHostActivity.class, i).setup().get();
        assertNotNull(h.findViewById(view));
        return h;
    }

    /** Both screens open; a spin spends one and pays the stopped sector's number, none is refused; three ads a day add three spins, the fourth is refused. */
    @Test
    public void fragmentScreensAndSpins() {
        host(R.id.btn_subscription, R.id.btn_premium_12);
        SharedPreferenceUtil u = SharedPreferenceUtil.getInstance();
        // Removing the key named by today's date resets the day's ad count. One spin and 57 coins
        // make the results below easy to predict.
        u.editor.putInt("spins", 1).putInt("coins", 57).remove(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).commit();
        Activity h = host(R.id.btn_lucky_wheel, R.id.luckyWheel);
        LuckyWheelFragment f = new LuckyWheelFragment();
        ((FragmentHostActivity) h).getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, f).commit();
        // Creating the view directly fills wheelItems without waiting for the transaction; the
        // wheel has 9 sectors.
        f.onCreateView(h.getLayoutInflater(), null, null);
        assertEquals(9, f.wheelItems.size());
        // The only spin is spent as soon as Start is pressed, before the wheel stops.
        click(h, R.id.btn_start);
        assertEquals(0, u.getSpins());
        assertEquals("Spins left: 0", ((TextView) h.findViewById(R.id.tv_your_spins)).getText());
        // 10 s of idle time lets the spin finish and pay out.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Turns the wheel's rotation into the angle now at the top, from 0 up to 360. A rotation
        // of 1000 gives 1000 % 360 = 280, then 360 - 280 = 80. A rotation of 720 gives 360, which
        // the outer % 360 turns into 0.
        float top = (360 - ((LuckyWheelView) h.findViewById(R.id.luckyWheel)).n.getRotation() % 360) % 360;
        // Each of the 9 sectors spans 40 degrees and pays its own index. The 80-degree example
        // rounds to sector 2, so coins become 59. An angle of 350 rounds to 9, which % 9 folds
        // back to sector 0.
        assertEquals(57 + Math.round(top / 40) % 9, u.getCoins());
        assertEquals("" + u.getCoins(), ((TextView) h.findViewById(R.id.tv_coins)).getText());
        click(h, R.id.btn_start);
        // With 0 spins the button only shows a toast.
        assertEquals(h.getString(R.string.no_more_spins), ShadowToast.getTextOfLatestToast());
        // A new AdmobAdsManager bound to the host activity, with a reward loaded, so the watch
        // button has an ad to show.
        AdsManager.getInstance().admobAdsManager = new AdmobAdsManager(h);
        AdsManager.getInstance().admobAdsManager.loadReward(AdmobAdsManager.rewardUnitId);
        // n runs from 1 to 4: spins go 1, 2, 3 and then stay at 3, because the fourth watch of the
        // day is refused.
        for (int n = 1; n < 5; n++) {
            click(h, R.id.btn_watch_ads);
            assertEquals(Math.min(n, 3), u.getSpins());
        }
        // The refused fourth watch leaves can_not_watch as the latest toast.
        assertEquals(h.getString(R.string.can_not_watch), ShadowToast.getTextOfLatestToast());
    }
}
