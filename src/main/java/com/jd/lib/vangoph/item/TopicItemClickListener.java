/*
 * On a tap, starts the pinterest page for this topic's id through LoginHelper, using the tapped
 * view's context.
 */
package com.jd.lib.vangoph.item;

import android.view.View;

import com.jd.lib.vangoph.helper.LoginHelper;

/**
 * 点击话题，打开该话题的瀑布流
 */
final class TopicItemClickListener implements View.OnClickListener {
    final TopicItem item;

    TopicItemClickListener(TopicItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        LoginHelper.startPinterest(v.getContext(), item.data.id);
    }
}
