/*
 * Sends a click to clickMore on the presenter held by the given TopicRenderAction, read at click
 * time rather than stored here.
 */
package com.jd.lib.vangoph.helper2;

import android.view.View;

/**
 * 更多点击
 */
final class MoreTopicClickListener implements View.OnClickListener {
    final TopicRenderAction renderer;

    MoreTopicClickListener(TopicRenderAction renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onClick(View v) {
        renderer.presenter.clickMore();
    }
}
