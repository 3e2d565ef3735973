/*
 * Gives every item the same fixed offsets: 10dp left, top and bottom and 15dp right, regardless of
 * its position or column.
 */
package com.jd.lib.vangoph.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 自定义 3列Grid 间距
 */
public class SpacesThreeItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converted once per instance, when the decoration is constructed.
     */
    int dp10 = DPIUtil.dip2px(10);
    int dp15 = DPIUtil.dip2px(15);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = dp10;
        outRect.right = dp15;
        outRect.top = dp10;
        outRect.bottom = dp10;

    }
}
