/*
 * Runs the wheel screen over values kept in SharedPreferenceUtil under the keys "spins" and
 * "coins", plus one ad counter for each calendar day. onCreateView must run first: it binds the
 * views, shows the stored counts, fills wheelItems and registers the listener that pays coins when
 * the wheel stops. startWheel charges a spin before asking the wheel to turn to a random index,
 * and the stop listener later reads that index back from wheelItems. watchAds checks today's
 * counter and then starts a rewarded-ad load, whose reward callback adds a spin and raises the
 * counter. Every write is committed synchronously before the new value is read back for display.
 */
package com.dornedor.undertale.shimeji.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.ads.RewardAdListener;
import com.dornedor.undertale.shimeji.ads.UnityAdsManager;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.unity3d.mediation.RewardedAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.PielView;
import rubikstudio.library.model.LuckyItem;

/**
 * Wheel screen: shows the stored spin and coin counts, spends one spin per start, pays the stopped
 * sector's number in coins, and grants one spin for each rewarded ad watched.
 */
public class LuckyWheelFragment extends Fragment {

    public LuckyWheelView luckyWheelView;
    public TextView tvYourSpins;
    public TextView tvYourCoins;

    /**
     * The stop listener and startWheel both index into this list, so its order and size decide
     * both the range of target indexes and the payout of each one.
     */
    public List<LuckyItem> wheelItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lucky_wheel, container, false);
        // Binding must come before any use of luckyWheelView, tvYourSpins or tvYourCoins, which
        // stay null until then.
        ButterKnife.bind(this, view);

        tvYourSpins.setText(getString(R.string.spin_left, SharedPreferenceUtil.getInstance().getSpins()));
        // Appending an empty string turns the int count into text, because passing the int itself
        // to setText would be taken as a string resource id.
        tvYourCoins.setText(SharedPreferenceUtil.getInstance().getCoins() + "");

        // Nine entries, in this order; the target index passed to the wheel in startWheel refers
        // to this position. Cleared first, since the view may be created again.
        wheelItems.clear();
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.a = "0";
        luckyItem1.b = Color.parseColor("#e00374");
        wheelItems.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.a = "1";
        luckyItem2.b = Color.parseColor("#092b84");
        wheelItems.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.a = "2";
        luckyItem3.b = Color.parseColor("#146acd");
        wheelItems.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.a = "3";
        luckyItem4.b = Color.parseColor("#15903f");
        wheelItems.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.a = "4";
        luckyItem5.b = Color.parseColor("#90c132");
        wheelItems.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.a = "5";
        luckyItem6.b = Color.parseColor("#feee36");
        wheelItems.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.a = "6";
        luckyItem7.b = Color.parseColor("#f49625");
        wheelItems.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.a = "7";
        luckyItem8.b = Color.parseColor("#ef5e1f");
        wheelItems.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.a = "8";
        luckyItem9.b = Color.parseColor("#ef1f41");
        wheelItems.add(luckyItem9);

        luckyWheelView.setData(wheelItems);
        luckyWheelView.setTouchEnabled(false);
        // The number on the sector the wheel stops at is paid in coins.
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
                prefs.editor.putInt("coins", prefs.getCoins() + Integer.parseInt(wheelItems.get(index).a)).commit();
                tvYourCoins.setText(prefs.getCoins() + "");
            }
        });
        return view;
    }

    public void startWheel() {

        // At zero or below this only shows a toast and returns, so nothing is charged and the
        // wheel does not move.
        if (SharedPreferenceUtil.getInstance().getSpins() <= 0) {
            Toast.makeText(getContext(), getString(R.string.no_more_spins), Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        // The spin is taken and committed before the wheel turns, so the charge is stored before
        // any prize is paid.
        prefs.editor.putInt("spins", prefs.getSpins() - 1);
        prefs.editor.commit();

        tvYourSpins.setText(getString(R.string.spin_left, SharedPreferenceUtil.getInstance().getSpins()));

        // nextInt(5) gives 0 to 4, so the round count passed is 5 to 9.
        luckyWheelView.setRound(new Random().nextInt(5) + 5);
        // Spin the wheel to a random item.
        PielView pielView = luckyWheelView.n;
        // With nine entries nextInt(9) gives a target index from 0 to 8. Because Java's remainder
        // keeps the sign, nextInt() * 3 % 2 is -1, 0 or 1.
        pielView.rotateTo(new Random().nextInt(wheelItems.size()), new Random().nextInt() * 3 % 2, true);
    }

    public void watchAds() {

        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The key is today's local date as year-month-day, so each new day starts again from the
        // default 0.
        int watchCount = prefs.sharedPreferences.getInt(format.format(new Date()), 0);
        // Ads are counted per day; every third one blocks further watching.
        if (watchCount != 0 && watchCount % 3 == 0) {
            Toast.makeText(getContext(), getString(R.string.can_not_watch), Toast.LENGTH_SHORT).show();
            return;
        }

        AdsManager adsManager = AdsManager.getInstance();

        RewardAdListener listener = new RewardAdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {
                Toast.makeText(getContext(), getString(R.string.ads_show_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUserRewarded() {
                // The spin is added and committed first. Then today's counter is read again and
                // raised by one, so the next watchAds call checks against this ad as well.
                Toast.makeText(getContext(), getString(R.string.get_spin), Toast.LENGTH_SHORT).show();
                SharedPreferenceUtil spinPrefs = SharedPreferenceUtil.getInstance();
                spinPrefs.editor.putInt("spins", spinPrefs.getSpins() + 1);
                spinPrefs.editor.commit();
                tvYourSpins.setText(getString(R.string.spin_left, SharedPreferenceUtil.getInstance().getSpins()));
                SharedPreferenceUtil watchPrefs = SharedPreferenceUtil.getInstance();
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                int todayCount = watchPrefs.sharedPreferences.getInt(dayFormat.format(new Date()), 0);
                watchPrefs.editor.putInt(dayFormat.format(new Date()), todayCount + 1);
                watchPrefs.editor.commit();
            }
        };
        // Load a rewarded ad through the primary network or through Unity Ads.
        try {
            // useAdmob picks the network for this call, and either way the shared listener is
            // wrapped in an AdsManager class before it is handed over.
            if (adsManager.useAdmob) {
                adsManager.admobAdsManager.loadRewardedAd(new AdsManager.RewardFallbackListener(adsManager, listener));
            } else {
                UnityAdsManager unityAdsManager = adsManager.unityAdsManager;
                AdsManager.RewardForwardingListener unityListener = new AdsManager.RewardForwardingListener(adsManager, listener);
                (unityAdsManager.rewardedAd = new RewardedAd(unityAdsManager.activity, unityAdsManager.rewardedPlacementId))
                        .load(new UnityAdsManager.RewardedLoadListener(unityAdsManager, unityListener));
            }
        } catch (Exception e) {
            // Any exception while starting a load is reported through onAdFailed, so the user sees
            // the same toast as when an ad fails to show.
            listener.onAdFailed();
        }
    }
}
