package com.jd.lib.vangoph.page;

import android.animation.ValueAnimator;

import com.jd.lib.vangoph.view.CropDragView;

final class CropAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final PicSelectionActivity activity;

    final int[] rect;

    final int duration;

    final int leftDelta;

    final int topDelta;

    final int bottomDelta;

    CropAnimatorUpdateListener(PicSelectionActivity activity, int[] rect, int duration,int leftDelta,int topDelta,int bottomDelta){
        this.activity = activity;
        this.rect = rect;
        this.duration = duration;
        this.leftDelta = leftDelta;
        this.topDelta = topDelta;
        this.bottomDelta = bottomDelta;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float)animation.getAnimatedValue();
        // Fraction of the span covered, measured from rect[0] over duration. For example,
        // rect[0]=100, duration=200, value=150 gives 0.25, so leftDelta 40 adds 10. Each added
        // amount is truncated toward zero.
        float rate = (value - rect[0]) / duration;
        CropDragView cropDragView = activity.cropDragView;
        cropDragView.setRectThenFresh((int) value, rect[1] + (int) (leftDelta * rate), rect[2] + (int) (topDelta * rate), rect[3] + (int) (bottomDelta * rate));
    }
}
