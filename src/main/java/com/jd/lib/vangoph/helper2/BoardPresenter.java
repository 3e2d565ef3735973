/*
 * Drives board paging through a PageLoader: reload and refresh both request page 1, reload as a
 * plain load and refresh with the refresh flag set, while loadMore asks the pager for the next
 * page. Each call builds a fresh Observable through createObservable.
 */
package com.jd.lib.vangoph.helper2;

import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.listui.ReqStatus;

public final class BoardPresenter extends BasePinterestHelper {
    private PageLoader pageLoader = new PageLoader();

    public BoardPresenter(BaseActivity activity, PinterestRecycleView view) {
        super(activity, view);
    }

    @Override
    public final void reload() {
        pageLoader.load(activity, createObservable(), 1, false);
    }

    @Override
    public final void loadMore() {
        if (!pageLoader.isLoading()) {
            if (footer != null) {
                // A footer already in LOADING means a load-more is in flight, so a second tap does
                // nothing.
                if (footer.getStatus() == ReqStatus.LOADING) {
                    return;
                }
                footer.setStatus(ReqStatus.LOADING);
            }
            final int nextPage = pageLoader.getPager().getNextPage();
            pageLoader.load(activity, createObservable(), nextPage, false);
        }
    }

    @Override
    public final void refresh() {
        pageLoader.load(activity, createObservable(), 1, true);
    }
}
