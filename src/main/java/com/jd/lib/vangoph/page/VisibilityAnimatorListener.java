package com.jd.lib.vangoph.page;

import android.animation.Animator;
import android.view.View;

/**
 * desc : 动画Listener
 */
final class VisibilityAnimatorListener implements Animator.AnimatorListener{

    final PicSelectionActivity activity;

    final float target;

    VisibilityAnimatorListener(PicSelectionActivity activity, float target){
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // stopAnimating runs first on every end. pullDownView is shown only when the target equals
        // titleOffset exactly; any other target hides it.
        activity.stopAnimating();
        if (target == activity.titleOffset) {
            activity.pullDownView.setVisibility(View.VISIBLE);
        } else {
            activity.pullDownView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
