/*
 * Listens for global layouts of the content view's first child and resizes that child to the
 * window's visible area. The instance stays alive through the listener it registers, so
 * assistActivity needs no reference kept. It must run after setContentView, so that the child
 * exists.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps the focused field above the soft keyboard: when the visible part of the window shrinks by
 * more than a quarter, the content view is cut to the visible height, and restored when it grows
 * back.
 */
public final class SoftKeyboardWorkaround {
    private final View child;
    private int previousBottom;

    public static void assistActivity(Activity activity) {
        new SoftKeyboardWorkaround(activity);
    }

    private SoftKeyboardWorkaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChild);
    }

    private void resizeChild() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        // Resizing triggers another layout pass; returning early on an unchanged bottom stops that
        // loop.
        if (visible.bottom == previousBottom) {
            return;
        }
        previousBottom = visible.bottom;

        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int fullHeight = child.getRootView().getHeight();
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // With a 2000 px root and a bottom of 1200, 800 px are hidden, which exceeds 500, so a
        // child at y 60 gets a height of 1140.
        if (fullHeight - visible.bottom > fullHeight / 4) {
            params.height = visible.bottom - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        child.requestLayout();
    }
}
