/*
 * Slides the content panel back to contentOffset on click. If a slide is already animating, the
 * click is ignored.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

final class PanelToggleClickListener implements View.OnClickListener{

    final PicSelectionActivity activity;

    PanelToggleClickListener(PicSelectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.animating) {
            activity.slideContent(activity.contentOffset);
        }
    }
}
