package com.dornedor.undertale.shimeji.data.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handles copying out the sqlite file from the assets and opening.
 */
public class DBHelper extends SQLiteOpenHelper {

    public final String tag = DBHelper.class.getName();
    public Context context;


    public DBHelper(Context context) {
        super(context, "shimeji.db", null, 2);
        this.context = context;
    }

    /**
     * Copies the database from the assets directory to the internal storage if it is not there yet.
     *
     * @throws IOException
     */
    public void copyDatabaseIfMissing() throws IOException {

        boolean doesDatabaseExists = false;
        try {
            // The path the helper opens.
            File file = context.getDatabasePath("shimeji.db");
            doesDatabaseExists = file.exists();
        } catch (SQLiteException e) {
        }

        // The copy runs only when no file exists at the path. An existing file is never
        // overwritten, whatever version it holds.
        if (!doesDatabaseExists) {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            // Closing releases the empty file opened above so the copy below can replace it. The
            // helper reopens the database on the next get…Database call.
            this.close();

            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // An IOException here surfaces as an Error, which catch (Exception) blocks do not
                // catch.
                throw new Error("Error copying database");
            }
        }

    }

    /**
     * Streams the asset in 1024-byte chunks over the file at the helper's database path, replacing
     * its content. The databases directory must already exist; copyDatabaseIfMissing makes sure of
     * that by opening the database first.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        InputStream input = context.getAssets().open("shimeji.db");

        OutputStream output = new FileOutputStream(context.getDatabasePath("shimeji.db"));

        byte[] buffer = new byte[1024];
        int length;
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        output.flush();
        output.close();
        input.close();

    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }



    /**
     * Returns null when no row has this mascot_id; otherwise a Shimeji filled from the first
     * matching row.
     */
    public Shimeji getShimeji(int id) {
        Shimeji shimeji = null;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("shimeji", null,
                "mascot_id =?",
                new String[]{String.valueOf(id)},
                null, null, null, null);

        if (cursor.getCount() > 0) {
            shimeji = new Shimeji();
            if (cursor.moveToFirst()) {
                int mascot_id = cursor.getInt(cursor.getColumnIndex("mascot_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String category = cursor.getString(cursor.getColumnIndex("category"));
                String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                int lock = cursor.getInt(cursor.getColumnIndex("lock"));
                int special_lock = cursor.getInt(cursor.getColumnIndex("special_lock"));
                int special2_lock = cursor.getInt(cursor.getColumnIndex("special2_lock"));
                String created = cursor.getString(cursor.getColumnIndex("created"));
                // vip
                boolean vip = SharedPreferenceUtil.getInstance().sharedPreferences.getBoolean("vip", false);
                if(vip){
                    lock = 0;
                    special_lock = 0;
                    special2_lock = 0;
                }

                shimeji.mascotId = mascot_id;
                shimeji.name = name;
                shimeji.category = category;
                shimeji.thumb = thumb;
                shimeji.url = url;
                shimeji.lock = lock;
                shimeji.specialLock = special_lock;
                shimeji.special2Lock = special2_lock;
                shimeji.created = created;
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return shimeji;
    }




    /**
     * Writes every field of the given Shimeji over the row with the same mascot_id and returns the
     * number of rows changed, 0 when none matched. A Shimeji read while "vip" is set carries
     * zeroed locks, and passing it here stores those zeros.
     */
    public long updateShimeji(Shimeji shimeji) {
        String tag = shimeji.name;

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("mascot_id", shimeji.mascotId);
        cv.put("name", shimeji.name);
        cv.put("category", shimeji.category);
        cv.put("thumb", shimeji.thumb);
        cv.put("url", shimeji.url);
        cv.put("lock", shimeji.lock);
        cv.put("special_lock", shimeji.specialLock);
        cv.put("special2_lock", shimeji.special2Lock);
        cv.put("created", shimeji.created);

        String whereClause = "mascot_id=?";
        String[] whereArgs = {String.valueOf(shimeji.mascotId)};
        return db.update("shimeji", cv, whereClause, whereArgs);

    }



}
