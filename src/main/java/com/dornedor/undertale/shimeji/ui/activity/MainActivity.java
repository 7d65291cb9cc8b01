/*
 * Sets up the toolbar, a banner and a popup ad, the buttons and the overlay switch. Adding a
 * mascot takes two screens: the list returns an id for REQUEST_SELECT_SHIMEJI, and
 * onActivityResult turns it into a Shimeji for the detail screen. The switch shows the stored
 * "enable_shimeji" value, and every change goes through enableShimeji, which stores it and starts
 * or stops ShimejiService.
 */
package com.dornedor.undertale.shimeji.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.ads.PopupAdsListener;
import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.lib.ShimejiService;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;

/**
 * Main screen: adds a mascot through the list and detail screens, turns the mascots on or off,
 * and opens the lucky wheel and the subscription screens.
 */
public class MainActivity extends AppCompatActivity {
    public static final int REQUEST_SELECT_SHIMEJI = 1;

    public Switch switchShimeji;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        // Loads the banner into the publisherAdView view.
        AdsManager.getInstance().loadAd(findViewById(R.id.publisherAdView));
        // The popup is shown at start-up; both callbacks are empty, so nothing waits for it.
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {
            }
        });

        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, ShimejiListActivity.class), REQUEST_SELECT_SHIMEJI);
            }
        });
        findViewById(R.id.btn_lucky_wheel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFragment("lucky_wheel");
            }
        });
        findViewById(R.id.btn_subscription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFragment("subscription");
            }
        });

        switchShimeji = findViewById(R.id.switch_shimeji);
        // Defaults to off when nothing is stored. It is set before the listener is attached, so
        // this restore doesn't call enableShimeji.
        switchShimeji.setChecked(SharedPreferenceUtil.getInstance().sharedPreferences.getBoolean("enable_shimeji", false));
        switchShimeji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                enableShimeji(checked);
            }
        });
    }

    /**
     * Starts or stops the overlay. Without the overlay permission it asks for it and stays off.
     */
    public void enableShimeji(boolean enable) {
        Intent intent = new Intent(this, ShimejiService.class);
        // Below API 23 the overlay needs no runtime grant, so the check is skipped there.
        if (enable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            // Unchecking the switch fires the listener again with false, so false is stored and
            // the service is stopped as well.
            switchShimeji.setChecked(false);
            return;
        }
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        // commit writes the value before the service is started or stopped.
        prefs.editor.putBoolean("enable_shimeji", enable);
        prefs.editor.commit();
        if (enable) {
            // ShimejiService checks this action before it adds windows; a repeat start adds only
            // new mascots.
            startService(intent.setAction("com.start.shimeji"));
        } else {
            // Stopping runs ShimejiService.onDestroy, which removes every window.
            stopService(intent);
        }
    }

    public void openFragment(String fragment) {
        // The name goes as the "fragment" extra; FragmentHostActivity shows the subscription
        // screen only for "subscription".
        startActivity(new Intent(this, FragmentHostActivity.class).putExtra("fragment", fragment));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list returns the mascot id as a String under "idname".
        if (requestCode == REQUEST_SELECT_SHIMEJI && resultCode == RESULT_OK && data != null) {
            // Integer.parseInt throws NumberFormatException if the extra is missing or is not a
            // number.
            Shimeji shimeji = DBProxy.getInstance().getShimeji(Integer.parseInt(data.getStringExtra("idname")));
            // The Shimeji travels to the detail screen as a Parcelable under "extra_shimeji".
            startActivity(new Intent(this, ShimejiDetailActivity.class).putExtra("extra_shimeji", shimeji));
        }
    }
}
