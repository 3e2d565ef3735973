package com.jd.lib.vangoph.helper2;

import com.jd.lib.vangoph.item.ListItem;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;

import java.util.List;

/**
 * 第一页或刷新的数据替换列表
 */
final class RefreshDataAction implements Observable.Action<List<ListItem>> {
    final BasePinterestHelper presenter;

    RefreshDataAction(BasePinterestHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<ListItem> items) {
        presenter.loading = false;
        presenter.footer.setStatus(ReqStatus.SUCCESS);
        if (presenter.view != null) {
            presenter.view.onRefreshComplete();
            presenter.view.setData(items);
        }
    }
}
