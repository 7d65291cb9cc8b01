/*
 * Plays a looping animation of one mascot's special motion and, while that special has a price,
 * lets the user pay for it with coins. onCreateView picks the frame sequence, takes the frames
 * from FrameCache and starts tick. tick shows one frame and reposts itself on the main-thread
 * handler every 150 ms. dismiss and onCancel both remove tick, so the loop stops with the dialog.
 * A Close tap, a paid unlock and a cancel report onClosed, onUnlocked and onCanceled respectively.
 */
package com.dornedor.undertale.shimeji.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.lib.FrameCache;
import com.dornedor.undertale.shimeji.lib.mascot.MascotView;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;

import java.util.HashMap;

/**
 * Plays one special of a mascot; while it is locked, offers to unlock it for its price in coins.
 */
public class PreviewDialog extends DialogFragment {
    public int mascotId;
    public int special;
    public Listener listener;

    public ImageView imagePreview;
    public HashMap<Integer, Bitmap> frames;
    public int[] motion;
    /**
     * Index into motion of the next frame to show; it wraps back to 0 after the last entry.
     */
    public int step;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // motion holds frame numbers used as keys into frames; a number missing from the map
            // gives null, which clears the image.
            imagePreview.setImageBitmap(frames.get(motion[step]));
            // With a motion of length 4, step runs 0, 1, 2, 3, 0 and so on, so the sequence loops
            // without end.
            step = (step + 1) % motion.length;
            // Reposting itself keeps the loop alive until removeCallbacks(tick) runs in dismiss or
            // onCancel.
            handler.postDelayed(this, 150);
        }
    };

    public interface Listener {
        void onClosed();

        void onUnlocked();

        void onCanceled();
    }

    public PreviewDialog(int mascotId, int special, Listener listener) {
        this.mascotId = mascotId;
        this.special = special;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_preview, container, false);
        imagePreview = (ImageView) view.findViewById(R.id.image_preview);
        // Any special value other than 2 plays SPECIAL.
        motion = special == 2 ? MascotView.SPECIAL2 : MascotView.SPECIAL;
        frames = FrameCache.get(mascotId);
        // Shows the first frame at once on this thread and schedules the next, so the image is set
        // before the view appears.
        tick.run();

        Shimeji shimeji = DBProxy.getInstance().getShimeji(mascotId);
        // The price is special2Lock for special 2 and specialLock otherwise; 0 hides the price and
        // the unlock button.
        final int price = special == 2 ? shimeji.special2Lock : shimeji.specialLock;
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        View btnUnlock = view.findViewById(R.id.btn_unlock);
        if (price != 0) {
            tvPrice.setText(getString(R.string.price_coins, price));
            btnUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
                    // Coins are read again at tap time rather than taken from when the dialog
                    // opened. A price equal to the balance, such as 30 of 30, is allowed and
                    // leaves 0.
                    if (prefs.getCoins() >= price) {
                        // commit writes synchronously before the listener runs. Only the coin
                        // balance is written here; nothing in this dialog stores the special as
                        // unlocked.
                        prefs.editor.putInt("coins", prefs.getCoins() - price).commit();
                        dismiss();
                        listener.onUnlocked();
                    } else {
                        Toast.makeText(getContext(), R.string.not_enough_coins, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            tvPrice.setVisibility(View.GONE);
            btnUnlock.setVisibility(View.GONE);
        }

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClosed();
            }
        });
        return view;
    }

    @Override
    public void dismiss() {
        // Stops the frame loop before the fragment goes away, so the handler no longer updates an
        // ImageView that is not shown.
        handler.removeCallbacks(tick);
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back or an outside tap reaches onCancel rather than the dismiss override, so the loop
        // must be stopped here as well.
        handler.removeCallbacks(tick);
        super.onCancel(dialog);
        listener.onCanceled();
    }
}
