package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the over-scroll library's helper (its served build takes only androidX views):
 * turns on the platform's over-scroll effect.
 */
public final class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;

    private OverScrollDecoratorHelper() {
    }

    public static void setUpOverScroll(RecyclerView view, int orientation) {
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
