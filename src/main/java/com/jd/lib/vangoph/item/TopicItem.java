/*
 * Binds one topic row: the topic's image shown over its colour, its title, and a tap listener that
 * opens the topic's feed by its id.
 */
package com.jd.lib.vangoph.item;

import android.view.View;
import android.widget.TextView;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinImageLoader;
import com.jd.lib.vangoph.model.Topic;

/**
 * 全部话题中的一项，点击打开该话题
 */
public final class TopicItem extends ListItem<Topic> {

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_noshade;
    }

    @Override
    public void bind(View view) {
        PinImageLoader.showImage(data.getColor(), data.image, view.findViewById(R.id.img));
        ((TextView) view.findViewById(R.id.title)).setText(data.title);
        view.setOnClickListener(new TopicItemClickListener(this));
    }
}
