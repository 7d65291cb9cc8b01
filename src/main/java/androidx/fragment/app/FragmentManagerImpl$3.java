/*
 * Listens for the end of a view animation on a fragment. Once that callback has returned, it
 * finishes the fragment through the manager, but only if b.j() is still non-null. The container,
 * fragment and manager are fixed at construction.
 */
package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class FragmentManagerImpl$3 implements Animation.AnimationListener {
    public final Fragment b;
    public final FragmentManagerImpl c;

    public final ViewGroup a;

    public FragmentManagerImpl$3(FragmentManagerImpl fragmentManager, ViewGroup viewGroup, Fragment fragment) {
        this.c = fragmentManager;
        this.a = viewGroup;
        this.b = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting moves the check to a later pass of the view's message queue, so it runs after
        // the animation callback has returned rather than inside it.
        this.a.post(new Runnable() {
            @Override
            public void run() {
                // Only a non-null j() leads to work: X(null) runs first, then j0 gets the
                // fragment, its y() value, and 0, 0, false.
                if (b.j() != null) {
                    b.X(null);
                    c.j0(b, b.y(), 0, 0, false);
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
