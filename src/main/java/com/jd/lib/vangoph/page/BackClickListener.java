/*
 * Finishes the board detail activity when the view it is attached to is tapped.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

/**
 * 专辑详情 返回
 */
final class BackClickListener implements View.OnClickListener {

    final CollectDetailActivity activity;

    BackClickListener(CollectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
