package com.jd.lib.vangoph.view;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新
 */
final class PinterestRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final PinterestRecycleView view;

    PinterestRefreshListener(PinterestRecycleView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (view.helper != null) {
            view.helper.refresh();
        }
    }
}
