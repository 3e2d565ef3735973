/*
 * When the crop animation ends, runs a crop search on the activity with rect's four values, taken
 * in index order 0 to 3. Start, cancel and repeat do nothing.
 */
package com.jd.lib.vangoph.page;

import android.animation.Animator;

final class CropAnimatorListener implements Animator.AnimatorListener{

    final PicSelectionActivity activity;

    final double[] rect;

    CropAnimatorListener(PicSelectionActivity activity, double[] rect){
        this.activity = activity;
        this.rect = rect;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // rect must hold at least four entries. The values are passed on unchanged.
        activity.searchByCrop(rect[0], rect[1], rect[2], rect[3]);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
