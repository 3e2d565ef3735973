/*
 * Closes the screen on click by finishing the owning MyLikeActivity.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

/**
 * desc : 我的喜欢 返回
 */
final class MyLikeCloseListener implements View.OnClickListener {

    final MyLikeActivity activity;

    MyLikeCloseListener(MyLikeActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
