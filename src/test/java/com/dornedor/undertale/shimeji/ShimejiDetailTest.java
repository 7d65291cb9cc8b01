/*
 * Tests ShimejiDetailActivity against one DetailShimejiService instance that reset builds and
 * registers as the binding result for its component. Every bind the activity makes therefore
 * reaches svc, and the tests can read svc.mascotView directly. open builds the activity and drains
 * the main looper, so the bind callbacks land before any assertion. drag fires a bar's listener as
 * if a user moved it. The overlay test and add cover ShimejiService, which is expected to put one
 * view per active_shimeji row into the window manager. Database rows and preferences come from
 * shared singletons and persist across calls within a test.
 */
package com.dornedor.undertale.shimeji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.view.View;
import android.widget.SeekBar;

import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.data.model.ActiveShimeji;
import com.dornedor.undertale.shimeji.lib.*;
import com.dornedor.undertale.shimeji.lib.mascot.MascotView;
import com.dornedor.undertale.shimeji.ui.activity.ShimejiDetailActivity;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.util.List;

/** Mascot detail screen and the overlay service. */
@RunWith(RobolectricTestRunner.class)
public class ShimejiDetailTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = SharedPreferenceUtil.getInstance().sharedPreferences;
    DBProxy db = DBProxy.getInstance();
    DetailShimejiService svc;

    @Before
    public void reset() {
        // AdsManager.instance and FrameCache.frames are static, so they are reset here to keep one
        // test's state out of the next.
        AdsManager.instance = null;
        FrameCache.frames.clear();
        svc = Robolectric.buildService(DetailShimejiService.class).create().get();
        // The binder that svc.onBind(null) returns is handed to any bindService call for this
        // component, including the activity's.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DetailShimejiService.class), svc.onBind(null));
    }

    ShimejiDetailActivity open(boolean extra) {
        Intent i = new Intent(app, ShimejiDetailActivity.class);
        // The activity gets row 1 from the database as the extra; open(false) leaves the extra out
        // to reach the error path.
        if (extra) i.putExtra("extra_shimeji", db.getShimeji(1));
        ShimejiDetailActivity a = Robolectric.buildActivity(ShimejiDetailActivity.class, i).setup().get();
        // Idling runs posted work, such as the service connection callback, so svc.mascotView
        // reflects the activity's settings.
        ShadowLooper.idleMainLooper();
        return a;
    }

    void drag(SeekBar bar, int progress) {
        // Calls the listener directly with fromUser true, without moving the bar itself, so only
        // the listener's effect is observed.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** The bars reach the drawn mascot; Add stores the row, sets enable_shimeji and starts the overlay. */
    @Test
    public void sizeSpeedAndAdd() {
        ShimejiDetailActivity a = open(true);
        // Size progress 11 is expected to give scale 2.0, and speed progress 1 a pace of 150; Add
        // then stores size 2.0 and speed 1.0.
        drag(a.skbSize, 11);
        drag(a.skbSpeed, 1);
        assertEquals(2.0, svc.mascotView.scale, 0);
        assertEquals(150, svc.mascotView.pace);
        // Clearing first makes getNextStartedService return the service that addShimeji starts.
        shadowOf(app).clearStartedServices();
        a.addShimeji();
        ActiveShimeji row = db.getActiveShimejiList().get(0);
        assertEquals(1, row.mascotId);
        assertEquals(2.0, row.size, 0);
        assertEquals(1.0, row.speed, 0);
        assertTrue(prefs.getBoolean("enable_shimeji", false));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ShimejiService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.start.shimeji", started.getAction());
        assertTrue(a.isFinishing());
    }

    /** A special unlocks only with enough coins; then its lock is cleared and the mascot redrawn with it. */
    @Test
    public void specialUnlock() {
        ShimejiDetailActivity a = open(true);
        // 29 coins is one short of the special lock of 30 asserted below.
        prefs.edit().putInt("coins", 29).commit();
        a.showSpecialPreview();
        // While the preview dialog is up, the mascot behind it is hidden.
        assertEquals(View.INVISIBLE, svc.mascotView.getVisibility());
        View unlock = ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock);
        unlock.performClick();
        assertEquals(app.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        // A refused unlock leaves the lock at 30.
        assertEquals(30, db.getShimeji(1).specialLock);
        prefs.edit().putInt("coins", 35).commit();
        unlock.performClick();
        // 35 coins less the lock of 30 leaves 5.
        assertEquals(5, prefs.getInt("coins", 0));
        assertEquals(0, db.getShimeji(1).specialLock);
        assertEquals(View.VISIBLE, svc.mascotView.getVisibility());
        // After 21 calls to next, the mascot is expected to be in the SPECIAL motion at its step
        // 1.
        for (int k = 0; k < 21; k++) svc.mascotView.next();
        assertSame(MascotView.SPECIAL, svc.mascotView.motion);
        assertEquals(1, svc.mascotView.step);
    }

    /** A rotation restores the bars' size before the service binds; a special tapped before it binds does nothing. */
    @Test
    public void rotateAndTapBeforeBind() {
        Intent i = new Intent(app, ShimejiDetailActivity.class).putExtra("extra_shimeji", db.getShimeji(1));
        ActivityController<ShimejiDetailActivity> c = Robolectric.buildActivity(ShimejiDetailActivity.class, i).setup();
        // setProgress is used here instead of drag, so the value must come back through the bar's
        // restored state after recreate.
        c.get().skbSize.setProgress(11);
        c.recreate();
        // Read before the looper idles, so the size is already restored before the service
        // connection arrives.
        assertEquals(2.0, c.get().activeShimeji.size, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(2.0, svc.mascotView.scale, 0);
        // With the component unbindable, the next activity never gets svc, and the special preview
        // is expected to show no dialog.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DetailShimejiService.class));
        open(true).showSpecialPreview();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Without the extra the screen shows the error toast. */
    @Test
    public void noExtra() {
        open(false);
        assertEquals("Unknown error! Try again later", ShadowToast.getTextOfLatestToast());
    }

    /** The service shows one overlay per active row, a tap removes one, a second start adds new rows. */
    @Test
    public void overlay() {
        // Inserts mascot 2 at size 1.2 and speed 2.0, and mascot 3 at 1.0 and 1.0, before the
        // service starts.
        add(2, 1.2, 2.0);
        add(3, 1.0, 1.0);
        ShimejiService s = Robolectric.buildService(ShimejiService.class, new Intent("com.start.shimeji")).create().startCommand(0, 1).get();
        assertEquals(2, views(s).size());
        MascotView m = (MascotView) views(s).get(0);
        assertEquals(1.2, m.scale, 1e-6);
        // Speed 2.0 gives a pace of 75, half the 150 that speed 1.0 gave in sizeSpeedAndAdd.
        assertEquals(75, m.pace);
        // A tap is expected to remove both the view and its active row.
        m.performClick();
        assertEquals(1, views(s).size());
        assertEquals(1, db.getActiveShimejiList().size());
        View kept = views(s).get(0);
        add(1, 1.0, 1.0);
        // A second start, with start id 2, adds a view only for the new row and keeps the existing
        // view as the same object at index 0.
        s.onStartCommand(new Intent("com.start.shimeji"), 0, 2);
        assertEquals(2, views(s).size());
        assertSame(kept, views(s).get(0));
    }

    List<View> views(Context c) {
        return ((ShadowWindowManagerImpl) Shadow.extract(c.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    void add(int id, double size, double speed) {
        // The values are passed as bind arguments, so each row gets the given mascot id, size and
        // speed.
        db.dbHelper.getWritableDatabase().execSQL("INSERT INTO active_shimeji(mascot_id,size,speed) VALUES(?,?,?)", new Object[]{id, size, speed});
    }
}
