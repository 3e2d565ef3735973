/*
 * Dismiss listener for the more-menu dialog that sets the activity window's alpha back to fully
 * opaque.
 */
package com.jd.lib.vangoph.helper;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.jingdong.common.BaseActivity;

final class DismissRestoreListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;

    DismissRestoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        // showMoreMenu lowers that alpha to 0.4 before showing the dialog; a null activity skips
        // the restore.
        if (this.activity != null) {
            WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
            layoutParams.alpha = 1.0F;
            this.activity.getWindow().setAttributes(layoutParams);
        }
    }
}
