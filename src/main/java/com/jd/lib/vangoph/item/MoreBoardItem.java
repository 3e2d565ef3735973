/*
 * The closing row of the board list, with its own layout and no data to bind; bind leaves the
 * inflated view as it is.
 */
package com.jd.lib.vangoph.item;

import android.view.View;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Collect;

/**
 * 专辑列表末尾的“更多”项
 */
public final class MoreBoardItem extends ListItem<Collect> {

    @Override
    public int getLayoutId() {
        return R.layout.item_collection_empty;
    }

    @Override
    public void bind(View view) {
    }
}
