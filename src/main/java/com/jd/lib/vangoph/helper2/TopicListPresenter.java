/*
 * Pages through all topics with one PageLoader. reload and refresh both request page 1, reload
 * without the refresh flag and refresh with it. loadMore asks the loader's pager for the next
 * page, only while no load runs and the footer is not already loading.
 */
package com.jd.lib.vangoph.helper2;

import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.BaseActivity;

/**
 * Loads all topics for the topics page, as BoardPresenter loads the boards.
 */
public final class TopicListPresenter extends BasePinterestHelper {
    private final PageLoader pageLoader = new PageLoader();

    public TopicListPresenter(BaseActivity activity, PinterestRecycleView view) {
        super(activity, view);
    }

    @Override
    public void reload() {
        pageLoader.loadTopics(createObservable(), 1, false);
    }

    @Override
    public void loadMore() {
        if (!pageLoader.isLoading() && startLoadingMore()) {
            pageLoader.loadTopics(createObservable(), pageLoader.getPager().getNextPage(), false);
        }
    }

    @Override
    public void refresh() {
        pageLoader.loadTopics(createObservable(), 1, true);
    }
}
