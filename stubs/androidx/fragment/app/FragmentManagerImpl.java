// Stand-in for AndroidX FragmentManagerImpl: hosts one activity's fragments.
package androidx.fragment.app;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class FragmentManagerImpl extends FragmentManager {
    final Activity host;
    final List<Fragment> added = new ArrayList<>();

    public FragmentManagerImpl(Activity host) {
        this.host = host;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(Fragment fragment) {
        fragment.host = host;
        added.add(fragment);
        j0(fragment, Fragment.CREATED, 0, 0, false);
    }

    /**
     * Removes the fragment; a view still running an animation, or leaving through the fragment's
     * animator, leaves when it ends.
     */
    void remove(Fragment fragment) {
        added.remove(fragment);
        fragment.stateAfterAnimating = Fragment.INITIALIZING;
        Animation animation = fragment.view != null ? fragment.view.getAnimation() : null;
        Animator animator = fragment.k();
        if (animation != null && fragment.container != null && !animation.hasEnded()) {
            fragment.X(fragment.view);
            animation.setAnimationListener(new FragmentManagerImpl$3(this, fragment.container, fragment));
        } else if (animator != null && fragment.container != null && fragment.view != null) {
            // The view leaves as a view transition while the animator runs; $4 ends the move.
            fragment.container.startViewTransition(fragment.view);
            fragment.container.removeView(fragment.view);
            animator.addListener(new FragmentManagerImpl$4(this, fragment.container, fragment.view, fragment));
            animator.setTarget(fragment.view);
            animator.start();
        } else {
            j0(fragment, Fragment.INITIALIZING, 0, 0, false);
        }
    }

    public void destroyAll() {
        for (Fragment fragment : new ArrayList<>(added)) {
            remove(fragment);
        }
    }

    // j0: move the fragment to a state, creating or destroying its view
    public void j0(Fragment fragment, int newState, int transit, int transitionStyle, boolean keepActive) {
        // Any move up creates the view at once and any move down destroys it, ignoring transit,
        // transitionStyle and keepActive; AndroidX steps through each lifecycle state in between.
        if (newState > fragment.state) {
            fragment.container = fragment.containerId != 0 ? (android.view.ViewGroup) host.findViewById(fragment.containerId) : null;
            // The saved state is always null here, while AndroidX passes the saved bundle when it
            // restores a fragment.
            fragment.view = fragment.onCreateView(LayoutInflater.from(host), fragment.container, null);
            if (fragment.container != null && fragment.view != null) {
                fragment.container.addView(fragment.view);
            }
        } else if (newState < fragment.state) {
            View view = fragment.view;
            if (fragment.container != null && view != null) {
                fragment.container.removeView(view);
            }
            fragment.view = null;
            fragment.onDestroy();
        }
        fragment.state = newState;
    }
}
