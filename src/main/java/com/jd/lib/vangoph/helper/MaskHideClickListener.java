/*
 * Mask-button handler that calls setMask(0, 0, 0) on the interest and hides the mask overlay. It
 * then sends the cancel-hide request for the interest's id.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

import com.jd.lib.vangoph.model.Interest;

final class MaskHideClickListener implements View.OnClickListener {
    final Interest interest;
    final View maskView;

    MaskHideClickListener(Interest interest, View maskView) {
        this.interest = interest;
        this.maskView = maskView;
    }

    public final void onClick(View v) {
        this.interest.setMask(0, 0, 0);
        this.maskView.setVisibility(View.GONE);
        PinActions.cancelHide(this.interest.id);
    }
}
