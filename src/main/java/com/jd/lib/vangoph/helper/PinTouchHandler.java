/*
 * Global touch dispatch for pin views: one static callback receives every event, and each press
 * gets a slight shrink-then-restore effect posted on the view.
 */
package com.jd.lib.vangoph.helper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.vangoph.model.Interest;

public final class PinTouchHandler {
    /**
     * Shared by all callers. setCallback replaces any earlier callback, and clearCallback calls
     * clear() on it without unsetting it.
     */
    private static TouchCallback callback;
    public static boolean active = false;
    public static boolean suspended = false;

    public static void setCallback(@NonNull TouchCallback callback) {
        PinTouchHandler.callback = callback;
    }

    /**
     * Returns false when no callback is set, otherwise whatever the callback returns. On down the
     * view shrinks 100 ms later, and on up or cancel it is restored 100 ms later.
     */
    public static boolean dispatchTouch(@NonNull View view, @Nullable MotionEvent event, @Nullable Interest pin) {
        boolean handle = false;
        // A null view also makes this return false.
        if (callback != null && view != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Size is captured at down time, so the shrink is 4 px off each measured
                // dimension; move events neither shrink nor restore.
                view.postDelayed(new ScaleDownRunnable(view, view.getMeasuredWidth(), view.getMeasuredHeight()), 100L);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.postDelayed(new ScaleResetRunnable(view), 100L);
            }

            // The scale effect is posted before the callback runs and does not depend on what the
            // callback returns.
            handle = callback.onTouchEvent(view, event, pin);
        }

        return handle;
    }

    public static void clearCallback() {
        if (callback != null) {
            callback.clear();
        }
    }

    public interface TouchCallback {
        boolean onTouchEvent(View view, MotionEvent event, Interest interest);

        void clear();
    }
}
