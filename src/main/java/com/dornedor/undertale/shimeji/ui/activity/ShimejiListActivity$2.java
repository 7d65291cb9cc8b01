package com.dornedor.undertale.shimeji.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.ui.adapter.ShimejiAdapter;
import com.dornedor.undertale.shimeji.ui.dialog.UnlockShimejiDialog;

/**
 * Handles row taps. An unlocked shimeji goes back to the caller, and a locked one opens the unlock
 * dialog.
 */
public class ShimejiListActivity$2 implements ShimejiAdapter.Listener {
    public final ShimejiListActivity activity;

    public ShimejiListActivity$2(ShimejiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMascotSelect(Shimeji shimeji, int position) {
        // Only lock is checked here. specialLock and special2Lock do not affect selection.
        if (shimeji.lock == 0) {
            Intent intent;
            intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url", shimeji.url);
            bundle.putString("category", shimeji.category);
            bundle.putString("name", shimeji.name);
            bundle.putString("thumb", shimeji.thumb);
            // The id travels as a String under "idname", so the receiver must read it with
            // getString.
            bundle.putString("idname", String.valueOf(shimeji.mascotId));
            intent.putExtras(bundle);
            // The result must be set before finish, or the caller receives no data.
            activity.setResult(Activity.RESULT_OK, intent);

            activity.finish();
        } else {
            UnlockShimejiDialog dialog =
                    new UnlockShimejiDialog(shimeji, new ShimejiListActivity$2$1(this, shimeji, position));
            dialog.i0(activity.getSupportFragmentManager(), "unlock");
        }
    }
}
