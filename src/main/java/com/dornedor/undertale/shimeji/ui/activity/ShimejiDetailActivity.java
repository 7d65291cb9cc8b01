/*
 * Shows one shimeji's detail screen. onCreate reads a Shimeji from the intent extra and fills the
 * name, category, thumbnails and two seek bars, then hides the preview buttons for specials whose
 * stored lock flag is already cleared. onResume starts and binds DetailShimejiService. When the
 * service connects it draws activeShimeji with mascotConfig, and the seek bars and preview dialogs
 * then change those two shared objects and ask the service to redraw. onPause unbinds and stops
 * the service. addShimeji saves the current choice to the active_shimeji table, turns on the
 * enable_shimeji preference, starts ShimejiService and closes the screen.
 */
package com.dornedor.undertale.shimeji.ui.activity;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.ads.PopupAdsListener;
import com.dornedor.undertale.shimeji.data.helper.DBHelper;
import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.data.model.ActiveShimeji;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.lib.DetailShimejiService;
import com.dornedor.undertale.shimeji.lib.ShimejiService;
import com.dornedor.undertale.shimeji.lib.mascot.MascotConfig;
import com.dornedor.undertale.shimeji.ui.dialog.PreviewDialog;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class ShimejiDetailActivity extends AppCompatActivity {
    public final String tag = getClass().getSimpleName();

    public RelativeLayout sceneView;
    public ImageView imgScene;
    public ImageView imgThumb;
    public TextView tvName;
    public TextView tvCategory;

    public ImageView thumbSpecial;
    public ImageView thumbSpecial2;

    public SeekBar skbSize;
    public SeekBar skbSpeed;
    public ImageView btnLockSpecial;
    public ImageView btnLockSpecial2;

    /**
     * Built in onCreate from the shimeji's mascotId. The seek bars write its size and speed, and
     * addShimeji saves them.
     */
    public ActiveShimeji activeShimeji;
    /**
     * Created in the constructor so it already exists when onCreate sets its mode and unlock
     * flags; the unlock callbacks flip those flags later.
     */
    public MascotConfig mascotConfig;
    /**
     * Read from the ARG_SHIMEJI extra. If the extra is missing, reading mascotId throws inside
     * onCreate's try, and only the toast is shown.
     */
    public Shimeji shimeji;

    // Service that draws the shimeji on the scene
    public DetailShimejiService detailService;
    // Tracks the bound state of the service.
    public boolean serviceBound;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////
    public ShimejiDetailActivity() {
        mascotConfig = new MascotConfig();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public API
    ///////////////////////////////////////////////////////////////////////////
    public void addShimeji() {
        // Save the shimeji as active
        SQLiteOpenHelper dbHelper = DBProxy.getInstance().dbHelper;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the mascot id, size and speed are stored; size and speed hold whatever the seek
        // bars last set.
        values.put("mascot_id", activeShimeji.mascotId);
        values.put("size", activeShimeji.size);
        values.put("speed", activeShimeji.speed);
        // With CONFLICT_IGNORE, a row that breaks a table constraint is skipped without an error,
        // so any existing row stays as it was.
        db.insertWithOnConflict("active_shimeji", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        sharedPreferenceUtil.editor.putBoolean("enable_shimeji", true);
        // commit writes synchronously, so the flag is saved before ShimejiService is started
        // below.
        sharedPreferenceUtil.editor.commit();

        startService(new Intent(this, ShimejiService.class).setAction("com.start.shimeji"));

        // finish leads to onPause, which unbinds and stops the detail service.
        finish();
    }

    public void cancel() {
        // Closes the screen without saving anything; onPause still stops the detail service.
        finish();
    }

    /**
     * Needs detailService, which is set only in onServiceConnected; a tap before the service
     * connects does nothing.
     */
    public void showSpecialPreview() {
        if (detailService == null) return;
        // Pause drawing shimeji on scene during showing preview special animation
        detailService.pauseDrawing();

        // Passes 1 here and 2 in showSpecial2Preview. Each number pairs with its own lock column,
        // lock icon and mascotConfig flag.
        new PreviewDialog(shimeji.mascotId, 1, new PreviewDialog.Listener() {
            @Override
            public void onClosed() {
                // Begin draw shimeji on scene
                detailService.drawShimeji(activeShimeji, mascotConfig);
            }

            @Override
            public void onUnlocked() {
                // Update special animation status when user select "Unlocked" button
                DBHelper dbHelper = DBProxy.getInstance().dbHelper;
                // Reads a fresh row and clears only specialLock, so its other stored columns are
                // written back unchanged.
                Shimeji temp = dbHelper.getShimeji(shimeji.mascotId);
                temp.specialLock = 0;
                dbHelper.updateShimeji(temp);
                // Only the lock icon is hidden; the preview button stays until onCreate runs
                // again.
                btnLockSpecial.setVisibility(View.GONE);

                // Re-init mascot with "unlockedSpecial" variable set to true after special animation is unlocked
                mascotConfig.unlockedSpecial = true;

                // The in-memory copy is cleared as well and written through DBProxy, so this
                // activity's shimeji matches the stored row.
                shimeji.specialLock = 0;
                DBProxy.getInstance().updateShimeji(shimeji);

                // Re-draw shimeji on scene with "unlockedSpecial = true" animation option
                detailService.drawShimeji(activeShimeji, mascotConfig);
            }

            @Override
            public void onCanceled() {}
        }).show(getSupportFragmentManager(),
                "special_preview");
    }

    public void showSpecial2Preview() {
        // Same guard as in showSpecialPreview: a tap before the service connects does nothing.
        if (detailService == null) return;
        // Pause drawing shimeji on scene during showing preview special animation
        detailService.pauseDrawing();

        new PreviewDialog(shimeji.mascotId, 2, new PreviewDialog.Listener() {
            @Override
            public void onClosed() {
                // Begin draw shimeji on scene
                detailService.drawShimeji(activeShimeji, mascotConfig);
            }

            @Override
            public void onUnlocked() {
                // Update special animation status when user select "Unlocked" button
                DBHelper dbHelper = DBProxy.getInstance().dbHelper;
                // Reads a fresh row and clears only special2Lock, so its other stored columns are
                // written back unchanged.
                Shimeji temp = dbHelper.getShimeji(shimeji.mascotId);
                temp.special2Lock = 0;
                dbHelper.updateShimeji(temp);

                // Same steps as the first special's unlock, using btnLockSpecial2 and
                // unlockedSpecial2 instead.
                btnLockSpecial2.setVisibility(View.GONE);
                mascotConfig.unlockedSpecial2 = true;

                shimeji.special2Lock = 0;
                DBProxy.getInstance().updateShimeji(shimeji);

                // Re-draw shimeji on scene with "unlockedSpecial2 = true" animation option
                detailService.drawShimeji(activeShimeji, mascotConfig);
            }

            @Override
            public void onCanceled() {}
        }).show(getSupportFragmentManager(),
                "special2_preview");
    }

    ///////////////////////////////////////////////////////////////////////////
    // Binding Service
    ///////////////////////////////////////////////////////////////////////////
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes the service hands back its LocalBinder; getService then gives
            // direct access to the service instance.
            DetailShimejiService.LocalBinder binder = (DetailShimejiService.LocalBinder) iBinder;
            detailService = binder.getService();

            // The first draw happens here, so the size and speed that onCreate set before binding
            // appear only once the service connects.
            detailService.drawShimeji(activeShimeji, mascotConfig);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // Overrides
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shimeji_detail);
        // Fills the view fields and click listeners through the view binder. It must run after
        // setContentView and before any view field is used below.
        ButterKnife.bind(this);

        // Init Ad
        AdsManager.getInstance().loadAd((PublisherAdView) findViewById(R.id.publisherAdView));
        // Both callbacks are empty, so whatever the popup does changes nothing on this screen.
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {
            }
        });

        // Preload scene
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // centerCrop scales the scene image to fill imgScene and crops what overflows.
        Glide.with(this).load(R.drawable.scene).apply(requestOptions).into(imgScene);

        // Init data
        try {
            shimeji = getIntent().getParcelableExtra(ARG_SHIMEJI);
            activeShimeji = new ActiveShimeji(shimeji.mascotId);

            mascotConfig.mode = 3;
            // A lock value of 0 means unlocked; any other value keeps that special locked.
            mascotConfig.unlockedSpecial = shimeji.specialLock == 0;
            mascotConfig.unlockedSpecial2 = shimeji.special2Lock == 0;

            // Hide preview buttons of already unlocked specials
            if (mascotConfig.unlockedSpecial && mascotConfig.unlockedSpecial2) {
                findViewById(R.id.row_special).setVisibility(View.GONE);
            } else if (mascotConfig.unlockedSpecial) {
                findViewById(R.id.btn_special).setVisibility(View.GONE);
            } else if (mascotConfig.unlockedSpecial2) {
                findViewById(R.id.btn_special2).setVisibility(View.GONE);
            }

            // Update shimeji's display information
            Glide.with(this).load(shimeji.thumb).into(imgThumb);
            tvName.setText(shimeji.name);
            tvCategory.setText(shimeji.category);

            Glide.with(this).load(DBProxy.getInstance().getBitmapFrame38(shimeji.mascotId)).into(thumbSpecial);
            Glide.with(this).load(DBProxy.getInstance().getBitmapFrame41(shimeji.mascotId)).into(thumbSpecial2);

            // Inverse of the listener's mapping: a size of 1.0 gives progress 1 and 2.0 gives 11.
            // The listener is not attached yet, so this call draws nothing.
            skbSize.setProgress((int) (activeShimeji.size * 10) - 9);
            skbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    final double size;
                    if (fromUser) {
                        // Progress 0 would map to 0.9, which is below the 1.0 minimum, so the bar
                        // is pushed back to 1. That setProgress call fires the listener again with
                        // fromUser false, and the same size is computed.
                        if (progress == 0) {
                            seekBar.setProgress(1);
                            progress = 1;
                        }

                        // Progress p maps to (p + 9) / 10, so 1 gives 1.0 and 11 gives 2.0.
                        size = (double) (progress + 9) / 10;
                        activeShimeji.size = size;
                        // Size changes redraw through drawShimeji with the whole config, while
                        // speed changes below only call updateSpeed.
                        detailService.drawShimeji(activeShimeji, mascotConfig);
                    } else {
                        // A programmatic change, such as setProgress(1) above or the progress
                        // restored after a rotation, maps the same way; before the service binds,
                        // onServiceConnected draws it.
                        activeShimeji.size = (double) (progress + 9) / 10;
                        if (detailService != null) detailService.drawShimeji(activeShimeji, mascotConfig);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Same inverse mapping for speed: a speed of 1.5 gives progress 6.
            skbSpeed.setProgress((int) (activeShimeji.speed * 10) - 9);
            skbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    final double speed;
                    if (fromUser) {
                        // Same floor at progress 1, so the minimum speed is 1.0; progress 5, for
                        // example, gives 1.4.
                        if (progress == 0) {
                            seekBar.setProgress(1);
                            progress = 1;
                        }

                        speed = (double) (progress + 9) / 10;
                        activeShimeji.speed = speed;
                        detailService.updateSpeed(activeShimeji);
                    } else {
                        // A programmatic change maps the same way as size.
                        activeShimeji.speed = (double) (progress + 9) / 10;
                        if (detailService != null) detailService.updateSpeed(activeShimeji);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        } catch (Exception e) {
            // Any exception from reading the extra through setting up the listeners ends up here.
            // Setup stops at that point, and the screen stays open with a toast.
            Toast.makeText(this, "Unknown error! Try again later", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start service to show mascot again
        startService(new Intent(this, DetailShimejiService.class));

        // Bind to service
        bindService(new Intent(this, DetailShimejiService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // The flag tells onPause there is a binding to undo, and it is set again on every resume.
        serviceBound = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The check keeps unbindService from being called without a binding, which would throw
        // IllegalArgumentException.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;

            // Stop service to remove mascot while user is outside this activity
            stopService(new Intent(this, DetailShimejiService.class));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////
    private static final String ARG_SHIMEJI = "extra_shimeji";
}
