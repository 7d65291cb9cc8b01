package com.dornedor.undertale.shimeji.ui.activity;

import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.ui.dialog.UnlockShimejiDialog;

/**
 * Unlock-dialog callback that remembers which shimeji and row were tapped.
 */
public class ShimejiListActivity$2$1 implements UnlockShimejiDialog.Listener {
    public final ShimejiListActivity$2 adapterListener;
    public final Shimeji shimeji;
    public final int position;

    public ShimejiListActivity$2$1(ShimejiListActivity$2 adapterListener, Shimeji shimeji, int position) {
        this.adapterListener = adapterListener;
        this.shimeji = shimeji;
        this.position = position;
    }

    /**
     * Repeats the selection with the same object. The result is returned only if shimeji.lock is 0
     * by then; otherwise the unlock dialog opens again.
     */
    @Override
    public void onUnlock() {
        // Go back list shimeji + click
        adapterListener.onMascotSelect(shimeji, position);
    }

    @Override
    public void onCancel() {
    }
}
