/*
 * Binds one Topic to a view click and passes it to clickTopic on the renderer's presenter, so each
 * chip needs its own listener instance.
 */
package com.jd.lib.vangoph.helper2;

import android.view.View;

import com.jd.lib.vangoph.model.Topic;

/**
 * 热点列表点击
 */
final class TopicClickListener implements View.OnClickListener {
    final TopicRenderAction renderer;
    final Topic topic;

    TopicClickListener(TopicRenderAction renderer, Topic topic) {
        this.renderer = renderer;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        renderer.presenter.clickTopic(topic);
    }
}
