/*
 * Gesture callbacks for the collect tips view. A confirmed single tap slides the tips out and then
 * opens the jump target, and a horizontal fling slides them out in the fling's direction. Either
 * slide dismisses the dialog when it ends.
 */
package com.jd.lib.vangoph.helper;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jingdong.common.BaseActivity;
import com.jingdong.common.entity.JumpEntity;
import com.jingdong.common.ui.JDDialog;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final View view;
    final JDDialog dialog;
    final int offset;
    final BaseActivity activity;
    final JumpEntity entity;

    GestureListener(View view, JDDialog dialog, int offset, BaseActivity activity, JumpEntity entity) {
        this.view = view;
        this.dialog = dialog;
        this.offset = offset;
        this.activity = activity;
        this.entity = entity;
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        this.view.startAnimation(PinActions.createSlideAnimation(this.dialog, true, 0, this.offset));
        // The delay of 500 equals the slide duration set in createSlideAnimation, so the jump
        // follows the finished slide-out.
        this.activity.post(new DetailJumpRunnable(this), 500);
        return true;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean handled = false;
        // A fling counts only when it moves more than 15 px along x and is faster than 150 px/s.
        // For example, a 10 px fling at 2000 px/s is ignored and returns false.
        if (Math.abs(e2.getX() - e1.getX()) > 15.0F && Math.abs(velocityX) > 150.0F) {
            int x;
            // A leftward fling slides to -offset and a rightward one to +offset.
            if (e2.getX() < e1.getX()) {
                x = -this.offset;
            } else {
                x = this.offset;
            }

            this.view.startAnimation(PinActions.createSlideAnimation(this.dialog, true, 0, x));
            handled = true;
        }

        return handled;
    }
}
