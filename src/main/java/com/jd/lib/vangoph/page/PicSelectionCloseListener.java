/*
 * Finishes the picture selection activity on click, whichever view was clicked.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

final class PicSelectionCloseListener implements View.OnClickListener {

    final PicSelectionActivity activity;

    PicSelectionCloseListener(PicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
