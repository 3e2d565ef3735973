/*
 * Renders the topic list posted under "topic" into the presenter's list view as a full-width
 * header, and, when the presenter has a topic container, rebuilds a row of text chips there. An
 * empty or null list still adds a blank header view, so the header slot is filled either way. A
 * non-empty list adds a TopicScrollView wired back to the presenter for clicks, and each chip and
 * the trailing more chip get their own listeners that call back into the presenter. Nothing
 * happens once the presenter's view is null.
 */
package com.jd.lib.vangoph.helper2;

import android.graphics.Color;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Topic;
import com.jd.lib.vangoph.view.TopicScrollView;
import com.jingdong.common.listui.Observable;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.List;

final class TopicRenderAction implements Observable.Action<List<Topic>> {
    final TopicPresenter presenter;

    TopicRenderAction(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    public void call(List<Topic> topics) {
        if (presenter.view != null) {
            final StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                            .LayoutParams.WRAP_CONTENT);
            // Full span makes the header cross every column of the staggered grid instead of
            // taking one cell.
            params.setFullSpan(true);
            if (topics == null || topics.size() == 0) {
                // A bare View is added so the header position exists even without topics; the chip
                // container is left untouched in this case.
                View view = new View(presenter.activity);
                view.setLayoutParams(params);
                presenter.view.addHeadView(view, false);
            } else {
                final TopicScrollView topicScrollView = new TopicScrollView(presenter.activity);
                topicScrollView.setIViewClick(presenter);
                topicScrollView.setLayoutParams(params);
                // 5 dp of top padding and 13 dp of bottom padding, converted to pixels for this
                // screen.
                topicScrollView.setPadding(0, DPIUtil.dip2px(5), 0, DPIUtil.dip2px(13));
                topicScrollView.render(topics);
                topicScrollView.setTag("topic");
                presenter.view.addHeadView(topicScrollView, false);

                if (presenter.topicContainer != null) {
                    // Each page-1 answer renders the topics again: the chips replace the last set.
                    presenter.topicContainer.removeAllViews();
                    for (final Topic topic : topics) {
                        // A null entry is skipped; later topics and the more chip are still added.
                        if (topic == null) {
                            continue;
                        }
                        // Each chip is a fixed 95 by 25 dp box with a 12 dp right gap; longer
                        // titles are cut to one line with an ellipsis.
                        final LinearLayout.LayoutParams topicParams = new LinearLayout
                                .LayoutParams
                                (DPIUtil.dip2px(95), DPIUtil.dip2px(25));
                        topicParams.rightMargin = DPIUtil.dip2px(12);
                        final TextView textView = new TextView(presenter.activity);
                        textView.setLayoutParams(topicParams);
                        textView.setLines(1);
                        textView.setGravity(Gravity.CENTER);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(topic.title);
                        // The size is given in pixels after converting 12 dp, so text scales with
                        // screen density but not with the user's font scale.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(12));
                        textView.setBackgroundResource(R.drawable.shape_radius_f5f6f9);
                        textView.setTextColor(Color.parseColor("#5f6362"));
                        // Each chip gets its own listener holding its Topic, so a click reports
                        // that chip's topic and not the loop's last one.
                        textView.setOnClickListener(new TopicClickListener(this, topic));
                        presenter.topicContainer.addView(textView);
                    }
                    // The more chip uses the same size and style as the topic chips and is added
                    // last, after every non-null topic.
                    final LinearLayout.LayoutParams moreTopicParams = new LinearLayout
                            .LayoutParams
                            (DPIUtil.dip2px(95), DPIUtil.dip2px(25));
                    moreTopicParams.rightMargin = DPIUtil.dip2px(12);
                    final TextView moreTextView = new TextView(presenter.activity);
                    moreTextView.setLayoutParams(moreTopicParams);
                    moreTextView.setLines(1);
                    moreTextView.setGravity(Gravity.CENTER);
                    moreTextView.setEllipsize(TextUtils.TruncateAt.END);
                    moreTextView.setText(presenter.activity.getString(R.string.more_topic));
                    moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(12));
                    moreTextView.setBackgroundResource(R.drawable.shape_radius_f5f6f9);
                    moreTextView.setTextColor(Color.parseColor("#5f6362"));
                    // This chip calls clickMore instead of clickTopic.
                    moreTextView.setOnClickListener(new MoreTopicClickListener(this));
                    presenter.topicContainer.addView(moreTextView);
                }
            }
        }
    }
}
