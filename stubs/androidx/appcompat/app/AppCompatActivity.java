// Stand-in for AndroidX AppCompat's AppCompatActivity: a platform Activity that hosts fragments
// and takes a Toolbar as its action bar, whose themed context menus then inflate in.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;

public class AppCompatActivity extends Activity {
    private FragmentManagerImpl fragmentManager;
    private ActionBar supportActionBar;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManagerImpl(this);
        }
        return fragmentManager;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = new ActionBar(getActionBar());
    }

    /**
     * Null until setSupportActionBar is called, whereas AppCompat also returns the action bar that
     * the window theme supplies.
     */
    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getActionBar() != null ? new MenuInflater(getActionBar().getThemedContext()) : super.getMenuInflater();
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager != null) {
            fragmentManager.destroyAll();
        }
        super.onDestroy();
    }
}
