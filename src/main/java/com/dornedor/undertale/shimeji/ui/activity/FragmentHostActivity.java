/*
 * Hosts one fragment in fragment_container, chosen once from the launching intent.
 */
package com.dornedor.undertale.shimeji.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.ui.fragment.LuckyWheelFragment;
import com.dornedor.undertale.shimeji.ui.fragment.SubscriptionFragment;

/**
 * Shows the fragment named by the "fragment" extra: "subscription", else the lucky wheel.
 */
public class FragmentHostActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Any other value, or no extra, picks the lucky wheel, so "lucky_wheel" from MainActivity
        // takes the else branch.
        Fragment fragment = "subscription".equals(getIntent().getStringExtra("fragment"))
                ? new SubscriptionFragment() : new LuckyWheelFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
}
