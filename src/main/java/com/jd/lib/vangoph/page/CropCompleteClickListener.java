/*
 * Confirms a crop on click. It starts the crop animation from the drag view's current rectangle
 * toward the stored bounds, then hides the clicked view and shows every other view in pointViews.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

final class CropCompleteClickListener implements View.OnClickListener{

    final PicSelectionActivity activity;

    final double left;

    final double top;

    final double right;

    final double bottom;

    CropCompleteClickListener(PicSelectionActivity activity, double left,double top,double right,double bottom){
        this.activity = activity;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void onClick(View v) {
        // getOri() is read at click time, so the animation starts from wherever the drag view is
        // now.
        activity.animateCrop(activity.cropDragView.getOri(), new double[]{
                left,top,right,bottom
        });
        v.setVisibility(View.GONE);
        for(int i = 0, size = activity.pointViews.size(); i < size; i++){
            View view = activity.pointViews.get(i);
            // Views are compared by identity, so only the clicked view stays hidden, even when it
            // is also in pointViews.
            if(v != view){
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
