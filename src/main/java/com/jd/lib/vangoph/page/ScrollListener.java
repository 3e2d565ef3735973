/*
 * Lowers PinTouchHandler.suspended on every onScrolled call of the board detail list, even a call
 * with dx and dy both 0.
 */
package com.jd.lib.vangoph.page;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.vangoph.helper.PinTouchHandler;

/**
 * 专辑详情列表滚动：按下卡片后一旦滚动就不再展开长按菜单
 */
final class ScrollListener extends RecyclerView.OnScrollListener {

    final CollectDetailActivity activity;

    ScrollListener(CollectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        PinTouchHandler.suspended = false;
    }
}
