/*
 * Delayed runnable that slides the view from 0 to offset pixels along x. Because dismiss is passed
 * as true, it closes the dialog when the slide ends.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

import com.jingdong.common.ui.JDDialog;

final class DelayedSlideRunnable implements Runnable {
    final View view;
    final JDDialog dialog;
    final int offset;

    DelayedSlideRunnable(View view, JDDialog dialog, int offset) {
        this.view = view;
        this.dialog = dialog;
        this.offset = offset;
    }

    public final void run() {
        this.view.startAnimation(PinActions.createSlideAnimation(this.dialog, true, 0, this.offset));
    }
}
