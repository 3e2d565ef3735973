/*
 * The back arrow of the topics title bar: finishing the activity also unregisters it from
 * ActivityStackHelper in onDestroy.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

/**
 * 全部话题 返回
 */
final class TopicsCloseListener implements View.OnClickListener {

    final TopicsActivity activity;

    TopicsCloseListener(TopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
