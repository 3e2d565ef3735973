/*
 * Ties list scrolling to the sliding content panel. Any scroll clears PinTouchHandler.suspended
 * and the expanded flag. A downward list scroll while the panel rests at contentOffset slides it
 * to titleOffset. When scrolling stops at the top with the panel at titleOffset, the first such
 * stop only sets expanded and the next one slides the panel back.
 */
package com.jd.lib.vangoph.page;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.vangoph.helper.PinTouchHandler;

final class PicSelectionScrollListener extends RecyclerView.OnScrollListener{

    final PicSelectionActivity activity;

    PicSelectionScrollListener(PicSelectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        PinTouchHandler.suspended = false;
        // Resetting expanded here means the two idle-at-top stops must come with no scroll between
        // them for the panel to return.
        activity.expanded = false;
        //未处于动画中
        if (!activity.animating) {
            //向上滚动
            if (dy > 0 && activity.contentView.getTranslationY() == activity.contentOffset) {
                activity.slideContent(activity.titleOffset);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (!activity.animating) {
            //停在列表顶部且面板处于标题位置时，第二次才移回内容位置
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.computeVerticalScrollOffset() == 0 && activity.contentView.getTranslationY() == activity.titleOffset) {
                // With expanded already true, this is the second idle stop, so the panel slides to
                // contentOffset and expanded stays true.
                if (activity.expanded) {
                    activity.slideContent(activity.contentOffset);
                } else {
                    activity.expanded = true;
                }
            }
        }
    }
}
