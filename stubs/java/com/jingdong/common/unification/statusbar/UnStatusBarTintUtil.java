package com.jingdong.common.unification.statusbar;

import android.content.Context;

/**
 * Stand-in for the host's status bar helper: the platform's status bar height.
 */
public class UnStatusBarTintUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
