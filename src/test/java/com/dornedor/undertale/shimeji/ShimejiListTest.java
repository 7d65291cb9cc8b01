/*
 * Drives ShimejiListActivity through its list view and checks the result the activity sets. names
 * turns the rows into one string, each row's name followed by "*" when its lock icon is visible. A
 * single comparison therefore covers order, content and lock state. search sets the query and
 * polls the main looper until the rows match, because filtering ends later. pick clicks a row and
 * returns the result intent, which is null when none was set. Coins and vip are read from the
 * shared preferences, so a test writes them before open.
 */
package com.dornedor.undertale.shimeji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.ui.activity.ShimejiListActivity;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Mascot list: rows, search, selection and unlocking. */
@RunWith(RobolectricTestRunner.class)
public class ShimejiListTest {
    SharedPreferences prefs = SharedPreferenceUtil.getInstance().sharedPreferences;
    DBProxy db = DBProxy.getInstance();
    ShimejiListActivity a;

    @Before
    public void reset() {
        AdsManager.instance = null;
    }

    ShimejiListActivity open() {
        return a = Robolectric.buildActivity(ShimejiListActivity.class).setup().get();
    }

    ViewGroup rows() {
        // The list's first child is taken as the ViewGroup whose children are the row views.
        return (ViewGroup) a.mLvShimeji.getChildAt(0);
    }

    String names() {
        String s = "";
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            // For example, an unlocked row named Pip adds "Pip " and a locked Bolt adds "Bolt* ".
            s += ((TextView) row.findViewById(R.id.tv_name)).getText()
                    + (row.findViewById(R.id.img_lock).getVisibility() == View.VISIBLE ? "* " : " ");
        }
        return s;
    }

    String search(String query, String expected) throws Exception {
        a.searchView.setQuery(query, false);
        // Up to 200 tries, 10 ms apart, about two seconds. The current names are returned even on
        // timeout, so the failing assert shows the actual rows.
        for (int i = 0; i < 200 && !names().equals(expected); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return names();
    }

    Intent pick(int row) {
        rows().getChildAt(row).performClick();
        return shadowOf(a).getResultIntent();
    }

    /** Rows come newest first with locks marked; a search keeps the matching rows; the up arrow cancels. */
    @Test
    public void listSearchAndUp() throws Exception {
        open();
        // Three rows in order, Mossy, Bolt and Pip, with only Bolt locked.
        assertEquals("Mossy Bolt* Pip ", names());
        // The upper-case query "BO" still keeps Bolt, and only Bolt.
        assertEquals("Bolt* ", search("BO", "Bolt* "));
        assertEquals("Mossy Bolt* Pip ", search("", "Mossy Bolt* Pip "));
        // The home item finishes the screen with RESULT_CANCELED.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    /** An unlocked row returns its data. */
    @Test
    public void unlockedRowReturnsData() {
        open();
        // Index 2 is Pip, whose extras identify mascot 1.
        Bundle b = pick(2).getExtras();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("https://example.com/mascots/1", b.getString("url"));
        assertEquals("Classic", b.getString("category"));
        assertEquals("Pip", b.getString("name"));
        assertEquals("file:///android_asset/thumbs/1.png", b.getString("thumb"));
        assertEquals("1", b.getString("idname"));
        assertTrue(a.isFinishing());
    }

    /** A locked row unlocks only with enough coins: then coins are spent, the row stored and the result returned. */
    @Test
    public void lockedRowUnlocksWithCoins() {
        prefs.edit().putInt("coins", 39).commit();
        open();
        // A locked row sets no result and opens the unlock dialog instead.
        assertNull(pick(1));
        View unlock = ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock);
        unlock.performClick();
        assertEquals(a.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(39, prefs.getInt("coins", 0));
        // 39 coins is below the lock of 40, so neither the coins nor the lock change.
        assertEquals(40, db.getShimeji(2).lock);
        assertFalse(a.isFinishing());
        prefs.edit().putInt("coins", 45).commit();
        unlock.performClick();
        // 45 less the lock of 40 leaves 5, and the row's lock becomes 0.
        assertEquals(5, prefs.getInt("coins", 0));
        assertEquals(0, db.getShimeji(2).lock);
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("idname"));
    }

    /** A VIP sees every row unlocked and gets a locked one for free. */
    @Test
    public void vipSeesAllUnlocked() {
        prefs.edit().putBoolean("vip", true).commit();
        open();
        assertEquals("Mossy Bolt Pip ", names());
        // As a VIP, row 1 (Bolt, mascot 2) returns its result directly, with no dialog and no
        // coins spent.
        assertEquals("2", pick(1).getStringExtra("idname"));
    }
}
