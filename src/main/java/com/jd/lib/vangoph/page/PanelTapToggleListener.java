/*
 * On tap, moves the content panel between its two resting positions, from contentOffset to
 * titleOffset or back. Taps made while a slide is animating are ignored.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

/**
 * desc : 单击内容面板
 */
final class PanelTapToggleListener implements View.OnClickListener{

    final PicSelectionActivity activity;

    PanelTapToggleListener(PicSelectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.animating) {
            float transY = activity.contentView.getTranslationY();
            // The comparison is exact, so a panel resting anywhere between the two offsets makes
            // the tap do nothing.
            if (transY == activity.contentOffset) {
                activity.slideContent(activity.titleOffset);
            } else if (transY == activity.titleOffset) {
                activity.slideContent(activity.contentOffset);
            }
        }
    }
}
