package a.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for an over-scroll library (none is served): turns on the platform's over-scroll effect. */
public final class g {

    private g() {
    }

    public static void a(RecyclerView view, int orientation) {
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
