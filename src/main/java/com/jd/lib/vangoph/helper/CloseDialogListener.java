/*
 * Close-button handler that only dismisses the dialog via dismissSafely, which skips a null or
 * already hidden dialog.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

import com.jingdong.common.ui.JDDialog;

final class CloseDialogListener implements View.OnClickListener {
    final JDDialog dialog;

    CloseDialogListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        PinActions.dismissSafely(this.dialog);
    }
}
