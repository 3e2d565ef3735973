/*
 * On each scroll callback, asks the list's helper for the next page when the list holds data
 * items, cannot scroll further down, and its footer is not NOMORE. It can fire repeatedly while
 * the bottom stays reached, so helpers guard against duplicate loads; DetailPageCallback, for
 * example, checks startLoadingMore.
 */
package com.jd.lib.vangoph.view;

import android.support.v7.widget.RecyclerView;

import com.jingdong.common.listui.ReqStatus;

/**
 * 滑到底部加载更多：列表已有数据且底部未显示“没有更多”时，交给helper加载下一页
 */
final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PinterestRecycleView view;

    LoadMoreScrollListener(PinterestRecycleView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // getTotalCount counts data items only, so a list showing just headers, a footer or the
        // empty view never triggers a load; canScrollVertically(1) being false means the bottom
        // edge is reached.
        if (view.helper != null && view.getTotalCount() > 0 && !recyclerView.canScrollVertically(1)
                && view.helper.getFooter().getStatus() != ReqStatus.NOMORE) {
            view.helper.loadMore();
        }
    }
}
