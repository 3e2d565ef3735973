/*
 * Restores the view's scale to 1 on both axes, undoing ScaleDownRunnable.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

final class ScaleResetRunnable implements Runnable {
    final View view;

    ScaleResetRunnable(View view) {
        this.view = view;
    }

    public final void run() {
        this.view.setScaleX(1.0F);
        this.view.setScaleY(1.0F);
    }
}
