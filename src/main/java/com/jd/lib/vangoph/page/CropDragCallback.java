/*
 * Links the crop drag view to the activity. A finished drag starts a crop search, and vertical
 * drag deltas scroll cropWrap.
 */
package com.jd.lib.vangoph.page;

import com.jd.lib.vangoph.view.CropDragView;

final class CropDragCallback implements CropDragView.Listener {

    final PicSelectionActivity activity;

    CropDragCallback(PicSelectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void getData(double left, double top, double right, double bottom) {
        activity.searchByCrop(left, top, right, bottom);
    }

    @Override
    public final void scrollY(int diff) {
        if (activity.cropWrap != null) {
            // Upward scrolls are clamped so cropWrap stops at scroll 0. For example, scrollY 30
            // and diff -50 give max -30, so it scrolls by -30. Downward diffs pass unclamped.
            if (diff < 0) {
                int max = -activity.cropWrap.getScrollY();
                if (max > diff) {
                    diff = max;
                }
            }
            activity.cropWrap.scrollBy(0, diff);
        }
    }
}
