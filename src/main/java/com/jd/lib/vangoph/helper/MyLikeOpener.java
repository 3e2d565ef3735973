/*
 * Runnable that starts MyLikeActivity from the stored activity with an explicit Intent that
 * carries no extras.
 */
package com.jd.lib.vangoph.helper;

import android.content.Intent;

import com.jd.lib.vangoph.page.MyLikeActivity;
import com.jingdong.common.BaseActivity;

final class MyLikeOpener implements Runnable {
    final BaseActivity activity;

    MyLikeOpener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Intent intent = new Intent(activity, MyLikeActivity.class);
        activity.startActivity(intent);
    }
}
