/*
 * Robolectric test of fragment removal while a removal animation is running. It sits in the
 * androidx.fragment.app package and sets Fragment fields such as containerId directly. Fragments
 * are added into c, a FrameLayout with id 7 that is the activity's content, and then removed while
 * an Animation or an Animator runs. The test checks when the view leaves c and when onDestroy
 * runs.
 */
package androidx.fragment.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** FragmentManagerImpl$3/$4 finish moving a fragment that was animating away. */
@RunWith(RobolectricTestRunner.class)
public class FragmentManagerImplTest {
    /**
     * Counts onDestroy calls across both fragments the test adds.
     */
    int destroyed;
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout c = new FrameLayout(a);
    FragmentManagerImpl m = new FragmentManagerImpl(a);

    Fragment add() {
        Fragment f = new Fragment() {
            public View onCreateView(android.view.LayoutInflater i, android.view.ViewGroup g, android.os.Bundle b) {
                return new View(a);
            }

            public void onDestroy() {
                destroyed++;
            }
        };
        // Must match the id given to c, which the test sets to 7 before the first add, so the view
        // is placed in that container.
        f.containerId = 7;
        m.add(f);
        return f;
    }

    /** remove hands a running Animation to $3 and the fragment's Animator to $4; each ends the move. */
    @Test
    public void finishesMoveAfterAnimating() {
        c.setId(7);
        a.setContentView(c);
        Fragment f = add();
        AlphaAnimation an = new AlphaAnimation(1, 0);
        f.view.startAnimation(an);
        m.remove(f);
        // Right after remove the view is still attached, because its Animation has not finished.
        assertEquals(1, c.getChildCount());
        // Drives the animation once so it has started, then idles the looper so its end is handled
        // and the view leaves c.
        an.getTransformation(0, new Transformation());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, c.getChildCount());
        assertEquals(1, destroyed);
        assertNull(f.j());

        f = add();
        f.Y(ValueAnimator.ofFloat(0, 1).setDuration(100));
        m.remove(f);
        // With an Animator the view leaves c at once, but the fragment is not destroyed until the
        // 100 ms animator has run; 200 ms of idle time covers that.
        assertEquals(0, c.getChildCount());
        assertEquals(1, destroyed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // destroyed reaches 2 only after the animator ends: one destroy for each fragment.
        assertEquals(2, destroyed);
        assertNull(f.k());
        assertNull(f.getView());
    }
}
