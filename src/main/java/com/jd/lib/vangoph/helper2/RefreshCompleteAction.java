/*
 * Observer action that ends the view's pull-to-refresh state; the string it receives is ignored,
 * and nothing happens once the view is null.
 */
package com.jd.lib.vangoph.helper2;

import com.jingdong.common.listui.Observable;

final class RefreshCompleteAction implements Observable.Action<String> {
    final BasePinterestHelper presenter;

    RefreshCompleteAction(BasePinterestHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String tip) {
        if (presenter.view != null) {
            presenter.view.onRefreshComplete();
        }
    }
}
