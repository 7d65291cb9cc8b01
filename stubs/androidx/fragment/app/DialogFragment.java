// Stand-in for AndroidX DialogFragment: a fragment shown in a dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

public class DialogFragment extends Fragment {
    private Dialog dialog;
    private boolean cancelable = true;

    /**
     * The tag is ignored and the dialog is shown at once, whereas AndroidX commits a tagged
     * transaction.
     */
    public void show(final FragmentManager manager, String tag) {
        final FragmentManagerImpl fragmentManager = (FragmentManagerImpl) manager;
        fragmentManager.add(this);
        dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        if (getView() != null) {
            dialog.setContentView(getView());
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                DialogFragment.this.onCancel(dialogInterface);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                fragmentManager.remove(DialogFragment.this);
            }
        });
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Unlike AndroidX, this does not change a dialog that is already showing.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
