// Stand-in for AndroidX FragmentManager.
package androidx.fragment.app;

public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();
}
