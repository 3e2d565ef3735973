/*
 * Loads topic pages through a PageLoader keyed by the current topic string, and renders a topic
 * strip whenever the observable emits "topic". loadTopic stores the topic and the flag that later
 * loadMore and refresh calls reuse, so it must run before those calls can target a topic other
 * than the empty default. Clicks on a topic open that topic by id and clicks on the more chip open
 * TopicsActivity, each also passed to onClickWithPageId.
 */
package com.jd.lib.vangoph.helper2;

import android.content.Intent;
import android.widget.LinearLayout;

import com.jd.lib.vangoph.helper.LoginHelper;
import com.jd.lib.vangoph.model.Topic;
import com.jd.lib.vangoph.page.TopicsActivity;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jd.lib.vangoph.view.TopicScrollView;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.jdsdk.mta.JDMtaUtils;

public final class TopicPresenter extends BasePinterestHelper implements TopicScrollView.IViewClick {
    private PageLoader pageLoader = new PageLoader();
    private String topic = "";
    /**
     * Takes loadTopic's refresh argument and is reused as the last load argument by loadMore and
     * refresh.
     */
    private boolean fromCache = false;
    LinearLayout topicContainer;

    public TopicPresenter(BaseActivity activity, PinterestRecycleView view) {
        super(activity, view);
    }

    @Override
    public final void reload() {
        // Repeats the last topic with a false flag, which also resets fromCache to false.
        loadTopic(topic, false);
    }

    public final void loadTopic(String topic, boolean refresh) {
        this.topic = topic;
        this.fromCache = refresh;
        // The refresh argument goes into the last load parameter while the isRefresh position
        // stays false, so a page-1 load here goes out as a plain load.
        pageLoader.load(activity, createObservable(), topic, 1, false, refresh);
    }

    @Override
    public final void loadMore() {
        if (!pageLoader.isLoading()) {
            if (footer != null) {
                if (footer.getStatus() == ReqStatus.LOADING) {
                    return;
                }
                footer.setStatus(ReqStatus.LOADING);
            }
            final int nextPage = pageLoader.getPager().getNextPage();
            pageLoader.load(activity, createObservable(), topic, nextPage, false, fromCache);
        }
    }

    @Override
    public final void refresh() {
        pageLoader.load(activity, createObservable(), topic, 1, true, fromCache);
    }

    public final void setTopicContainer(LinearLayout linearLayout) {
        topicContainer = linearLayout;
    }

    @Override
    protected final Observable createObservable() {
        // Adds a "topic" subscription to the observable built by the base class, so every load
        // also gets a TopicRenderAction.
        super.createObservable().subscribe("topic", new TopicRenderAction(this));
        return observable;
    }

    @Override
    public final void clickTopic(Topic topic) {
        // The topic id is used both to open the topic and, as a string, in the click event.
        LoginHelper.startPinterest(activity, topic.id);
        JDMtaUtils.onClickWithPageId(activity, "Waterfall_ThemeArea", "PinterestFragment", "" + topic.id, "Waterfall_Main");
    }

    @Override
    public final void clickMore() {
        activity.startActivityForResult(new Intent(activity, TopicsActivity.class), 0);
        JDMtaUtils.onClickWithPageId(activity, "Waterfall_MoreTheme", "PinterestFragment", "Waterfall_Main");
    }
}
