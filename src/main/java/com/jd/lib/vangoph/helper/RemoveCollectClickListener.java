/*
 * Click handler for the delete-from-collection menu entry. It closes the dialog and logs a click
 * event. It then sends the quit-collection request at once, or through a login runnable when no
 * user is logged in.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

import com.jd.lib.vangoph.model.Interest;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.common.ui.JDDialog;
import com.jingdong.jdsdk.mta.JDMtaUtils;

final class RemoveCollectClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final BaseActivity activity;
    final Interest interest;
    final View view;

    RemoveCollectClickListener(JDDialog dialog, BaseActivity activity, Interest interest, View view) {
        this.dialog = dialog;
        this.activity = activity;
        this.interest = interest;
        this.view = view;
    }

    public final void onClick(View v) {
        PinActions.dismissSafely(this.dialog);
        // Unlike the add and refuse handlers, there is no null check or reqSrc switch, so the
        // interest must be non-null and the event is logged on every click.
        JDMtaUtils.onClickWithPageId(this.activity, "TurMyCollectionDetail_DelCollection", "CollectDetailActivity", this.interest.id + "_2", "TurMyCollection_Detail");
        if (LoginUserBase.hasLogin()) {
            PinActions.quitCollection(this.view, this.interest);
        } else {
            LoginUserHelper.getInstance().executeLoginRunnable(this.activity, new RemoveCollectLoginRunnable(this));
        }

    }
}
