/*
 * Serves the app's reads and writes on the bundled database through one shared DBHelper. It looks
 * up stored frame bitmaps per mascot and decodes them with AppUtil.decodeBitmap, reads and deletes
 * active_shimeji rows, and passes mascot lookups and updates on to DBHelper. The instance lives in
 * a static field, and its dbHelper must be assigned before any query method runs, because
 * getInstance does not set it. Each method opens and closes its own cursor.
 */
package com.dornedor.undertale.shimeji.data.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.dornedor.undertale.shimeji.data.model.ActiveShimeji;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class DBProxy {

    public static DBProxy instance;
    public DBHelper dbHelper;


    /**
     * Synchronized so two threads calling at once cannot each create an instance; the first call
     * creates it and every later call returns that same object.
     */
    public static synchronized DBProxy getInstance(){
        if(instance == null){
            instance = new DBProxy();
        }
        return instance;
    }

    /**
     * Counts the bitmaps rows for the mascot and reports true for at least one, so 0 rows gives
     * false.
     */
    public boolean hasBitmap(int mascot_id){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("bitmaps", null,
                "mascot_id =?",
                new String[]{String.valueOf(mascot_id)},
                null, null, null, null);

        int count;
        count = cursor.getCount();
        cursor.close();

        return count > 0;
    }
    /**
     * Returns the decoded bitmap of the first row for this mascot whose frame column equals 41, or
     * null when there is no such row.
     */
    public Bitmap getBitmapFrame41(int id){
        Bitmap bitmap = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("bitmaps", null,
                "mascot_id =? AND frame =? ",
                new String[]{String.valueOf(id), String.valueOf(41)},
                null, null, null, null);


        if(cursor.moveToFirst()) {
            bitmap = AppUtil.decodeBitmap(cursor.getBlob(cursor.getColumnIndexOrThrow("bitmap")));
        }
        cursor.close();
        return bitmap;
    }

    /**
     * Same lookup as getBitmapFrame41 but for frame 38, also null when the row is missing.
     */
    public Bitmap getBitmapFrame38(int id){
        Bitmap bitmap = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("bitmaps", null,
                "mascot_id =? AND frame =? ",
                new String[]{String.valueOf(id), String.valueOf(38)},
                null, null, null, null);

        if(cursor.moveToFirst()) {
            bitmap = AppUtil.decodeBitmap(cursor.getBlob(cursor.getColumnIndexOrThrow("bitmap")));
        }
        cursor.close();
        return bitmap;
    }

    public HashMap<Integer, Bitmap> getBitmaps(int id, HashSet<Integer> frames){
        HashMap<Integer, Bitmap> bitmaps = new HashMap<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("bitmaps", null,
                "mascot_id =?",
                new String[]{String.valueOf(id)},
                null, null, null, null);

        if(cursor.moveToFirst()) {
            // idx counts rows in the order the cursor returns them, not the frame column. With
            // three rows and frames {0, 2}, the first and third rows are decoded and stored under
            // keys 0 and 2. An index past the row count is simply absent from the map.
            Integer idx = 0;
            while (!cursor.isAfterLast()) {
                if(frames.contains(idx)){
                    Bitmap bitmap = AppUtil.decodeBitmap(cursor.getBlob(cursor.getColumnIndexOrThrow("bitmap")));
                    bitmaps.put(idx, bitmap);
                }
                idx++;
                cursor.moveToNext();
            }
        }
        cursor.close();
        return bitmaps;
    }

    /**
     * Builds one ActiveShimeji per row of active_shimeji, so an empty table gives an empty list,
     * never null.
     */
    public ArrayList<ActiveShimeji> getActiveShimejiList() {
        ArrayList<ActiveShimeji> activeShimejiList = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("active_shimeji", null,
                null,
                null,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int active_id = cursor.getInt(cursor.getColumnIndex("active_id"));
                int mascot_id = cursor.getInt(cursor.getColumnIndex("mascot_id"));
                double size = cursor.getDouble(cursor.getColumnIndex("size"));
                double speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                ActiveShimeji activeShimeji = new ActiveShimeji();
                activeShimeji.activeId = active_id;
                activeShimeji.mascotId = mascot_id;
                activeShimeji.size = size;
                activeShimeji.speed = speed;
                activeShimejiList.add(activeShimeji);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return activeShimejiList;
    }


    /**
     * The result is null when no row matches, and its lock fields come back as 0 when the vip
     * preference is set, because DBHelper.getShimeji clears them.
     */
    public Shimeji getShimeji(int mascot_id){
        return dbHelper.getShimeji(mascot_id);
    }

    /**
     * Returns null when no row has this active_id; otherwise fills the fields from the first
     * matching row and takes activeId from the argument.
     */
    public ActiveShimeji getActiveShimeji(int active_id){
        ActiveShimeji activeShimeji = new ActiveShimeji();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("active_shimeji", null,
                "active_id =?",
                new String[]{String.valueOf(active_id)},
                null, null, null, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int mascot_id = cursor.getInt(cursor.getColumnIndex("mascot_id"));
                double size = cursor.getDouble(cursor.getColumnIndex("size"));
                double speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                activeShimeji.activeId = active_id;
                activeShimeji.mascotId = mascot_id;
                activeShimeji.size = size;
                activeShimeji.speed = speed;
            }
            cursor.close();
        } else {
            cursor.close();
            activeShimeji = null;
        }
        return activeShimeji;
    }
    /**
     * Rewrites every column of the rows whose mascot_id equals shimeji.mascotId and returns how
     * many rows changed, 0 when none match.
     */
    public long updateShimeji(Shimeji shimeji){
        return dbHelper.updateShimeji(shimeji);
    }
    /**
     * Matches on activeId only and returns the number of rows removed, 0 when the id is not
     * stored.
     */
    public long deleteActiveShimeji(ActiveShimeji activeShimeji) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int mascotId = activeShimeji.mascotId;
        return db.delete("active_shimeji", "active_id = ?",
                new String[]{String.valueOf(activeShimeji.activeId)});
    }

}
