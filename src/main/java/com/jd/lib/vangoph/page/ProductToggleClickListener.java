/*
 * Flips the product-only filter. cropTop switches between 0 and 1 with a matching icon, then the
 * helper gets the new mode and refreshes, and the list scrolls back to the top.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

import com.jd.lib.vangoph.R;

/**
 * desc : 仅显示商品
 */
final class ProductToggleClickListener implements View.OnClickListener {

    final PicSelectionActivity activity;

    ProductToggleClickListener(PicSelectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any nonzero cropTop counts as on, so the next click resets it to 0.
        if (activity.cropTop == 0) {
            activity.cropTop = 1;
            activity.onlyProductView.setImageResource(R.drawable.only_product_1);
        } else {
            activity.cropTop = 0;
            activity.onlyProductView.setImageResource(R.drawable.only_product_0);
        }
        if (activity.helper != null) {
            // The mode is set before refresh(true), so the refresh uses the new value.
            activity.helper.setShowMode(activity.cropTop);
            activity.helper.refresh(true);
        }
        if (activity.pinterestView != null) {
            activity.pinterestView.gotoTop();
        }
    }
}
