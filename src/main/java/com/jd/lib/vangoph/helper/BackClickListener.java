/*
 * Click handler for the back-home button that finishes registered pages through
 * ActivityStackHelper.finishAll.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

/**
 * 用于管理顶部回首页按钮的点击事件
 */
final class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ActivityStackHelper.finishAll();
    }
}
