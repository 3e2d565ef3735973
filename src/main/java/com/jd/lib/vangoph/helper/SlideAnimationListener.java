/*
 * Animation listener that closes the dialog via dismissSafely at the end of the slide when
 * dismissOnEnd is set; start and repeat are ignored.
 */
package com.jd.lib.vangoph.helper;

import android.app.Dialog;
import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener {
    final boolean dismissOnEnd;
    final Dialog dialog;

    SlideAnimationListener(boolean dismissOnEnd, Dialog dialog) {
        this.dismissOnEnd = dismissOnEnd;
        this.dialog = dialog;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        // dismissSafely tolerates a dialog another exit path has already closed.
        if (this.dismissOnEnd) {
            PinActions.dismissSafely(this.dialog);
        }

    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
