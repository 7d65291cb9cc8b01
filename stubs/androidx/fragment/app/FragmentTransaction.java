// Stand-in for AndroidX FragmentTransaction: commit adds the fragments at once.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManagerImpl manager;
    private final List<Fragment> fragments = new ArrayList<>();

    FragmentTransaction(FragmentManagerImpl manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        fragment.containerId = containerViewId;
        fragments.add(fragment);
        return this;
    }

    /**
     * Adds the fragments at once, unlike AndroidX, which schedules the commit to run later.
     */
    public void commit() {
        for (Fragment fragment : fragments) {
            manager.add(fragment);
        }
    }
}
