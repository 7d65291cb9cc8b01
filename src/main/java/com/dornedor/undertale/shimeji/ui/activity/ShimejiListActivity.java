/*
 * Lets the user pick a mascot and hands it back to the calling screen as an activity result. Each
 * onResume reads every row of the local shimeji table, newest created first, into Shimeji objects
 * and installs a fresh ShimejiAdapter whose taps go to MascotSelectListener. An unlocked mascot is
 * packed into a result Intent and the activity finishes. A locked one opens UnlockShimejiDialog,
 * whose UnlockListener repeats the selection. Search text is kept in query and applied by a
 * FilterTask posted to a Handler.
 */
package com.dornedor.undertale.shimeji.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.ads.PopupAdsListener;
import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.ui.adapter.ShimejiAdapter;
import com.dornedor.undertale.shimeji.ui.dialog.UnlockShimejiDialog;
import com.dornedor.undertale.shimeji.util.AppUtil;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class ShimejiListActivity extends AppCompatActivity {

    public RecyclerView mLvShimeji;

    public Toolbar mToolbar;

    private final String TAG = getClass().getSimpleName();
    public Context context;
    public ShimejiAdapter adapter;
    /**
     * Holds the latest search text. FilterTask reads it when it runs, not when it was posted.
     */
    public String query = "";
    public SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shimeji_list);

        context = this;
        // Binding must follow setContentView, because the generated binder finds mLvShimeji and
        // mToolbar by id in the inflated layout, and the toolbar and list setup below use those
        // fields.
        ButterKnife.bind(this);

        //Load ad
        AdsManager.getInstance().loadAd((PublisherAdView) findViewById(R.id.publisherAdView));
        // Both popup callbacks are empty, so the screen carries on the same way whether the popup
        // closes or fails.
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed() {

            }
        });

        //Setup toolbar
        mToolbar.setTitle(getString(R.string.select_shimeji));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLvShimeji.setLayoutManager(llm);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_shimeji, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search view comes from the inflated menu item, so it exists only after the menu has
        // been created.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.requestFocus();
            }
        });
        searchView.setOnQueryTextListener(new QueryListener(this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow finishes without calling setResult, so the caller receives the default
        // RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // When AppUtil.isNetworkConnected returns false, a toast is shown, but the list below still loads from the
        // local database.
        if (!AppUtil.isNetworkConnected(this))
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        //Reload data
        SQLiteOpenHelper dbHelper = DBProxy.getInstance().dbHelper;
        ArrayList<Shimeji> list = new ArrayList<>();
        // Queried on every resume so the list reflects rows changed while the screen was away: all
        // columns, ordered by created, newest first.
        Cursor cursor = dbHelper.getReadableDatabase().query("shimeji", null, null, null, null, null, "created DESC", null);
        // An empty table skips the loop and leaves list empty, which gives an adapter with no
        // items.
        if (cursor.moveToFirst()) {
            do {
                int mascotId = cursor.getInt(cursor.getColumnIndex("mascot_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String category = cursor.getString(cursor.getColumnIndex("category"));
                String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                int lock = cursor.getInt(cursor.getColumnIndex("lock"));
                int specialLock = cursor.getInt(cursor.getColumnIndex("special_lock"));
                int special2Lock = cursor.getInt(cursor.getColumnIndex("special2_lock"));
                //VIP users have every mascot unlocked
                if (SharedPreferenceUtil.getInstance().sharedPreferences.getBoolean("vip", false)) {
                    lock = 0;
                    specialLock = 0;
                    special2Lock = 0;
                }
                String created = cursor.getString(cursor.getColumnIndex("created"));
                Shimeji shimeji = new Shimeji();
                shimeji.mascotId = mascotId;
                shimeji.name = name;
                shimeji.category = category;
                shimeji.thumb = thumb;
                shimeji.url = url;
                shimeji.lock = lock;
                shimeji.specialLock = specialLock;
                shimeji.special2Lock = special2Lock;
                shimeji.created = created;
                list.add(shimeji);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // A new adapter replaces the old one, so filtering applied before leaving the screen is
        // not carried over, while query keeps its text until the next change.
        adapter = new ShimejiAdapter(list, new MascotSelectListener(this));
        mLvShimeji.setAdapter(adapter);
    }

    /**
     * Holds the activity so the adapter callback can set the result and finish it.
     */
    public static class MascotSelectListener implements ShimejiAdapter.Listener {
        public final ShimejiListActivity activity;

        public MascotSelectListener(ShimejiListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onMascotSelect(Shimeji shimeji, int position) {
            // Only lock decides here. specialLock and special2Lock are carried along but not
            // tested.
            if (shimeji.lock == 0) {
                Intent intent;
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", shimeji.url);
                bundle.putString("category", shimeji.category);
                bundle.putString("name", shimeji.name);
                bundle.putString("thumb", shimeji.thumb);
                // The numeric mascotId travels as a string under the key idname.
                bundle.putString("idname", String.valueOf(shimeji.mascotId));
                intent.putExtras(bundle);
                // setResult must come before finish so the caller receives RESULT_OK with these
                // extras.
                activity.setResult(Activity.RESULT_OK, intent);

                activity.finish();
            } else {
                UnlockShimejiDialog dialog =
                        new UnlockShimejiDialog(shimeji, new UnlockListener(this, shimeji, position));
                dialog.show(activity.getSupportFragmentManager(), "unlock");
            }
        }
    }

    /**
     * Bridges the unlock dialog back to the selection logic, keeping the same Shimeji object and
     * list position.
     */
    public static class UnlockListener implements UnlockShimejiDialog.Listener {
        public final MascotSelectListener adapterListener;
        public final Shimeji shimeji;
        public final int position;

        public UnlockListener(MascotSelectListener adapterListener, Shimeji shimeji, int position) {
            this.adapterListener = adapterListener;
            this.shimeji = shimeji;
            this.position = position;
        }

        /**
         * Re-running onMascotSelect checks shimeji.lock again. If it is 0 by then, the mascot is
         * returned and the activity finishes; otherwise the unlock dialog opens again.
         */
        @Override
        public void onUnlock() {
            // Go back list shimeji + click
            adapterListener.onMascotSelect(shimeji, position);
        }

        /**
         * Cancelling leaves the list open with nothing changed.
         */
        @Override
        public void onCancel() {
        }
    }

    public static class QueryListener implements SearchView.OnQueryTextListener {
        public final ShimejiListActivity activity;

        public QueryListener(ShimejiListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning false leaves submit handling to SearchView, since filtering already
            // happens as the text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            activity.query = s;
            // Handler() binds to the calling thread's looper, here the main thread, so filtering
            // runs after this callback returns. Fast typing queues one task per change, and each
            // task reads the latest query.
            new Handler().post(new FilterTask(this));
            return false;
        }
    }

    public static class FilterTask implements Runnable {
        public final QueryListener queryListener;

        public FilterTask(QueryListener queryListener) {
            this.queryListener = queryListener;
        }

        @Override
        public void run() {
            //Filter
            ShimejiAdapter adapter = queryListener.activity.adapter;
            // A new NameFilter is built on the current adapter each run, so it targets whichever
            // adapter the last onResume installed.
            new ShimejiAdapter.NameFilter(adapter).filter(queryListener.activity.query);
        }
    }
}
