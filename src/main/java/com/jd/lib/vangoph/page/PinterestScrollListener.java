/*
 * Keeps the feed's topic bar in step with the list. On each scroll it clears
 * PinTouchHandler.suspended and checks the first attached child. If that child is tagged "topic"
 * and has a visible area on screen, topicLinearLayout is hidden; otherwise it is shown.
 */
package com.jd.lib.vangoph.page;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.vangoph.helper.PinTouchHandler;

final class PinterestScrollListener extends RecyclerView.OnScrollListener{

    final PinterestFragment fragment;

    PinterestScrollListener(PinterestFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        PinTouchHandler.suspended = false;

        if (recyclerView != null) {
            // Index 0 is the first attached child, which is not always adapter position 0. The
            // cast needs each item root to be a ViewGroup. A null child or one with no children
            // leaves the bar unchanged.
            ViewGroup firstChild = (ViewGroup) recyclerView.getChildAt(0);
            if (firstChild != null && firstChild.getChildCount() != 0) {
                Object tag = firstChild.getTag();
                Rect visibleRect = new Rect();
                //首项为话题且可见时隐藏话题栏，否则显示
                if (tag != null && "topic".equals(tag.toString()) && firstChild.getGlobalVisibleRect(visibleRect)) {
                    if (fragment.topicLinearLayout.getVisibility() != View.GONE) {
                        fragment.topicLinearLayout.setVisibility(View.GONE);
                    }
                } else if (fragment.topicLinearLayout.getVisibility() != View.VISIBLE) {
                    fragment.topicLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
