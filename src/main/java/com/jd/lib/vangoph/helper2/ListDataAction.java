/*
 * Applies a page of items to the list once a request succeeds. The footer goes back to SUCCESS,
 * the refresh indicator ends, and the items either replace or extend the list, depending on the
 * append flag fixed when the action was subscribed.
 */
package com.jd.lib.vangoph.helper2;

import com.jd.lib.vangoph.item.ListItem;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;

import java.util.List;

/**
 * 列表数据：第一页或刷新替换列表（"refresh"），下一页追加到末尾（"loadMore"）
 */
final class ListDataAction implements Observable.Action<List<ListItem>> {
    final BasePinterestHelper presenter;
    final boolean append;

    ListDataAction(BasePinterestHelper presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public void call(List<ListItem> items) {
        // Done even without a view, so the footer leaves LOADING and startLoadingMore can accept
        // the next page.
        presenter.footer.setStatus(ReqStatus.SUCCESS);
        if (presenter.view != null) {
            presenter.view.onRefreshComplete();
            if (append) {
                presenter.view.appendData(items);
            } else {
                presenter.view.setData(items);
            }
        }
    }
}
