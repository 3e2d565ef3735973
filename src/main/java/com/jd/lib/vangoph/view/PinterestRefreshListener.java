/*
 * Sends a finger pull (onRefresh) and a programmatic setRefreshing (pull state MANUAL_REFRESHING)
 * to the same helper.refresh. With no helper set yet, neither path does anything.
 */
package com.jd.lib.vangoph.view;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新，以及setRefreshing()开始的刷新（它只改变状态，不回调OnRefreshListener）
 */
final class PinterestRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView>,
        PullToRefreshBase.OnPullEventListener<RecyclerView> {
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

    @Override
    public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // Other pull states, such as those a finger pull passes through, are ignored here and left
        // to onRefresh.
        if (state == PullToRefreshBase.State.MANUAL_REFRESHING) {
            onRefresh(refreshView);
        }
    }
}
