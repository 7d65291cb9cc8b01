/*
 * Robolectric tests of app start. They cover the application's onCreate preparing the database and
 * the "all" topic. They also cover SplashActivity giving the first-launch bonus and moving on to
 * MainActivity after its delay. Time is advanced by hand with ShadowLooper, so both sides of the 2
 * s delay can be checked.
 */
package com.dornedor.undertale.shimeji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.ui.activity.*;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** App start and the splash's default path. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** The shipped db is copied, never over an existing one; topic "all" is subscribed. */
    @Test
    public void appCopiesDbAndSubscribes() {
        DBProxy db = DBProxy.getInstance();
        // These names come from the shipped database, so it has already been copied when the test
        // starts.
        assertEquals("Pip", db.getShimeji(1).name);
        assertEquals("Mossy", db.getShimeji(3).name);
        // A marker change that a fresh copy over the existing file would undo.
        db.dbHelper.getWritableDatabase().execSQL("UPDATE shimeji SET name='Kept' WHERE mascot_id=1");
        // Cleared first, so the assert below shows onCreate subscribing again rather than a
        // leftover from the first start.
        FirebaseInstanceId.getInstance().topics.clear();
        RuntimeEnvironment.getApplication().onCreate();
        // "Kept" surviving the second onCreate shows the existing database was not replaced.
        assertEquals("Kept", db.getShimeji(1).name);
        assertTrue(FirebaseInstanceId.getInstance().topics.contains("all"));
    }

    /** First launch gives +20 coins and +3 spins once; MainActivity opens after 2 s. */
    @Test
    public void splashBonusOnceThenMain() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferenceUtil p = SharedPreferenceUtil.getInstance();
        assertEquals(20, p.getCoins());
        assertEquals(3, p.getSpins());
        // 1900 ms is just under the 2 s delay, so nothing has started yet; the next 100 ms reaches
        // it.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(s).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
        // A second splash on the same preferences leaves 20 and 3, so the bonus is given only
        // once.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(20, p.getCoins());
        assertEquals(3, p.getSpins());
    }

    /** Back pressed during the delay: MainActivity never opens. */
    @Test
    public void splashBackCancelsMain() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed before the delay ends, and the activity then runs through the rest of
        // its lifecycle.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        // Idling the full 2 s gives the delayed start its chance to run; no started activity shows
        // it was cancelled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
