package com.jingdong.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Stand-in for the host app's dialog: a plain dialog without a title.
 */
public class JDDialog extends Dialog {
    public JDDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
