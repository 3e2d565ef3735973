package com.jd.lib.vangoph.helper2;

import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.listui.ReqStatus;

/**
 * 收藏页helper
 */
public final class CollectPinterestHelper extends BasePinterestHelper {

    /**
     * Holds page state, so isLastPage and getNextPage reflect earlier load calls on this
     * instance.
     */
    private PageLoader loader;

    public CollectPinterestHelper(BaseActivity activity, PinterestRecycleView pinView) {
        super(activity, pinView);
        loader = new PageLoader();
    }

    @Override
    public void refresh() {
        loader.load(this.activity, createObservable(), 1, true);
    }

    @Override
    public void loadFirstPage() {
        loader.load(this.activity, createObservable(), 1, false);
    }

    @Override
    public void loadMore() {
        if (loader.isLastPage()) {
            return;
        }
        if (this.footer != null) {
            if (this.footer.getStatus() == ReqStatus.LOADING) {
                return;
            }
            // Marking LOADING before the request stops repeated scroll triggers from sending
            // duplicate page requests. With no footer there is no such guard.
            this.footer.setStatus(ReqStatus.LOADING);
        }
        int page = loader.getPager().getNextPage();
        loader.load(this.activity, createObservable(), page, false);
    }

}
