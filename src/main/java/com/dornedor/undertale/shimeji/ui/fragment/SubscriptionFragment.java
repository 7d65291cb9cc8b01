/*
 * Shows four plan prices from MyBillingManager, starts a purchase when a plan is chosen, and
 * reacts to the result as a MyBillingCallback. onCreateView registers this fragment in the
 * manager's callbacks and onDestroy removes it, so results are delivered only between those two
 * calls. A successful purchase stores the "vip" flag, turns ads off through AdsManager and closes
 * the host activity.
 */
package com.dornedor.undertale.shimeji.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.purchase.MyBillingCallback;
import com.dornedor.undertale.shimeji.purchase.MyBillingManager;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionFragment extends Fragment implements MyBillingCallback {

    public final String tag = SubscriptionFragment.class.getSimpleName();

    public LinearLayout btnVip12;
    public TextView tvVip12Price;
    public LinearLayout btnVip6;
    public TextView tvVip6Price;
    public LinearLayout btnVip3;
    public TextView tvVip3Price;
    public LinearLayout btnVip1;
    public TextView tvVip1Price;

    /**
     * onCreateView replaces this with a reference to the manager's own map object, so the buy
     * methods look up the same entries the manager holds.
     */
    public Map<String, SkuDetails> skuDetails = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        ButterKnife.bind(this, view);

        getContext();

        MyBillingManager.getInstance()
                .callbacks.add(this);

        skuDetails = MyBillingManager.getInstance().skuDetailsMap;

        // Each price comes from the SkuDetails stored under a product id. If an id is missing, get
        // returns null and getPrice throws, and the catch then leaves that text and every later
        // one at their layout values.
        try {
            tvVip12Price.setText(MyBillingManager.getInstance()
                    .skuDetailsMap
                    .get("vip_12")
                    .getPrice());
            tvVip6Price.setText(MyBillingManager.getInstance()
                    .skuDetailsMap
                    .get("vip_6")
                    .getPrice());
            tvVip3Price.setText(MyBillingManager.getInstance()
                    .skuDetailsMap
                    .get("vip_3")
                    .getPrice());
            tvVip1Price.setText(MyBillingManager.getInstance()
                    .skuDetailsMap
                    .get("vip_1")
                    .getPrice());
        } catch (Exception ex) {
            ex.getMessage();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        MyBillingManager.getInstance()
                .callbacks.remove(this);
        super.onDestroy();
    }

    public void buyVip1() {
        // The product id selects the plan. If the map has no entry for it, purchase receives null.
        MyBillingManager.getInstance()
                .purchase(getActivity(), skuDetails.get("vip_1"));
    }

    public void buyVip12() {
        MyBillingManager.getInstance()
                .purchase(getActivity(), skuDetails.get("vip_12"));
    }

    public void buyVip3() {
        MyBillingManager.getInstance()
                .purchase(getActivity(), skuDetails.get("vip_3"));
    }

    public void buyVip6() {
        MyBillingManager.getInstance()
                .purchase(getActivity(), skuDetails.get("vip_6"));
    }

    @Override
    public void onPurchaseSuccess(String productId) {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        // The flag is committed before ads are disabled and the activity is finished, so it is
        // stored before the screen closes.
        prefs.editor.putBoolean("vip", true);
        prefs.editor.commit();
        AdsManager.getInstance()
                .disableAds();
        Toast.makeText(getContext(), getString(R.string.toast_subs_success), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void onPurchaseError() {
        // Only a toast is shown and the screen stays open, so the user can choose a plan again.
        Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
    }
}
