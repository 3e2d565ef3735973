/*
 * Supplies item offsets for a RecyclerView in one of two modes picked by type. Type 0, the
 * default, puts space on all four sides. Type 1 suits a two-column staggered grid: the first item
 * gets no offsets, and the others split the horizontal space by column and get a fixed 10dp bottom
 * gap.
 */
package com.jd.lib.vangoph.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * RecyclerView 间距样式
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int type = 0;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        switch (type) {
            case 1:
                // Adapter position 0 gets no margin at all, whatever its span.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else {
                    // This cast requires a StaggeredGridLayoutManager; any other layout manager
                    // fails here with a ClassCastException.
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                    int spanIndex = params.getSpanIndex();
                    // With space 20, an even span gets left 20 and right 10, and an odd span gets
                    // left 10 and right 20. Two adjacent columns then have 10 + 10 = 20 between
                    // them, matching the outer edges. An odd space loses one pixel to integer
                    // division: 21 gives an inner gap of 20.
                    if (spanIndex % 2 == 0) {
                        outRect.left = space;
                        outRect.right = space / 2;
                    } else {
                        outRect.left = space / 2;
                        outRect.right = space;
                    }

                    outRect.top = 0;
                    outRect.bottom = DPIUtil.dip2px(10);
                }
                break;

            // Any type other than 1 lands here, not just 0.
            default:
                outRect.left = space;
                outRect.right = space;
                outRect.top = space;
                outRect.bottom = space;
                break;
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
