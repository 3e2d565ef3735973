/*
 * Forwards every touch on the host view to the crop drag view. It always reports the event as
 * consumed, even when cropDragView is null.
 */
package com.jd.lib.vangoph.page;

import android.view.MotionEvent;
import android.view.View;

final class CropTouchListener implements View.OnTouchListener {

    final PicSelectionActivity activity;

    CropTouchListener(PicSelectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (activity.cropDragView != null) {
            activity.cropDragView.dispatchTouchEvent(event);
        }
        return true;
    }
}
