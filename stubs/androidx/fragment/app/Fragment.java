// Stand-in for AndroidX Fragment: a part of an activity's screen with its own view.
package androidx.fragment.app;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /**
     * Only these two states exist here, while AndroidX moves fragments through several more, such
     * as started and resumed.
     */
    static final int INITIALIZING = 0;
    static final int CREATED = 1;

    int state = INITIALIZING;
    int stateAfterAnimating;
    int containerId;
    Activity host;
    ViewGroup container;
    View view;
    View animatingAway;
    Animator animator;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return host;
    }

    public Activity getActivity() {
        return host;
    }

    public View getView() {
        return view;
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return host.getString(resId, formatArgs);
    }

    // j/X: the view still animating away
    public View j() {
        return animatingAway;
    }

    public void X(View view) {
        animatingAway = view;
    }

    // k/Y: the animator moving the view away
    public Animator k() {
        return animator;
    }

    public void Y(Animator animator) {
        this.animator = animator;
    }

    // y: the state to move to once the animation ends
    public int y() {
        return stateAfterAnimating;
    }
}
