/*
 * Applies a request status: clears the presenter's loading flag, ends refresh, then shows an empty
 * state on an empty list or hands the status to the footer.
 */
package com.jd.lib.vangoph.helper2;

import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;

final class StatusAction implements Observable.Action<ReqStatus> {
    final BasePinterestHelper presenter;

    StatusAction(BasePinterestHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ReqStatus status) {
        presenter.loading = false;
        if (presenter.view != null) {
            presenter.view.onRefreshComplete();
            if (presenter.view.getTotalCount() == 0) {
                // DATA_EMPTY maps to empty state 1, any other status to 0.
                presenter.showEmptyState(status == ReqStatus.DATA_EMPTY ? 1 : 0);
            } else {
                presenter.footer.setStatus(status);
            }
        }
    }
}
