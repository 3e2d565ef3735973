/*
 * Forwards a click on its view to the presenter's loadMore, so the guards inside loadMore decide
 * whether a request starts.
 */
package com.jd.lib.vangoph.helper2;

import android.view.View;

/**
 * 点击加载更多
 */
final class LoadMoreClickListener implements View.OnClickListener {
    final BasePinterestHelper presenter;

    LoadMoreClickListener(BasePinterestHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(final View v) {
        presenter.loadMore();
    }
}
