// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): the list always lays
// its rows out vertically, top to bottom.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * The orientation and reverseLayout arguments are ignored.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
