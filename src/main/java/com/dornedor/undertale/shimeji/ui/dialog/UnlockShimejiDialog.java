/*
 * Shows a locked shimeji's thumbnail, name, price and the user's current balance, and buys it
 * through unlock when Unlock is tapped. unlock reads the balance from SharedPreferenceUtil and
 * writes back the reduced amount. It then sets lock to 0 on the very Shimeji object it was given
 * and saves it through DBProxy, so the caller's object also reads as unlocked. Cancel, Back and a
 * tap outside all end in Listener.onCancel.
 */
package com.dornedor.undertale.shimeji.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;

/**
 * Offers a locked shimeji for its price in coins (its lock value). Unlocking spends the coins,
 * stores lock 0 on the object and in its row, then calls onUnlock.
 */
public class UnlockShimejiDialog extends DialogFragment {
    public Shimeji shimeji;
    public Listener listener;

    public interface Listener {
        void onUnlock();

        void onCancel();
    }

    public UnlockShimejiDialog(Shimeji shimeji, Listener listener) {
        this.shimeji = shimeji;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unlock_shimeji, container, false);
        // The balance shown is a snapshot taken when the view was built; unlock reads the balance
        // again instead of using this value.
        int coins = SharedPreferenceUtil.getInstance().getCoins();
        Glide.with(getContext()).load(shimeji.thumb).into((ImageView) view.findViewById(R.id.image_thumb));
        ((TextView) view.findViewById(R.id.tv_name)).setText(shimeji.name);
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.price_coins, shimeji.lock));
        ((TextView) view.findViewById(R.id.tv_coins)).setText(getString(R.string.your_coins, coins));
        view.findViewById(R.id.btn_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlock();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
        return view;
    }

    /**
     * With too few coins only a toast is shown and nothing changes.
     */
    public void unlock() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        int coins = prefs.getCoins();
        // A price equal to the balance passes: with 40 coins and a lock of 40, the balance drops
        // to 0.
        if (coins < shimeji.lock) {
            Toast.makeText(getContext(), getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
            return;
        }
        // The new balance comes from the value read above: 57 coins and a lock of 40 store 17.
        prefs.editor.putInt("coins", coins - shimeji.lock);
        // commit is synchronous, so the spent coins are written before the row is updated and
        // before the listener runs.
        prefs.editor.commit();
        // Zeroing the field before updateShimeji is what saves the row as unlocked. This is the
        // caller's own object, so anything still holding it also sees lock 0.
        shimeji.lock = 0;
        DBProxy.getInstance().updateShimeji(shimeji);
        dismiss();
        listener.onUnlock();
    }

    /** Back or a touch outside cancels like the Cancel button. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The Cancel button's handler is not involved in a cancel, so this call is the only way a
        // cancel reaches the listener.
        listener.onCancel();
    }
}
