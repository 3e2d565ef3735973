/*
 * Restarts a list from its first page when its empty or error view is tapped, through the helper's
 * loadFirstPage.
 */
package com.jd.lib.vangoph.helper2;

import android.view.View;

/**
 * 空白页或错误页点击重新加载
 */
final class EmptyRetryClickListener implements View.OnClickListener {
    final BasePinterestHelper presenter;

    EmptyRetryClickListener(BasePinterestHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.loadFirstPage();
    }
}
