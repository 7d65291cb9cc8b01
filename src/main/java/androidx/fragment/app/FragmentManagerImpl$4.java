/*
 * Listens for the end of an animator on a fragment's view and always ends the container's view
 * transition for that view. It calls the manager's j0 only when the fragment had a value from k()
 * and the view is no longer a child of the container.
 */
package androidx.fragment.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManagerImpl$4 extends AnimatorListenerAdapter {
    public final Fragment c;
    public final FragmentManagerImpl d;

    public final ViewGroup a;
    public final View b;

    public FragmentManagerImpl$4(FragmentManagerImpl fragmentManager, ViewGroup viewGroup, View view, Fragment fragment) {
        this.d = fragmentManager;
        this.a = viewGroup;
        this.b = view;
        this.c = fragment;
    }

    public void onAnimationEnd(Animator animator) {
        this.a.endViewTransition(this.b);
        // k() is read before Y(null); reversing them would make oldAnimator always null and skip
        // j0.
        Animator oldAnimator = this.c.k();
        this.c.Y(null);
        if (oldAnimator != null && this.a.indexOfChild(this.b) < 0) {
            d.j0(this.c, this.c.y(), 0, 0, false);
        }
    }
}
