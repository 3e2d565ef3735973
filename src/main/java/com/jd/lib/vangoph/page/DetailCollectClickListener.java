/*
 * Adds the detail page's pin to a board through joinCollection, with the fragment's activity and
 * the tapped view; pin stays null until showDetail has run.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

import com.jd.lib.vangoph.helper.PinActions;

/**
 * 详情页 加入专辑
 */
final class DetailCollectClickListener implements View.OnClickListener {

    final DetailFragment fragment;

    DetailCollectClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PinActions.joinCollection(fragment.thisActivity, v, fragment.pin);
    }
}
