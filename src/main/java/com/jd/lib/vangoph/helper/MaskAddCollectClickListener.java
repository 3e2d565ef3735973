/*
 * Mask-button handler that calls setMask(0, 0, 0) on the interest and hides the mask overlay. It
 * then resends the join-collection request, passing null for both activity and view.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

import com.jd.lib.vangoph.model.Interest;

final class MaskAddCollectClickListener implements View.OnClickListener {
    final Interest interest;
    final View maskView;

    MaskAddCollectClickListener(Interest interest, View maskView) {
        this.interest = interest;
        this.maskView = maskView;
    }

    public final void onClick(View v) {
        this.interest.setMask(0, 0, 0);
        this.maskView.setVisibility(View.GONE);
        PinActions.joinCollection(null, null, this.interest);
    }
}
