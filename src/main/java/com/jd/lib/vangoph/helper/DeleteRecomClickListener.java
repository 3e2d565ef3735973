/*
 * Click handler for the refuse-recommendation menu entry. It closes the dialog and logs a click
 * event when reqSrc is 1. It then sends the hide-pin request directly or, with no user logged in,
 * through a login runnable.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

import com.jd.lib.vangoph.model.Interest;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.common.ui.JDDialog;
import com.jingdong.jdsdk.mta.JDMtaUtils;

final class DeleteRecomClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final Interest interest;
    final BaseActivity activity;
    final View view;

    DeleteRecomClickListener(JDDialog dialog, Interest interest, BaseActivity activity, View view) {
        this.dialog = dialog;
        this.interest = interest;
        this.activity = activity;
        this.view = view;
    }

    public final void onClick(View v) {
        PinActions.dismissSafely(this.dialog);
        // A null interest or jump stops here, with the dialog already closed.
        if (this.interest != null && this.interest.jump != null) {
            // Only reqSrc 1 is logged, with the interest id plus "_2" as parameter.
            switch (this.interest.reqSrc) {
                case 1:
                    JDMtaUtils.onClickWithPageId(this.activity, "Waterfall_DeleteRecom", "PinterestFragment", this.interest.id + "_2", "Waterfall_Main");
                    break;
            }

            if (LoginUserBase.hasLogin()) {
                PinActions.hidePin(this.view, this.interest);
            } else {
                // The runnable reads view and interest back from this listener's fields.
                LoginUserHelper.getInstance().executeLoginRunnable(this.activity, new DeleteRecomLoginRunnable(this));
            }
        }

    }
}
