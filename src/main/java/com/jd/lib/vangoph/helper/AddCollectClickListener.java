/*
 * Click handler for the add-to-collection menu entry. It closes the menu dialog and logs a click
 * event chosen by the interest's reqSrc. It then sends the join-collection request at once or,
 * with no user logged in, through a login runnable.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

import com.jd.lib.vangoph.model.Interest;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.common.ui.JDDialog;
import com.jingdong.jdsdk.mta.JDMtaUtils;

final class AddCollectClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final Interest interest;
    final BaseActivity activity;
    final View view;

    AddCollectClickListener(JDDialog dialog, Interest interest, BaseActivity activity, View view) {
        this.dialog = dialog;
        this.interest = interest;
        this.activity = activity;
        this.view = view;
    }

    public final void onClick(View v) {
        PinActions.dismissSafely(this.dialog);
        // With a null interest or jump only the dialog closes; no event or request follows.
        if (this.interest != null && this.interest.jump != null) {
            switch (this.interest.reqSrc) {
                case 1:
                    // The event parameter is the interest id plus "_2", so id 42 gives "42_2";
                    // reqSrc values other than 1 and 2 log nothing.
                    JDMtaUtils.onClickWithPageId(this.activity, "Waterfall_AddTuring", "PinterestFragment", this.interest.id + "_2", "Waterfall_Main");
                    break;
                case 2:
                    JDMtaUtils.onClickWithPageId(this.activity, "WaterfallDetail_SimilarAddTuring", "DetailFragment", this.interest.id + "_2", "Waterfall_Detail");
            }

            if (LoginUserBase.hasLogin()) {
                PinActions.joinCollection(this.activity, this.view, this.interest);
            } else {
                LoginUserHelper.getInstance().executeLoginRunnable(this.activity, new AddCollectLoginRunnable(this));
            }
        }

    }
}
