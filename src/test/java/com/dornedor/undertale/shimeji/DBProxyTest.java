/*
 * Robolectric tests of DBProxy against the database shipped with the app. They reach the SQLite
 * tables through db.dbHelper to change rows directly. They cover bitmap frames per mascot, the
 * active_shimeji table, and reading and updating shimeji rows, including how the vip preference
 * changes the lock values read back. Mascot 9 serves as an id with no rows.
 */
package com.dornedor.undertale.shimeji;

import static org.junit.Assert.*;

import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** DBProxy and DBHelper on the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class DBProxyTest {
    DBProxy db = DBProxy.getInstance();

    /** Frames: hasBitmap, frames 38/41, getBitmaps keyed by row position; a missing mascot gives none. */
    @Test
    public void bitmaps() {
        assertTrue(db.hasBitmap(2));
        assertFalse(db.hasBitmap(9));
        assertNull(db.getBitmapFrame38(9));
        assertNull(db.getBitmapFrame41(9));
        // Asks for three frames; 50 has no row, so it is left out of the map rather than mapped to
        // null.
        var m = db.getBitmaps(2, new HashSet<>(Set.of(38, 41, 50)));
        assertEquals(Set.of(38, 41), m.keySet());
        // sameAs compares size, config and pixels, so these checks show getBitmaps returns the
        // same images as the single-frame getters.
        assertTrue(m.get(38).sameAs(db.getBitmapFrame38(2)));
        assertTrue(m.get(41).sameAs(db.getBitmapFrame41(2)));
        assertFalse(m.get(38).sameAs(m.get(41)));
        // With one row removed ahead of them, every later row moves up one place, so frame 37 now
        // reads the bitmap that was frame 38.
        db.dbHelper.getWritableDatabase().delete("bitmaps", "mascot_id=2 AND frame=0", null);
        assertTrue(db.getBitmaps(2, new HashSet<>(Set.of(37))).get(37).sameAs(m.get(38)));
    }

    /** Active rows: list, lookup (missing -> null), delete by id. */
    @Test
    public void active() {
        // The shipped database starts with no active rows.
        assertTrue(db.getActiveShimejiList().isEmpty());
        db.dbHelper.getWritableDatabase().execSQL(
                "INSERT INTO active_shimeji(mascot_id,size,speed) VALUES (2,1.2,0.5),(3,2,1)");
        var l = db.getActiveShimejiList();
        assertEquals(2, l.size());
        assertEquals(1.2, l.get(0).size, 0);
        var a = db.getActiveShimeji(l.get(1).activeId);
        assertEquals(3, a.mascotId);
        assertEquals(1.0, a.speed, 0);
        assertNull(db.getActiveShimeji(99));
        // Deleting returns the number of rows removed; afterwards mascot 3's row is first.
        assertEquals(1, db.deleteActiveShimeji(l.get(0)));
        assertEquals(3, db.getActiveShimejiList().get(0).mascotId);
    }

    /** getShimeji (missing -> null), updateShimeji by mascot id, VIP zeroes the locks. */
    @Test
    public void shimeji() {
        Shimeji s = db.getShimeji(2);
        // One string joins six fields, so a single assert checks name, category, the three lock
        // values and created.
        assertEquals("Bolt Robot 40 30 50 2024-02-01 10:00:00", s.name + " " + s.category + " " + s.lock
                + " " + s.specialLock + " " + s.special2Lock + " " + s.created);
        assertNull(db.getShimeji(9));
        s.name = "B";
        s.lock = 5;
        // updateShimeji matches on mascot id and returns the number of rows changed: 1 here, and 0
        // for the missing id 9 below.
        assertEquals(1, db.updateShimeji(s));
        s = db.getShimeji(2);
        // Only the changed fields differ; specialLock keeps its 30.
        assertEquals("B 5 30", s.name + " " + s.lock + " " + s.specialLock);
        s.mascotId = 9;
        assertEquals(0, db.updateShimeji(s));
        // With vip true, every lock reads back as 0, even though 5 was just stored.
        SharedPreferenceUtil.getInstance().editor.putBoolean("vip", true).commit();
        s = db.getShimeji(2);
        assertEquals("B 0 0 0", s.name + " " + s.lock + " " + s.specialLock + " " + s.special2Lock);
    }
}
