package com.jd.lib.vangoph.page;

import android.animation.ValueAnimator;

final class CropAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final PicSelectionActivity activity;

    final int[] rect;

    final int leftDelta;

    final int topDelta;

    final int rightDelta;

    final int bottomDelta;

    CropAnimatorUpdateListener(PicSelectionActivity activity, int[] rect, int leftDelta,int topDelta,int rightDelta,int bottomDelta){
        this.activity = activity;
        this.rect = rect;
        this.leftDelta = leftDelta;
        this.topDelta = topDelta;
        this.rightDelta = rightDelta;
        this.bottomDelta = bottomDelta;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float)animation.getAnimatedValue();
        // Fraction of the left edge's travel covered, measured from rect[0]. For example,
        // rect[0]=100, leftDelta=200, value=150 gives 0.25, so topDelta 40 adds 10. Each added
        // amount is truncated toward zero.
        float rate = (value - rect[0]) / leftDelta;
        activity.cropDragView.setRectThenFresh((int) value, rect[1] + (int) (topDelta * rate), rect[2] + (int) (rightDelta * rate), rect[3] + (int) (bottomDelta * rate));
    }
}
